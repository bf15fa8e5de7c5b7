/*
 * Starts the app by the package manager's launch intent, so it opens whichever activity the
 * manifest marks as launcher. It then takes that activity through setup and prints its title and
 * its view tree, indented by depth.
 */
package me.alnonix.divine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start in Robolectric, not a test (surefire's default includes leave it out): run it
 * with `mvn -q test -Dtest=Start`. It launches the manifest's launcher activity, with the
 * stand-ins of stubs/ (their calls are printed as they log them), and prints the screen's
 * views: class, id name and text.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Sending ShadowLog to stdout prints each service call's log line as it happens.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
		// then getComponent throws.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(activity.getTitle() + ": " + launcher.getSimpleName());
		// android.R.id.content is the frame that holds the layout given to setContentView.
		print(activity.findViewById(android.R.id.content), "");
	}

	private static void print(View view, String indent) {
		// Views without an id print no name; getResourceEntryName gives the bare name, such as
		// imgbtnCeZi.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		// instanceof also matches subclasses, so buttons and edit fields print their text; image
		// buttons are not TextViews and print none.
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// Recurses into each child with two more spaces, so depth shows as indent.
		if (view instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				print(((ViewGroup) view).getChildAt(n), indent + "  ");
			}
		}
	}
}

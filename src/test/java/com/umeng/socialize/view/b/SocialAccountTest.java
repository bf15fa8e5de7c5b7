/*
 * Robolectric tests of the account manager e and its helpers. A fetch marks stored platforms bound
 * and tells observers SYNC then STABLE. A failed fetch reports only its status. Toggling verifies
 * or unbinds. View b hears its messages.
 */
package com.umeng.socialize.view.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.umeng.socialize.bean.SnsAccount;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.bean.p;
import com.umeng.socom.net.o;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SocialAccountTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Object> heard = new ArrayList<Object>();

	/**
	 * Finds the platform with this key in the manager's list b(), or fails the test naming the
	 * key.
	 */
	private static p platform(e manager, String key) {
		for (p data : manager.b()) {
			if (data.a.equals(key)) {
				return data;
			}
		}
		throw new AssertionError(key);
	}

	@Test
	public void fetchMarksStoredPlatformsBoundAndTellsObserversSyncThenStable() {
		// The first manager verifies sina; the second, built on the same context and key, must
		// learn that binding from what the first stored.
		e first = new e(context, "key");
		first.c(platform(first, "sina"), null);
		e manager = new e(context, "key");
		e.b observer = heard::add;
		// The same observer is added twice, yet heard gets one SYNC and one STABLE, so duplicates
		// are not kept.
		manager.a(observer);
		manager.a(observer);
		manager.a();
		assertEquals(Arrays.asList(e.c.SYNC, e.c.STABLE), heard);
		assertTrue(platform(manager, "sina").e);
		assertNotNull(platform(manager, "sina").g);
		assertFalse(platform(manager, "qzone").e);
		// c() gives the logged-in account, whose platform here is sina.
		assertEquals("sina", manager.c().getPlatform());

		// Once the observer is removed, a second fetch adds nothing and heard stays at 2.
		manager.b(observer);
		manager.a();
		assertEquals(2, heard.size());
	}

	@Test
	public void failedFetchOnlyReportsTheStatusAndStillEndsStable() {
		e manager = new e(context, "key");
		manager.a((e.b) heard::add);
		SocializeUser user = new SocializeUser();
		user.accounts = Arrays.asList(new SnsAccount("sina", "u1"));
		user.loginAccount = user.accounts.get(0);
		// Drives the fetch callback g by hand: onStart gives SYNC, and onComplete with 500 still
		// ends STABLE, shows a toast carrying the status, and applies none of the user data.
		g fetch = new g(manager);
		fetch.onStart();
		fetch.onComplete(500, user);
		assertEquals(Arrays.asList(e.c.SYNC, e.c.STABLE), heard);
		assertEquals("请求失败 500", ShadowToast.getTextOfLatestToast());
		assertFalse(platform(manager, "sina").e);
		assertNull(manager.c());
	}

	@Test
	public void togglingVerifiesAnUnboundPlatformAndUnbindsABoundOne() {
		e manager = new e(context, "key");
		p qzone = platform(manager, "qzone");
		e.a callback = new e.a() {
			public void a() {
				heard.add("start");
			}

			public void a(o.a status) {
				heard.add(status);
			}
		};
		// qzone starts unbound, so this toggle verifies it; across both toggles the callback hears
		// start once and SUCCESS twice.
		manager.c(qzone, callback);
		assertTrue(qzone.e);
		// The fetch fills g for the now bound qzone.
		manager.a();
		assertNotNull(qzone.g);
		// The second toggle unbinds, and j clears e, g and h.
		manager.c(qzone, callback);
		assertFalse(qzone.e);
		assertNull(qzone.g);
		assertNull(qzone.h);
		assertEquals(Arrays.asList("start", o.a.SUCCESS, o.a.SUCCESS), heard);

		// marked bound, but the server holds no oauth entry: the unbind fails and the mark stays
		p sina = platform(manager, "sina");
		sina.e = true;
		manager.c(sina, callback);
		assertTrue(sina.e);
		// Entry 3 is the fourth heard item, the failed unbind's result.
		assertEquals(o.a.FAIL, heard.get(3));
	}

	@Test
	public void viewHearsTheFirstLoadThenEachFetchStartReloadAndEnd() {
		e manager = new e(context, "key");
		new b(manager, new b.a() {
			public void a() {
				heard.add("start");
			}

			public void a(List<p> list) {
				heard.add("reload " + list.size());
			}

			public void b() {
				heard.add("end");
			}

			public void c(List<p> list) {
				heard.add("load " + list.size());
			}
		});
		// b's messages are queued, so nothing is heard until the main looper idles; "load 5" means
		// the list holds five platforms.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("load 5"), heard);
		manager.a();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("load 5", "start", "reload 5", "end"), heard);
	}
}

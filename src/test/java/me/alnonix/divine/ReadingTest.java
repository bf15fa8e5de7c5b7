/*
 * Tests the reading screen JieQian and the character screen CeZi. The reading is shown; return
 * goes back to Divine with CLEAR_TOP; the other button finishes with result 1 and action return.
 * CeZi toasts on an empty field and maps a character to the same lot each time.
 */
package me.alnonix.divine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	/**
	 * Starts JieQian with the reading in the extra jieqian, the key CeZi and QiuQian also use.
	 */
	private JieQian open(String reading) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), JieQian.class).putExtra("jieqian", reading);
		return Robolectric.buildActivity(JieQian.class, intent).setup().get();
	}

	@Test
	public void readingShowsAndItsButtonsLeave() {
		JieQian jieQian = open("仙机：第7签解。");
		assertEquals("仙机：第7签解。", ((TextView) jieQian.findViewById(R.id.txtJieQian)).getText().toString());

		jieQian.findViewById(R.id.imgbtnReturn).performClick();
		Intent started = shadowOf(jieQian).getNextStartedActivity();
		assertEquals(Divine.class.getName(), started.getComponent().getClassName());
		// Because getFlags is compared whole, CLEAR_TOP is the only flag set.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());

		// This button starts nothing; it finishes with the same result pair that CeZi's return
		// button sets.
		jieQian.findViewById(R.id.imgbtnYaoQian).performClick();
		assertTrue(jieQian.isFinishing());
		assertEquals(1, shadowOf((Activity) jieQian).getResultCode());
		assertEquals("return", shadowOf((Activity) jieQian).getResultIntent().getStringExtra("action"));
	}

	@Test
	public void characterPicksItsLotAndAnEmptyFieldOpensNothing() {
		CeZi ceZi = Robolectric.setupActivity(CeZi.class);
		ceZi.findViewById(R.id.imgbtnJieZi).performClick();
		assertEquals(ceZi.getString(R.string.cezi_hint), ShadowToast.getTextOfLatestToast());
		// An empty field gives only the hint toast and starts no activity.
		assertNull(shadowOf(ceZi).getNextStartedActivity());

		// 福 is U+798F = 31119: lot 31119 % 100 + 1 = 20
		((EditText) ceZi.findViewById(R.id.edtCeZi)).setText("福");
		// Two clicks queue two intents; the loop reads both and finds the same lot each time.
		ceZi.findViewById(R.id.imgbtnJieZi).performClick();
		ceZi.findViewById(R.id.imgbtnJieZi).performClick();
		for (int n = 0; n < 2; n++) {
			Intent started = shadowOf(ceZi).getNextStartedActivity();
			assertEquals(JieQian.class.getName(), started.getComponent().getClassName());
			assertEquals(ceZi.getString(R.string.qian20), started.getStringExtra("jieqian"));
		}
	}
}

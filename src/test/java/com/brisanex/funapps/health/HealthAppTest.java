/*
 * Robolectric tests drive the scan, result and rating screens through Launch's helpers: touch
 * presses or lifts the pad, back sends the back key, and next drains the main looper before taking
 * the next recorded start. Within a test, activities share one application, so a rating stored
 * through MyPrefrence is seen by activities built after it. The timed tests sleep in real time, so
 * each costs several seconds.
 */
package com.brisanex.funapps.health;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HealthAppTest {

	/**
	 * Runs before each test; every source then reports a 1000 ms length and no preparation delay.
	 */
	@Before
	public void mediaInfo() {
		// Host setup: Robolectric's MediaPlayer plays nothing without media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Names what the activity launched last: the class name for an explicit intent, else the
	 * intent's data string, such as the store link; null when nothing was started.
	 */
	static String started(Activity activity) {
		Intent next = Launch.next(activity);
		return next == null ? null : next.getComponent() == null ? next.getDataString() : next.getComponent().getClassName();
	}

	/**
	 * Gives the drawable resource id the view's background was built from, so it can be compared
	 * with R.drawable constants.
	 */
	static int backgroundOf(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Holding for 6.5 s, past the six-second hold, must start the result and finish the scan with
	 * sound stopped; destroying the controller must then release the player, which the shadow
	 * reports as END.
	 */
	@Test
	public void holdingThePadSixSecondsOpensTheResult() throws Exception {
		ActivityController<ScanningActivity> controller = Robolectric.buildActivity(ScanningActivity.class).setup();
		ScanningActivity scan = controller.get();
		Launch.touch(scan, MotionEvent.ACTION_DOWN);
		assertTrue(scan.mp.isPlaying());
		assertTrue(scan.mp.isLooping());
		assertTrue(scan.animation.isRunning());
		assertTrue(scan.animation_finger.isRunning());
		Thread.sleep(6500);
		assertEquals(ResultActivity.class.getName(), started(scan));
		assertTrue(scan.isFinishing());
		assertFalse(scan.mp.isPlaying());
		controller.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(scan.mp).getState());
	}

	/**
	 * The player is captured before the lift because the later checks read scan.mp afresh. Lifting
	 * after 0.5 s must release it, restore both idle backgrounds and show the cancel toast;
	 * sleeping past the hold afterwards proves that no start survives the cancel.
	 */
	@Test
	public void releasingEarlyCancelsTheScan() throws Exception {
		ScanningActivity scan = Robolectric.setupActivity(ScanningActivity.class);
		Launch.touch(scan, MotionEvent.ACTION_DOWN);
		Thread.sleep(500);
		MediaPlayer stopped = scan.mp;
		Launch.touch(scan, MotionEvent.ACTION_UP);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(stopped).getState());
		assertFalse(scan.animation.isRunning());
		assertFalse(scan.animation_finger.isRunning());
		assertFalse(scan.mp.isPlaying());
		assertEquals(R.drawable.finger_print, backgroundOf(scan, R.id.imageButton1));
		assertEquals(R.drawable.balcnk, backgroundOf(scan, R.id.imageView1));
		assertEquals("Oops!!Removed your finger too Early", ShadowToast.getTextOfLatestToast());
		Thread.sleep(6500);
		assertNull(started(scan));
		assertFalse(scan.isFinishing());
	}

	@Test
	public void theScanScreenShowsTheAdBanner() {
		ScanningActivity scan = Robolectric.setupActivity(ScanningActivity.class);
		ViewGroup content = scan.findViewById(android.R.id.content);
		// The banner is found by position: first child of the content's second child, so this
		// depends on the layout order the scan screen builds.
		AdView banner = (AdView) ((ViewGroup) content.getChildAt(1)).getChildAt(0);
		assertTrue(banner.isShown());
		// This text is set by the stub's loadAd, so it proves loadAd was called with this unit id.
		assertEquals("Ad banner: YOUR_AD_UNIT_ID", banner.getText().toString());
	}

	@Test
	public void theResultShowsABpmAndBackAsksForARatingUntilRated() {
		ResultActivity result = Robolectric.setupActivity(ResultActivity.class);
		String text = ((TextView) result.findViewById(R.id.bpm_text_id)).getText().toString();
		assertTrue(text, text.matches("\\d+ BPM"));
		int bpm = Integer.parseInt(text.split(" ")[0]);
		assertTrue(text, bpm >= 60 && bpm <= 100);
		// No rating is stored yet, so back must start the prompt.
		Launch.back(result);
		assertEquals(Toast_activity.class.getName(), started(result));
		assertTrue(result.isFinishing());

		// Shares the file the next ResultActivity reads, so its back press starts nothing but
		// still finishes.
		new MyPrefrence(result).setRateThisAppPref(true);
		ResultActivity rated = Robolectric.setupActivity(ResultActivity.class);
		Launch.back(rated);
		assertNull(started(rated));
		assertTrue(rated.isFinishing());
	}

	@Test
	public void rateOpensTheStoreAndStoresRated() {
		// With the check on, startActivity throws for an intent no activity resolves, as the
		// market link does here; the prompt must still finish and leave the flag false.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Toast_activity noStore = Robolectric.setupActivity(Toast_activity.class);
		noStore.findViewById(R.id.rating_button_id).performClick();
		assertTrue(noStore.isFinishing());
		assertFalse(new MyPrefrence(noStore).getRateThisAppPref());
		// With the check off, the store intent is recorded and the flag becomes true.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
		Toast_activity prompt = Robolectric.setupActivity(Toast_activity.class);
		prompt.findViewById(R.id.rating_button_id).performClick();
		assertEquals("market://details?id=com.brisanex.funapps.health", started(prompt));
		assertTrue(new MyPrefrence(prompt).getRateThisAppPref());
		assertTrue(prompt.isFinishing());
	}

	/**
	 * Neither later nor back starts anything, and neither stores a rating.
	 */
	@Test
	public void laterAndBackCloseWithoutRating() {
		Toast_activity prompt = Robolectric.setupActivity(Toast_activity.class);
		prompt.findViewById(R.id.later_button_id).performClick();
		assertTrue(prompt.isFinishing());
		assertNull(started(prompt));
		Toast_activity again = Robolectric.setupActivity(Toast_activity.class);
		Launch.back(again);
		assertTrue(again.isFinishing());
		assertFalse(new MyPrefrence(again).getRateThisAppPref());
	}
}

/*
 * Walks the whole app as one JUnit test: it resolves the package's launch intent, holds the pad
 * for the hold property's milliseconds (7000 by default), then follows each started screen and
 * prints what it shows. A short hold ends at the cancel toast, a stored rating ends the walk at
 * the result, and otherwise the press property picks the prompt's button. The static helpers are
 * shared with HealthAppTest; next drains the looper before reading the recorded intent that start
 * then builds.
 */
package com.brisanex.funapps.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part of a run: mvn -q test -Dtest=Launch -Dhold=MS -Dpress=rate|later
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.brisanex.funapps.health");
		Activity scan = start(launch);
		touch(scan, MotionEvent.ACTION_DOWN);
		Thread.sleep(Long.getLong("hold", 7000));
		touch(scan, MotionEvent.ACTION_UP);
		// start gives null when next found nothing, which here means the scan was cancelled.
		Activity result = start(next(scan));
		if (result == null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		System.out.println("Result: " + ((TextView) result.findViewById(R.id.bpm_text_id)).getText());
		back(result);
		Activity prompt = start(next(result));
		if (prompt == null) {
			return;
		}
		String press = System.getProperty("press", "later");
		// Any press value other than rate clicks later.
		prompt.findViewById(press.equals("rate") ? R.id.rating_button_id : R.id.later_button_id).performClick();
		Intent started = next(prompt);
		System.out.println("Pressed " + press + ", started: " + (started == null ? "nothing" : started.getDataString()));
		System.out.println("Rated: " + new MyPrefrence(prompt).getRateThisAppPref());
	}

	/** Presses or lifts a finger on the scan screen's pad. */
	static void touch(Activity scan, int action) {
		// Times and coordinates are zero; callers vary only the action.
		scan.findViewById(R.id.imageButton1).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	static void back(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Each call takes the recorded start off the queue, so a second call gives the following one
	 * or null.
	 */
	static Intent next(Activity activity) {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws Exception {
		if (intent == null) {
			return null;
		}
		// Expects an explicit intent; the store link has no component, which is why run prints
		// that intent rather than starting it.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("Screen: " + type.getSimpleName());
		return activity;
	}
}

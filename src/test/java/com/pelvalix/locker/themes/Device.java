/*
 * Static helpers that play the device for the tests. They read the "AppPrefs" preferences the app
 * uses, build activities through Robolectric, drain the record of activity starts to get the
 * latest one, click keypad buttons, and spin the main looper while background threads run. Tests
 * combine them as start, act, then started or next, to follow the app's navigation.
 */
package com.pelvalix.locker.themes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Plays the device's part for the tests: starts what the app asks for, taps keys, waits. */
final class Device {
	/**
	 * The array is indexed by digit, so KEYS[3] is the button for 3.
	 */
	static final int[] KEYS = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5,
			R.id.btn6, R.id.btn7, R.id.btn8, R.id.btn9 };

	static SharedPreferences prefs() {
		// Mode 0 is MODE_PRIVATE, the same mode MainActivity uses for this file.
		return RuntimeEnvironment.getApplication().getSharedPreferences("AppPrefs", 0);
	}

	static <T extends Activity> T start(Class<T> activity) {
		return Robolectric.buildActivity(activity).setup().get();
	}

	/** The intent of the last activity that the app asked to start, or null. */
	static Intent started() {
		Intent last = null;
		// This loop consumes every queued start, so a second call right afterwards returns null.
		// Tests rely on that to check that nothing new was started.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			last = i;
		}
		return last;
	}

	/** Starts the activity that the app asked for last, as Android would. */
	@SuppressWarnings("unchecked")
	static Activity next() throws Exception {
		Intent intent = started();
		// Throws NullPointerException if nothing was started or if the intent has no explicit
		// component.
		Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		// Passes the app's own intent to the activity, so extras and action reach it as they would
		// on a device.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Starts Splash and runs it through its delay until it opens the next screen. */
	static Intent splash() throws InterruptedException {
		start(Splash.class);
		// Advances three seconds of looper time first. waitFor then covers any work that
		// background threads still do before the next start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		// Draining the queue here keeps Splash's start from leaking into the caller's later
		// checks.
		return started();
	}

	/**
	 * Only the characters 0 to 9 are valid; c - '0' turns '7' into index 7, and any other
	 * character falls outside KEYS.
	 */
	static void type(Activity screen, String digits) {
		for (char c : digits.toCharArray()) {
			((Button) screen.findViewById(KEYS[c - '0'])).performClick();
		}
	}

	/** Runs the main looper until the condition holds, while background threads work. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives up after 200 tries of 50 ms each, about 10 s, without failing. The caller's next
		// assertion then reports the timeout.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}

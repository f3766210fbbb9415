/*
 * Runs the app under Robolectric from a plain main method. main runs the single JUnit test and
 * exits with 0 or 1. run starts the stub servers, resolves the manifest's launcher activity, and
 * then loops: it builds the requested activity, prints its visible texts and any showing alert,
 * and advances the main looper until the app asks to start another activity. The loop ends after
 * ten simulated seconds with no new start, or when the next intent points outside the app's
 * package. The servers are stopped in finally.
 */
package com.pelvalix.locker.themes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import server.StubServer;

/**
 * The start: runs the app under Robolectric as a device would. It launches the launcher activity
 * that the manifest names, with the stub servers up, runs the main looper through the app's
 * delays, starts each activity that the app asks for in turn, and prints each screen that comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceStart {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(DeviceStart.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		// The process exits with status 1 if any failure was recorded, so a calling script can
		// tell a failed run from a good one.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		StubServer server = StubServer.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
			// Takes the first matching activity; an app with no launcher activity makes get(0)
			// throw here.
			ResolveInfo launcher = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
			// setClassName fills in the component, so the first pass through the loop handles the
			// launch intent exactly like any later start.
			Intent next = launch.setClassName(app, launcher.activityInfo.name);
			// A screen is up until the app has asked for nothing new through 10 s of its time.
			while (next != null) {
				// An intent with no component, such as an implicit one, yields null here and also
				// ends the loop.
				if (!app.getPackageName().equals(next.getComponent() == null ? null : next.getComponent().getPackageName())) {
					System.out.println("== outside the app: " + next);
					break;
				}
				Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				print(screen);
				next = null;
				// Each pass advances one second of looper time. The real 300 ms sleep lets
				// background threads finish and post their results, and the plain idle then runs
				// them. For example, a post delayed by 3 s runs on the third pass.
				for (int second = 0; second < 10 && next == null; second++) {
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
					Thread.sleep(300);
					shadowOf(Looper.getMainLooper()).idle();
					next = shadowOf(app).getNextStartedActivity();
				}
			}
		} finally {
			server.stop();
		}
	}

	/**
	 * Prints the screen's class name, then its texts, then the latest alert, but only if that
	 * alert is still showing.
	 */
	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		texts(screen.getWindow().getDecorView());
		// The latest alert may have been created on an earlier screen, so isShowing filters out
		// dialogs that were already dismissed.
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		if (alert != null && alert.isShowing()) {
			System.out.println("   [alert] " + shadowOf(alert).getTitle() + ": " + shadowOf(alert).getMessage());
		}
	}

	/**
	 * Walks the view tree depth first. A hidden view hides its whole subtree. A TextView with text
	 * is printed and not descended into. Buttons are TextViews, so their labels print too, while
	 * empty TextViews are skipped.
	 */
	private static void texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

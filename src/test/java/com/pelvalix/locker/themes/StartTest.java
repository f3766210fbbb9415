/*
 * Robolectric tests of the launch path. Splash sends a first-time user to Disclaimer, and Agree
 * brings Splash back with the flag stored. Splash with no network shows the fail alert yet still
 * opens MainActivity. MainActivity routes by whether a PIN is stored.
 */
package com.pelvalix.locker.themes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstLaunchShowsDisclaimerUntilAgreed() throws Exception {
		Splash splash = Device.start(Splash.class);
		// With no flag stored, Splash finishes and asks for Disclaimer.
		Activity disclaimer = Device.next();
		assertTrue(disclaimer instanceof Disclaimer);
		assertTrue(splash.isFinishing());
		disclaimer.findViewById(R.id.btnAgree).performClick();
		assertEquals("true", new AppPrefs(disclaimer).getDisclaimer_flag());
		assertEquals(Splash.class.getName(), Device.started().getComponent().getClassName());
		// A fresh Disclaimer checks that Exit only finishes the activity.
		Activity again = Device.start(Disclaimer.class);
		again.findViewById(R.id.btnExit).performClick();
		assertTrue(again.isFinishing());
	}

	@Test
	public void offlineSplashShowsTheAlertAndGoesOn() throws Exception {
		// Only this test reaches the network step, so only it starts the stub servers.
		StubServer server = StubServer.start();
		try {
			Context app = RuntimeEnvironment.getApplication();
			new AppPrefs(app).setDisclaimer_flag("true");
			// A null active network makes ConnectionDetector report offline.
			shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			String next = Device.splash().getComponent().getClassName();
			AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Internet Connection Error", shadowOf(alert).getTitle());
			// The alert shows the fail icon, which AlertDialogManager picks when status is false.
			assertEquals(R.drawable.fail, shadowOf(alert).getIconId());
			assertEquals(MainActivity.class.getName(), next);
		} finally {
			server.stop();
		}
	}

	@Test
	public void mainSendsANewUserToSetUpAndAKnownOneToTheMenu() throws Exception {
		// Fresh preferences have no pass_pin, so MainActivity goes to SetPassLock, having already
		// stored the header font.
		Device.start(MainActivity.class);
		assertNotNull(CommonBean.getHeader());
		assertEquals(SetPassLock.class.getName(), Device.started().getComponent().getClassName());
		// With a PIN stored, the next start of MainActivity goes to the menu.
		Device.prefs().edit().putString("pass_pin", "1234").commit();

		Device.start(MainActivity.class);
		assertEquals(MenuActivity.class.getName(), Device.started().getComponent().getClassName());
	}
}

/*
 * Robolectric tests of the server-backed parts against StubServer. The server starts before each
 * test and stops after it, with the disclaimer already agreed so Splash goes on. The tests cover
 * push registration over successive launches, storing app data with the next request asking from
 * the last AMID, and reaching MainActivity after a failed request. They also cover skipping a
 * table whose success flag is not "1", and the security question form posting to the server.
 */
package com.pelvalix.locker.themes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.gcm.GCMRegistrar;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerTest {
	Application app = RuntimeEnvironment.getApplication();
	StubServer server;

	@Before
	public void startServers() throws Exception {
		server = StubServer.start();
		// With the flag set, Splash skips the disclaimer and goes straight to its requests.
		new AppPrefs(app).setDisclaimer_flag("true");
	}

	@After
	public void stopServers() {
		server.stop();
	}

	@Test
	public void pushRegistrationIsSentOnceOnTheNextLaunch() throws Exception {
		// The first launch only obtains a registration id and sends nothing to the server.
		Device.splash();
		String regId = GCMRegistrar.getRegistrationId(app);
		assertNotEquals("", regId);
		assertTrue(server.devices.isEmpty());

		// The second launch posts the id. waitFor returns once a wake lock exists, and by then
		// that lock must already be released.
		Device.splash();
		Device.waitFor(() -> ShadowPowerManager.getLatestWakeLock() != null);
		assertEquals(regId, server.devices.get(0).get("regId"));
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// A third launch must not post again, because the device is now marked registered on the
		// server.
		Device.splash();
		assertEquals(1, server.devices.size());
	}

	@Test
	public void appDataIsStoredAndTheNextStartAsksFromTheLastAmid() throws Exception {
		// A successful run stores both tables and shows no alert.
		assertEquals(MainActivity.class.getName(), Device.splash().getComponent().getClassName());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		DatabaseAdapter db = new DatabaseAdapter(app);
		assertEquals(Arrays.asList("11", "13"), Arrays.asList(db.getAppdata().get(0).getAMID(), db.getAppdata().get(1).getAMID()));
		assertEquals("Slide Theme", db.getTodayAppData().get(0).getAppName());
		// The last AMID stored, 13, is kept for the next request.
		assertEquals("13", new AppPrefs(app).getLastAMID());

		Device.splash();
		// The stub records the amid each request sent: 0 on the first launch and 13 on the second.
		// The table stays at two rows, so nothing is duplicated.
		assertEquals(Arrays.asList(0, 13), server.amids);
		assertEquals(2, db.getAppdata().size());
	}

	@Test
	public void aFailedSettingsRequestStillOpensMain() throws Exception {
		// With the server down the settings request fails, yet Splash still opens MainActivity.
		server.stop();
		assertEquals(MainActivity.class.getName(), Device.splash().getComponent().getClassName());
	}

	@Test
	public void aSuccessFlagOtherThanOneSkipsItsTable() throws Exception {
		Splash splash = Device.start(Splash.class);
		splash.responseAppData = new JSONObject("{AppMaster: [{AMID: 5, DAID: 7, PackageName: p, AppName: a,"
				+ " IconPath: i, FullScreenPath: f, Category: c, Status: 1}], TodayTrandingMaster: [{TTID: 1, AMID: 5}]}");
		splash.AppDataSuccess = "1";
		splash.TodayTrandingSuccess = "0";
		// Empties the start queue, so the later check sees only the start that decoding triggers.
		Device.started();
		// AppMaster is stored because its flag is "1", while TodayTrandingMaster is skipped
		// because its flag is "0".
		splash.startDecodingAppSettingData("AppMaster");
		Device.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		DatabaseAdapter db = new DatabaseAdapter(app);
		assertEquals("5", db.getAppdata().get(0).getAMID());
		assertTrue(db.getTodayAppData().isEmpty());
		assertEquals(MainActivity.class.getName(), Device.started().getComponent().getClassName());
	}

	@Test
	public void securityQuestionStoresTheAnswerAndSendsTheUser() throws Exception {
		SecurityQuestion screen = Device.start(SecurityQuestion.class);
		// Submitting the empty form gives three toasts and stores nothing.
		screen.findViewById(R.id.btnSecurity).performClick();
		assertEquals(3, ShadowToast.shownToastCount());
		assertNull(Device.prefs().getString("sec_ans", null));

		((Spinner) screen.findViewById(R.id.spinnerSecurity)).setSelection(2);
		Device.waitFor(() -> screen.temp_que != null);
		// The answer stays in the preferences, while email and contact are posted to the server.
		answer(screen, "rome", "me@example.org", "555 0100");
		Device.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals("Your favourite place..?", Device.prefs().getString("sec_que", ""));
		assertEquals("rome", Device.prefs().getString("sec_ans", ""));
		assertEquals("me@example.org", server.users.get(0).get("user_email"));
		assertEquals("555 0100", server.users.get(0).get("user_contact"));
		assertEquals(MenuActivity.class.getName(), Device.started().getComponent().getClassName());
	}

	@Test
	public void securityQuestionToastsTheErrorWhenTheServerCannotBeReached() throws Exception {
		// The server is stopped before the screen starts, so the post cannot connect.
		server.stop();
		SecurityQuestion screen = Device.start(SecurityQuestion.class);
		answer(screen, "rome", "me@example.org", "555 0100");
		Device.waitFor(() -> ShadowToast.getLatestToast() != null);
		// The error comes back as a toast and the screen stays put.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error is : "));
		assertNull(Device.started());
	}

	/**
	 * Fills the three fields and then submits the form.
	 */
	private static void answer(SecurityQuestion screen, String answer, String email, String contact) {
		((EditText) screen.findViewById(R.id.edit_security_answer)).setText(answer);
		((EditText) screen.findViewById(R.id.edit_security_email)).setText(email);
		((EditText) screen.findViewById(R.id.edit_security_contact)).setText(contact);
		screen.findViewById(R.id.btnSecurity).performClick();
	}
}

/*
 * Robolectric tests of the PIN lock flows. They cover setting a PIN, the menu switches and the
 * service the lock switch starts, the one-page or two-page lock screen, unlocking, and the forgot,
 * change and reset paths through SecurityCheck. They also cover the slide page shortcuts and the
 * background picker. Each test seeds the "AppPrefs" preferences, either directly or through
 * security, then drives screens with Device. It checks the stored keys and the activity the app
 * asks to start next. Where a flow depends on CommonBean's check_click, the test sets it
 * explicitly.
 */
package com.pelvalix.locker.themes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {
	/**
	 * Robolectric's application for the test currently running; JUnit builds a new instance of
	 * this class for every test.
	 */
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void setPinStartsOverOnAMismatchThenStoresAMatch() throws Exception {
		// "first" makes SetPassLock go on to SecurityQuestion after a matching pair, as the last
		// assertion checks.
		CommonBean.setCheck_click("first");
		SetPassLock screen = Device.start(SetPassLock.class);
		// Eight digits are two four-digit entries, 1234 and then 5678. They differ, so nothing is
		// stored and entry starts over.
		Device.type(screen, "12345678");
		// The label back on "Password" and the fourth dot back on pass_circle together show the
		// return to the first entry.
		assertEquals("Password", ((TextView) screen.findViewById(R.id.textPass)).getText().toString());
		assertEquals(R.drawable.pass_circle, dot(screen, R.id.image4));
		assertFalse(Device.prefs().contains("pass_pin"));
		// 2468 typed twice matches, and only the four-digit PIN itself is stored.
		Device.type(screen, "24682468");
		assertEquals("2468", Device.prefs().getString("pass_pin", ""));
		assertEquals(SecurityQuestion.class.getName(), Device.started().getComponent().getClassName());
	}

	@Test
	public void menuSwitchesStoreTheirStatusAndTheLockSwitchRunsTheService() {
		// ids and keys are parallel arrays: the switch at ids[i] stores keys[i] + "_status", so
		// switch_lock writes lock_status.
		int[] ids = { R.id.switch_lock, R.id.switchDate, R.id.switch_two_lock, R.id.switch_sound,
				R.id.switch_camera, R.id.switchCalculater, R.id.switchFlash, R.id.switchWifi };
		String[] keys = { "lock", "date", "twolock", "sound", "camera", "calculater", "flash", "wifi" };
		MenuActivity menu = Device.start(MenuActivity.class);
		for (int i = 0; i < ids.length; i++) {
			((Switch) menu.findViewById(ids[i])).setChecked(true);
			// Checking a switch stores the string "1".
			assertEquals(keys[i], "1", Device.prefs().getString(keys[i] + "_status", ""));
		}
		// Only the lock switch starts a service, so the first recorded service start has to be
		// MyService.
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// A fresh MenuActivity has to read the stored statuses back into its switches.
		MenuActivity reopened = Device.start(MenuActivity.class);
		for (int i = 0; i < ids.length; i++) {
			Switch s = (Switch) reopened.findViewById(ids[i]);
			assertTrue(keys[i], s.isChecked());
			s.setChecked(false);
			// Unchecking removes the key entirely rather than writing "0".
			assertFalse(keys[i], Device.prefs().contains(keys[i] + "_status"));
		}
		// Unchecking the lock switch stops MyService.
		assertEquals(MyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void lockServiceBringsUpTheLockScreenWhileItRuns() {
		// create registers the screen-off receiver, and startCommand then runs onStartCommand as a
		// real start would.
		ServiceController<MyService> service = Robolectric.buildService(MyService.class).create().startCommand(0, 1);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		// The broadcast is delivered on the main looper, so it has to be idled before the start
		// can be seen.
		shadowOf(Looper.getMainLooper()).idle();
		Intent lock = Device.started();
		assertEquals(HomeMainScreen.class.getName(), lock.getComponent().getClassName());
		assertNotEquals(0, lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		// After destroy the receiver is gone, so the second broadcast must start nothing.
		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(Device.started());
	}

	@Test
	public void lockScreenShowsThePinPageAloneOrTheSlidePageFirst() {
		// Without twolock_status the pager is hidden and the fragment container holds the PIN page
		// alone.
		HomeMainScreen single = Device.start(HomeMainScreen.class);
		assertEquals(View.GONE, single.pager.getVisibility());
		assertTrue(single.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof HomeLockScreen);

		// commit writes synchronously, so the next HomeMainScreen sees the value when it is
		// created.
		Device.prefs().edit().putString("twolock_status", "1").commit();
		HomeMainScreen two = Device.start(HomeMainScreen.class);
		// With two-lock on, the frame is hidden and the pager opens on page 0, the slide page,
		// with the PIN page at position 1.
		assertEquals(View.GONE, two.frame.getVisibility());
		assertEquals(0, two.pager.getCurrentItem());
		assertTrue(page(two, 0) instanceof SlideLock);
		assertTrue(page(two, 1) instanceof HomeLockScreen);
		// The time and camera views stay gone because date_status and camera_status are unset.
		assertEquals(View.GONE, two.findViewById(R.id.text_time).getVisibility());
		assertEquals(View.GONE, two.findViewById(R.id.image_camera).getVisibility());
	}

	@Test
	public void pinUnlockOpensHomeOnTheRightPinAndClearsAWrongOne() {
		Device.prefs().edit().putString("pass_pin", "1234").commit();
		HomeMainScreen lock = Device.start(HomeMainScreen.class);
		// A wrong four-digit entry shows a toast and clears the dots, and the lock screen stays
		// open.
		Device.type(lock, "9999");
		assertEquals("Sorry Wrong Password", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.pass_circle, dot(lock, R.id.image4));
		assertFalse(lock.isFinishing());
		Device.type(lock, "1234");
		// The right PIN starts an intent in the HOME category and finishes the lock screen.
		assertTrue(Device.started().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(lock.isFinishing());
	}

	@Test
	public void forgotPinGoesThroughTheSecurityCheckToANewPinAndHome() throws Exception {
		// Seeds the PIN and the question, answer and email that SecurityCheck compares against.
		security("1234");
		HomeMainScreen lock = Device.start(HomeMainScreen.class);
		// Forgot finishes the lock screen and asks for SecurityCheck.
		lock.findViewById(R.id.text_forgot).performClick();
		assertTrue(lock.isFinishing());
		Activity check = Device.next();
		// SecurityCheck shows the stored question.
		assertEquals("Your favourite car..?", ((TextView) check.findViewById(R.id.text_sec_que)).getText().toString());
		// The right answer with an empty email is enough to pass.
		answer(check, "herbie", "");
		Activity setup = Device.next();
		assertTrue(setup instanceof SetPassLock);
		// 4321 typed twice sets the new PIN. This path ends on the home screen, not the menu.
		Device.type(setup, "43214321");
		assertTrue(Device.started().hasCategory(Intent.CATEGORY_HOME));
		assertEquals("4321", Device.prefs().getString("pass_pin", ""));
	}

	@Test
	public void slidePageShowsTheSwitchedOnShortcutsAndTheyWork() throws Exception {
		CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
		// Registers camera "0" so the flash toggle has a camera to switch the torch on.
		shadowOf(cameras).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		// Turns on two-lock, the date, and all four shortcuts.
		Device.prefs().edit().putString("twolock_status", "1").putString("date_status", "1").putString("camera_status", "1")
				.putString("calculater_status", "1").putString("flash_status", "1").putString("wifi_status", "1").commit();
		HomeMainScreen lock = Device.start(HomeMainScreen.class);
		// Time shows as two-digit hours and minutes, and the date as year-month-day digits.
		assertTrue(((TextView) lock.findViewById(R.id.text_time)).getText().toString().matches("\\d\\d:\\d\\d"));
		assertTrue(((TextView) lock.findViewById(R.id.text_date)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d"));
		lock.findViewById(R.id.image_camera).performClick();
		// The camera shortcut fires an image-capture intent.
		assertEquals("android.media.action.IMAGE_CAPTURE", Device.started().getAction());
		lock.findViewById(R.id.image_calculater).performClick();
		// The calculator shortcut names an explicit component in another package.
		assertEquals("com.android.calculator2.Calculator", Device.started().getComponent().getClassName());
		lock.findViewById(R.id.image_wifi).performClick();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, Device.started().getAction());
		// Each flash click flips torch mode on camera 0: the first click turns it on, the second
		// turns it off.
		lock.findViewById(R.id.image_flash).performClick();
		assertTrue(shadowOf(cameras).getTorchMode("0"));
		lock.findViewById(R.id.image_flash).performClick();
		assertFalse(shadowOf(cameras).getTorchMode("0"));
		// With checkActivities on, Robolectric throws when an intent resolves to no installed
		// activity. The test expects the calculator click to absorb that and start nothing.
		shadowOf(app).checkActivities(true);
		lock.findViewById(R.id.image_calculater).performClick();
		assertNull(Device.started());
	}

	@Test
	public void securityCheckTakesTheRightAnswerOrEmailAndClearsAWrongOne() {
		security("1234");
		// Puts SecurityCheck in "reset" mode.
		CommonBean.setCheck_click("reset");
		SecurityCheck check = Device.start(SecurityCheck.class);
		// An empty answer and an empty email give the first toast.
		answer(check, "", "");
		assertEquals("Please type security answer.", ShadowToast.getTextOfLatestToast());
		// A wrong answer shows its toast and clears the answer field.
		answer(check, "kitt", "");
		assertEquals("Please type right answer.", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) check.findViewById(R.id.edit_sec_ans)).getText().toString());
		// A wrong email clears the email field, and nothing has been started yet.
		answer(check, "", "you@example.org");
		assertEquals("Please type right email.", ShadowToast.getTextOfLatestToast());
		assertEquals("", ((EditText) check.findViewById(R.id.edit_sec_email)).getText().toString());
		assertNull(Device.started());
		// The stored email alone passes, with no answer, and SecurityCheck finishes once it moves
		// on.
		answer(check, "", "me@example.org");
		assertEquals(SetPassLock.class.getName(), Device.started().getComponent().getClassName());
		assertTrue(check.isFinishing());
	}

	@Test
	public void changePasswordChecksTheOldPinThenStoresTheNewOne() throws Exception {
		security("1234");
		// Change password goes through SecurityCheck before the change screen.
		Device.start(MenuActivity.class).findViewById(R.id.text_Change_password).performClick();
		answer(Device.next(), "herbie", "");
		Activity change = Device.next();
		assertTrue(change instanceof ChnagePassword);
		TextView label = (TextView) change.findViewById(R.id.textPass);
		// A wrong old PIN keeps the label on Old Password and clears the dots.
		Device.type(change, "9999");
		assertEquals("Old Password", label.getText().toString());
		assertEquals(R.drawable.pass_circle, dot(change, R.id.image4));
		// The right old PIN moves the label to New Password and leaves the stored PIN unchanged.
		Device.type(change, "1234");
		assertEquals("New Password", label.getText().toString());
		assertEquals("1234", Device.prefs().getString("pass_pin", ""));
		// A single four-digit entry sets the new PIN here, unlike the matching pair SetPassLock
		// asks for.
		Device.type(change, "5678");
		assertEquals("5678", Device.prefs().getString("pass_pin", ""));
		// No log line may contain the new PIN.
		for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
			assertFalse(log.msg, log.msg.contains("5678"));
		}
		// The change path returns to MenuActivity.
		assertEquals(MenuActivity.class.getName(), Device.started().getComponent().getClassName());
	}

	@Test
	public void resetPasswordKeepsThePinUntilANewOneIsSet() throws Exception {
		security("1234");
		// Starting a reset must not clear the stored PIN.
		Device.start(MenuActivity.class).findViewById(R.id.text_Reset_password).performClick();
		assertEquals("1234", Device.prefs().getString("pass_pin", ""));
		answer(Device.next(), "herbie", "");
		// SecurityCheck leads to SetPassLock, which takes 8642 typed twice.
		Device.type(Device.next(), "86428642");
		assertEquals("8642", Device.prefs().getString("pass_pin", ""));
		// The reset path returns to the menu, unlike forgot, which goes to the home screen.
		assertEquals(MenuActivity.class.getName(), Device.started().getComponent().getClassName());
	}

	@Test
	public void changeBackgroundSavesTheChosenImageForBothLockPages() throws Exception {
		ChangeBackground screen = Device.start(ChangeBackground.class);
		LinearLayout thumbs = (LinearLayout) screen.findViewById(R.id.horizontalScrollImage);
		// There are 16 thumbnails; index 2 shows back3.
		assertEquals(16, thumbs.getChildCount());
		thumbs.getChildAt(2).performClick();
		assertEquals(R.drawable.back3, shadowOf(screen.findViewById(R.id.layout_background).getBackground()).getCreatedFromResId());
		// A plain file named Background blocks the folder, so Set must neither store back_image
		// nor leave the screen.
		File folder = new File(Environment.getExternalStorageDirectory(), "Background");
		assertTrue(folder.createNewFile());
		screen.findViewById(R.id.btnSet).performClick();
		assertFalse(Device.prefs().contains("back_image"));
		assertNull(Device.started());
		// Once that file is deleted, Set saves Image0.jpg in the folder, stores its path and
		// returns to the menu.
		assertTrue(folder.delete());
		screen.findViewById(R.id.btnSet).performClick();
		File saved = new File(folder, "Image0.jpg");
		assertEquals(saved.getPath(), Device.prefs().getString("back_image", ""));
		byte[] jpeg = Files.readAllBytes(saved.toPath());
		// A JPEG starts with the bytes 0xFF 0xD8, so the saved file must be a real JPEG.
		assertEquals(0xFFD8, ((jpeg[0] & 0xFF) << 8) | (jpeg[1] & 0xFF));
		assertEquals(MenuActivity.class.getName(), Device.started().getComponent().getClassName());

		// Both lock pages must load the saved image.
		Device.prefs().edit().putString("twolock_status", "1").commit();
		HomeMainScreen lock = Device.start(HomeMainScreen.class);
		assertNotNull(((ImageView) page(lock, 0).getView().findViewById(R.id.image_slide_back)).getDrawable());
		assertNotNull(((ImageView) page(lock, 1).getView().findViewById(R.id.background_image)).getDrawable());
	}

	/**
	 * FragmentPagerAdapter tags each page as "android:switcher:" + pager id + ":" + position, so
	 * this finds the page at a position.
	 */
	private static Fragment page(HomeMainScreen screen, int position) {
		return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	/**
	 * Gives the resource id a PIN dot was drawn from, used to see whether a dot is back on
	 * pass_circle.
	 */
	private static int dot(Activity screen, int id) {
		return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** A stored PIN and the security details that SecurityQuestion keeps. */
	private static void security(String pin) {
		// commit writes synchronously, so screens started right after read these values.
		Device.prefs().edit().putString("pass_pin", pin).putString("sec_que", "Your favourite car..?")
				.putString("sec_ans", "herbie").putString("email", "me@example.org").commit();
	}

	/**
	 * Fills both fields and then presses the check button, the way a user submits.
	 */
	private static void answer(Activity check, String answer, String email) {
		((EditText) check.findViewById(R.id.edit_sec_ans)).setText(answer);
		((EditText) check.findViewById(R.id.edit_sec_email)).setText(email);
		check.findViewById(R.id.btn_sec_ans_check).performClick();
	}
}

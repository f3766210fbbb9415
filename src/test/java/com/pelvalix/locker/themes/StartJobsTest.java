package com.pelvalix.locker.themes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

	@Test
	public void firstLaunchShowsDisclaimerUntilAgreed() throws Exception {
		Splash splash = Device.start(Splash.class);
		Activity disclaimer = Device.next();
		assertTrue(disclaimer instanceof Disclaimer);
		assertTrue(splash.isFinishing());
		disclaimer.findViewById(R.id.btnAgree).performClick();
		assertEquals("true", new AppPrefs(disclaimer).getDisclaimer_flag());
		assertEquals(Splash.class.getName(), Device.started().getComponent().getClassName());
		Activity again = Device.start(Disclaimer.class);
		again.findViewById(R.id.btnExit).performClick();
		assertTrue(again.isFinishing());
	}
}

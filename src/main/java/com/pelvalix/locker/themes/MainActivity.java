/*
 * Routes the user and has no screen of its own. It stores the header typeface in CommonBean for
 * later screens, reads pass_pin from the "AppPrefs" preferences, starts the matching activity and
 * finishes itself.
 */
package com.pelvalix.locker.themes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

/**
 * Sets the shared header font, then sends a user with no PIN to the first-time SetPassLock and
 * one with a PIN to MenuActivity.
 */
public class MainActivity extends Activity {
	String PREFERENCE_STRING_NAME = "AppPrefs";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CommonBean.setHeader(Typeface.createFromAsset(getAssets(), "fonts/PHYLLISN.TTF"));
		SharedPreferences shared = getSharedPreferences(PREFERENCE_STRING_NAME, MODE_PRIVATE);
		// A missing key and an empty stored PIN both read as "", so both count as having no PIN
		// yet.
		if (shared.getString("pass_pin", "").equals("")) {
			// Neither "reset" nor "forgot", so SetPassLock goes on to SecurityQuestion.
			CommonBean.setCheck_click("first");
			startActivity(new Intent(MainActivity.this, SetPassLock.class));
		} else {
			startActivity(new Intent(MainActivity.this, MenuActivity.class));
		}
		// Finishing keeps this routing step out of the back stack, so Back never lands on a blank
		// activity.
		finish();
	}
}

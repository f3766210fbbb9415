/*
 * Wraps the private USER_PREFS preferences file with typed getters and setters for a few settings.
 * Each getter reads the file on every call. Each setter writes through the shared editor and
 * commits at once, so the value is on disk when the setter returns.
 */
package com.pelvalix.locker.themes;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
	public static final String USER_PREFS = "USER_PREFS";
	public SharedPreferences appSharedPref;
	public SharedPreferences.Editor prefEditor;
	public String disclaimer_flag = "disclaimer_flag";
	public String LastAMID = "AMID";
	public boolean isEnabled;
	public int mAppID;
	public int clock;

	public AppPrefs(Context context) {
		appSharedPref = context.getSharedPreferences(USER_PREFS,
				Context.MODE_PRIVATE);
		prefEditor = appSharedPref.edit();
	}

	public String getDisclaimer_flag() {
		// Returns the string "false" until a value is stored, because the flag is kept as text
		// rather than as a boolean.
		return appSharedPref.getString(disclaimer_flag, "false");
	}

	public void setDisclaimer_flag(String _disclaimer_flag) {
		prefEditor.putString(disclaimer_flag, _disclaimer_flag).commit();
	}

	public String getLastAMID() {
		return appSharedPref.getString(LastAMID, "");
	}

	public void setLastAMID(String _LastAMID) {
		prefEditor.putString(LastAMID, _LastAMID).commit();
	}

	public int getClock() {
		// Falls back to 1 when no clock value was ever saved.
		return appSharedPref.getInt("clock", 1);
	}

	public void setClock(int _clock) {
		prefEditor.putInt("clock", _clock).commit();
	}

	public boolean isEnabled() {
		return appSharedPref.getBoolean("enable", false);
	}

	public void setEnabled(boolean _isEnabled) {
		prefEditor.putBoolean("enable", _isEnabled).commit();
	}

	public int getmAppID() {
		return appSharedPref.getInt("mappId", 0);
	}

	public void setmAppID(int _mAppID) {
		prefEditor.putInt("mappId", _mAppID).commit();
	}
}

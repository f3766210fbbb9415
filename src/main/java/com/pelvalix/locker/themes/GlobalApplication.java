/*
 * Application subclass that keeps a static handle to itself and creates the database tables when
 * the process starts, before any activity runs. The other static fields hold a widget manager, an
 * app id and an enabled flag in memory for the lifetime of the process.
 */
package com.pelvalix.locker.themes;

import android.app.Application;
import android.appwidget.AppWidgetManager;

public class GlobalApplication extends Application {

	/* AdMob */
	public static String AM_KEY = "ca-app-pub-0000000000000000/0000000000";
	DatabaseAdapter databaseAdapter;
	private static int mAppId;
	public static boolean isEnabled;
	private static AppWidgetManager mAppManager;

	public static GlobalApplication get() {
		// Null until onCreate has run.
		return instance;
	}

	// application instance
	private static GlobalApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		databaseAdapter=new DatabaseAdapter(getApplicationContext());
		// Opens the database, creates any missing tables and closes it again, so later
		// DatabaseAdapter reads find AppMaster and TodayTrandingMaster.
		databaseAdapter.createDatabase();
		
	}

	public static AppWidgetManager getmAppManager() {
		return mAppManager;
	}

	public static void setmAppManager(AppWidgetManager _mAppManager) {
		mAppManager = _mAppManager;
	}

	public static int getmAppId() {
		return mAppId;
	}

	public static void setmAppId(int _mAppId) {
		mAppId = _mAppId;
	}

	public static boolean isEnabled() {
		return isEnabled;
	}

	public static void setEnabled(boolean _isEnabled) {
		isEnabled = _isEnabled;
	}
}

/*
 * Creates and reads a local SQLite database with an app table and a table of trending app ids.
 * Each method opens the database into the static myDatabase, does its work and closes it in
 * finally, so no connection stays open between calls. createDatabase must have run once so the
 * tables exist before the readers query them. Both readers turn rows into AppDataBeans by column
 * position.
 */
package com.pelvalix.locker.themes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class DatabaseAdapter {
	public String TAG = "DatabaseAdapter";
	private static final String CREATE_AppMaster = "CREATE TABLE IF NOT EXISTS AppMaster("
			+ "AMID INTEGER, "
			+ "DAID INTEGER ,"
			+ "PackageName Text, "
			+ "AppName Text, "
			+ "IconPath Text, "
			+ "FullScreenPath Text, "
			+ "Category Text, "
			+ "Status Text);";

	private static final String CREATE_TodayTrandingMaster = "CREATE TABLE IF NOT EXISTS TodayTrandingMaster("
			+ "TTID INTEGER, " + "AMID INTEGER);";

	static SQLiteDatabase myDatabase;
	/**
	 * Static, so every instance uses the context from the most recent constructor call.
	 */
	private static Context context;
	public static String DATABASE_NAME = "Gear.db";

	public DatabaseAdapter(Context context) {
		DatabaseAdapter.context = context;
	}

	public void createDatabase() {
		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			Log.e(TAG, "Step 1");
			myDatabase.execSQL(CREATE_AppMaster);
			myDatabase.execSQL(CREATE_TodayTrandingMaster);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (myDatabase != null)
				myDatabase.close();
		}
	}

	public ArrayList<AppDataBeans> getAppdata() {

		Cursor resultset = null;
		ArrayList<AppDataBeans> appDataBeanses = new ArrayList<AppDataBeans>();
		String query = "SELECT * FROM AppMaster WHERE DAID=?";

		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			// Only rows whose DAID equals CommonUtilities.DAID come back. Passing it as a bound
			// argument keeps the value out of the SQL text.
			resultset = myDatabase.rawQuery(query,
					new String[] { CommonUtilities.DAID });
			while (resultset.moveToNext()) {
				appDataBeanses.add(new AppDataBeans(resultset.getString(0),
						resultset.getString(1), resultset.getString(2),
						resultset.getString(3), resultset.getString(4),
						resultset.getString(5), resultset.getString(6),
						resultset.getString(7)));
			}
			resultset.close();
			return appDataBeanses;

		} catch (Exception e) {
			e.printStackTrace();
			// On any error the rows already read are returned, so callers may get a shorter list
			// but never null.
			return appDataBeanses;
		} finally {
			if (myDatabase != null)
				myDatabase.close();
		}
	}

	public ArrayList<AppDataBeans> getTodayAppData() {

		Cursor resultset = null;
		ArrayList<AppDataBeans> appDataBeanses = new ArrayList<AppDataBeans>();
		// a.* limits the result to AppMaster's eight columns in table order, so the same indices 0
		// to 7 fit. An app listed twice in TodayTrandingMaster appears twice.
		String query = "SELECT a.* FROM AppMaster a, TodayTrandingMaster t WHERE a.AMID=t.AMID";

		try {
			myDatabase = context.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
			resultset = myDatabase.rawQuery(query, null);
			while (resultset.moveToNext()) {
				appDataBeanses.add(new AppDataBeans(resultset.getString(0),
						resultset.getString(1), resultset.getString(2),
						resultset.getString(3), resultset.getString(4),
						resultset.getString(5), resultset.getString(6),
						resultset.getString(7)));
			}
			resultset.close();
			return appDataBeanses;

		} catch (Exception e) {
			e.printStackTrace();
			return appDataBeanses;
		} finally {
			if (myDatabase != null)
				myDatabase.close();
		}
	}
}

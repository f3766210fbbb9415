/*
 * Holds one row of the AppMaster table as strings, one field per column, so DatabaseAdapter can
 * hand query results to callers as a list. The constructor fills every column except TTID, which
 * stays null until setTTID is called. The getters and setters only read or replace single fields,
 * with no checks.
 */
package com.pelvalix.locker.themes;

public class AppDataBeans {

	/**
	 * The constructor does not set this, and DatabaseAdapter's queries never fill it, so it stays
	 * null on beans built from them.
	 */
	String TTID;
	String AMID;
	String DAID;
	String PackageName;
	String AppName;
	String IconPath;
	String FullScreenPath;
	String Category;
	String Status;

	/**
	 * Argument order matches the AppMaster column order, and DatabaseAdapter relies on that when
	 * it passes cursor columns 0 to 7 by position.
	 */
	public AppDataBeans(String aMID, String dAID, String packageName,
			String appName, String iconPath, String fullScreenPath,
			String category, String status) {
		super();
		AMID = aMID;
		DAID = dAID;
		PackageName = packageName;
		AppName = appName;
		IconPath = iconPath;
		FullScreenPath = fullScreenPath;
		Category = category;
		Status = status;
	}

	public String getAMID() {
		return AMID;
	}

	public void setAMID(String aMID) {
		AMID = aMID;
	}

	public String getDAID() {
		return DAID;
	}

	public void setDAID(String dAID) {
		DAID = dAID;
	}

	public String getPackageName() {
		return PackageName;
	}

	public void setPackageName(String packageName) {
		PackageName = packageName;
	}

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public String getIconPath() {
		return IconPath;
	}

	public void setIconPath(String iconPath) {
		IconPath = iconPath;
	}

	public String getFullScreenPath() {
		return FullScreenPath;
	}

	public void setFullScreenPath(String fullScreenPath) {
		FullScreenPath = fullScreenPath;
	}

	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getTTID() {
		return TTID;
	}

	public void setTTID(String tTID) {
		TTID = tTID;
	}
}

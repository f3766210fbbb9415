/*
 * Stand-in for the retired push client's GCMRegistrar, which no registry serves and whose push
 * service can't be reached: only the members that the app calls. The registration id and the
 * on-server flag live in the app's preferences; register() plays the push service handing the
 * device a new id.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Unlike the real client, register() ignores the sender ids and stores a new id at once, so no
 * registration result is ever delivered to the app's intent service.
 */
public final class GCMRegistrar {
	private static final String PREFS = "AppPrefs";
	private static final String REG_ID = "gcm_regId";
	private static final String ON_SERVER = "gcm_onServer";

	private GCMRegistrar() {
	}

	/** The stand-in device always has the push service. */
	public static void checkDevice(Context context) {
	}

	/** Throws unless the manifest declares the package's C2D_MESSAGE permission. */
	public static void checkManifest(Context context) {
		// Only this permission is checked here, while the real checkManifest also throws when no
		// broadcast receiver in the manifest is guarded by the push service's SEND permission.
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	/** The stored registration id, or "" when the device has none. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		prefs(context).edit().putString(REG_ID, UUID.randomUUID().toString())
				.putBoolean(ON_SERVER, false).commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean(ON_SERVER, false);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean(ON_SERVER, flag).commit();
	}

	/** Nothing to release: the stand-in registers no receiver of its own. */
	public static void onDestroy(Context context) {
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}

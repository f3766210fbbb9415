/*
 * Holds at most one static wake lock. acquire first releases any lock already held, then takes a
 * new one that wakes the screen and keeps it on. release lets the lock go and clears the field.
 */
package com.pelvalix.locker.themes;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds a wake lock that turns the screen on, until released.
 */
public abstract class WakeLocker {
	private static PowerManager.WakeLock wakeLock;

	@SuppressWarnings("deprecation")
	public static void acquire(Context context) {
		// Without this release, a second acquire would overwrite the field and leave the first
		// lock held with no way to release it.
		release();
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP
				| PowerManager.ON_AFTER_RELEASE, "locker:WakeLock");
		wakeLock.acquire();
	}

	public static void release() {
		if (wakeLock != null) {
			wakeLock.release();
		}
		// The field is cleared even when it was already null, so a second release call does
		// nothing.
		wakeLock = null;
	}
}

/*
 * Sticky service that owns a screen-off receiver for its whole life. The receiver is registered in
 * onCreate and removed in onDestroy. Each ACTION_SCREEN_OFF starts HomeMainScreen. The service
 * offers no binding.
 */
package com.pelvalix.locker.themes;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Started by MenuActivity's lock switch. While it runs, the screen going off brings up the lock
 * screen.
 */
public class MyService extends Service {

	private final BroadcastReceiver mScreenOffReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Intent lock = new Intent(context, HomeMainScreen.class);
			// FLAG_ACTIVITY_NEW_TASK is needed because the start comes from a receiver running in
			// a service, where there is no activity task to join.
			lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(lock);
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(mScreenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service if it is killed, so the receiver
		// comes back without MenuActivity starting it again.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		// Once the receiver is unregistered, screen-off no longer opens the lock screen; the lock
		// service test checks exactly this after destroy.
		unregisterReceiver(mScreenOffReceiver);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients can only start and stop the service, never bind to it.
		return null;
	}
}

/*
 * Settings screen that mirrors eight on/off switches to string flags in the "AppPrefs" preferences
 * and links to the password and background screens. init looks up the views, applies the shared
 * header font and calls check_status to tick each switch whose flag is "1". clickhandler then
 * attaches listeners that write "1" when a switch is turned on and remove the key when it is
 * turned off. The lock switch also starts or stops MyService. The password links record a "home"
 * or "reset" marker in CommonBean before opening SecurityCheck.
 */
package com.pelvalix.locker.themes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.Switch;
import android.widget.TextView;

public class MenuActivity extends Activity {
	Switch lock, date, twolock, sound, camera, calculater, flash, wifi;
	TextView option, textlock, textdate, texttwolock, change_password,
			reset_password, change_background, textsound, textcamera,
			textcalculater, textflash, textwifi;
	SharedPreferences shared,settings;
	/**
	 * Same preferences file name that HomeLockScreen and HomeMainScreen open, so flags written
	 * here are the ones those screens read.
	 */
	String PREFERENCE_STRING_NAME = "AppPrefs";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_screen);
		init();
		clickhandler();
	}

	@SuppressLint("NewApi") private void init() {
		lock = (Switch) findViewById(R.id.switch_lock);
		date = (Switch) findViewById(R.id.switchDate);
		twolock = (Switch) findViewById(R.id.switch_two_lock);
		sound = (Switch) findViewById(R.id.switch_sound);
		camera = (Switch) findViewById(R.id.switch_camera);
		calculater = (Switch) findViewById(R.id.switchCalculater);
		flash = (Switch) findViewById(R.id.switchFlash);
		wifi = (Switch) findViewById(R.id.switchWifi);
		option = (TextView) findViewById(R.id.text_option);
		textlock = (TextView) findViewById(R.id.text_lock);
		textdate = (TextView) findViewById(R.id.text_date);
		texttwolock = (TextView) findViewById(R.id.text_two_lock);
		change_password = (TextView) findViewById(R.id.text_Change_password);
		reset_password = (TextView) findViewById(R.id.text_Reset_password);
		change_background = (TextView) findViewById(R.id.text_backgraound);
		textsound = (TextView) findViewById(R.id.text_sound);
		textcamera = (TextView) findViewById(R.id.text_camera);
		textcalculater = (TextView) findViewById(R.id.text_calculater);
		textflash = (TextView) findViewById(R.id.text_flash);
		textwifi = (TextView) findViewById(R.id.text_wifi);
		option.setTypeface(CommonBean.getHeader());
		textlock.setTypeface(CommonBean.getHeader());
		textdate.setTypeface(CommonBean.getHeader());
		texttwolock.setTypeface(CommonBean.getHeader());
		change_password.setTypeface(CommonBean.getHeader());
		reset_password.setTypeface(CommonBean.getHeader());
		change_background.setTypeface(CommonBean.getHeader());
		textsound.setTypeface(CommonBean.getHeader());
		textcamera.setTypeface(CommonBean.getHeader());
		textcalculater.setTypeface(CommonBean.getHeader());
		textflash.setTypeface(CommonBean.getHeader());
		textwifi.setTypeface(CommonBean.getHeader());
		shared = getSharedPreferences(PREFERENCE_STRING_NAME,Context.MODE_PRIVATE);		
		// check_status runs before clickhandler attaches any listener, so restoring the saved
		// states here writes nothing back and does not start MyService.
		check_status();
	}

	
	/**
	 * Reads each flag with an empty default, so only a stored "1" ticks a switch. A missing key
	 * leaves the switch in its layout default state.
	 */
	private void check_status() {
		if(shared.getString("lock_status","").equals("1")){
		lock.setChecked(true);
		}else if(shared.getString("lock_status","").equals(null)){
			lock.setChecked(false);
			}
		if(shared.getString("date_status","").equals("1")){
			date.setChecked(true);
			}else if(shared.getString("date_status","").equals(null)){
				date.setChecked(false);
				} 
		if(shared.getString("twolock_status","").equals("1")){
			twolock.setChecked(true);
			}else if(shared.getString("twolock_status","").equals(null)){
				twolock.setChecked(false);
				}
		if(shared.getString("sound_status","").equals("1")){
			sound.setChecked(true);
			}else if(shared.getString("sound_status","").equals(null)){
				sound.setChecked(false);
				 } 
		if(shared.getString("camera_status","").equals("1")){
			camera.setChecked(true);
			}else if(shared.getString("camera_status","").equals(null)){
				camera.setChecked(false);
				}
		if(shared.getString("calculater_status","").equals("1")){
			calculater.setChecked(true);
			}else if(shared.getString("calculater_status","").equals(null)){
				calculater.setChecked(false);
				}
		
		if(shared.getString("flash_status","").equals("1")){
			flash.setChecked(true);
			}else if(shared.getString("flash_status","").equals(null)){
				flash.setChecked(false);
				}
		if(shared.getString("wifi_status","").equals("1")){
			wifi.setChecked(true);
			}else if(shared.getString("wifi_status","").equals(null)){
				wifi.setChecked(false);
				}
		
	
	}
	@SuppressLint("NewApi") private void clickhandler() {

		lock.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					// Every write in these listeners is guarded by the absence of a key literally
					// named "AppPrefs", the file name used as a key. While no such key exists,
					// each toggle is saved.
					if (!shared.contains(PREFERENCE_STRING_NAME)) {			
						SharedPreferences.Editor prefEditor = shared.edit();
						// commit writes synchronously, so the flag is stored before MyService is
						// started on the next line.
						prefEditor.putString("lock_status", "1");
						prefEditor.commit();
					startService(new Intent(getApplicationContext(),
							MyService.class));
					} 
				} else {
				
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						// Putting null for a key removes it, so a switched-off flag reads back as
						// the empty default in check_status.
						prefEditor.putString("lock_status", null);
						prefEditor.commit();
					// Stopping the service sits under the same guard as the write, so either both
					// happen or neither does.
					stopService(new Intent(getApplicationContext(),
							MyService.class));
					}
				}
			}
		});
		// The remaining switches follow the same pattern as lock, each with its own "_status" key,
		// but they start or stop no service.
		date.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
                  if (!shared.contains(PREFERENCE_STRING_NAME)) {
                	  SharedPreferences.Editor prefEditor = shared.edit();
					prefEditor.putString("date_status", "1");
					prefEditor.commit();
                  }
				} else {
					
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("date_status", null);
						prefEditor.commit();
					}
				}
			}
		});
		twolock.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					 if (!shared.contains(PREFERENCE_STRING_NAME)) {
				  SharedPreferences.Editor prefEditor = shared.edit();
					prefEditor.putString("twolock_status", "1");
					prefEditor.commit();
					}
				} else {
					
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						// Removing twolock_status makes HomeMainScreen show only the PIN pad the
						// next time it is created, and setting "1" above switches it to the
						// two-page pager.
						prefEditor.putString("twolock_status", null);
						prefEditor.commit();
					}
				}
			}
		});
		sound.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("sound_status", "1");
						prefEditor.commit();	
					} 
				} else {
					
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("sound_status", null);
						prefEditor.commit();	
					}
				}
			}
		});
		camera.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("camera_status", "1");
						prefEditor.commit();
					} 
				} else {
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("camera_status", null);
						prefEditor.commit();
					}
				}
			}
		});
		calculater.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("calculater_status", "1");
						prefEditor.commit();
					} 
				} else {
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("calculater_status", null);
						prefEditor.commit();
					}
				}
			}
		});
		flash.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("flash_status", "1");
						prefEditor.commit();
						
					} 
				} else {
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("flash_status", null);
						prefEditor.commit();
					}
				}
			}
		});
		wifi.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("wifi_status", "1");
						prefEditor.commit();
					} 
				} else {
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						prefEditor.putString("wifi_status", null);
						prefEditor.commit();
					}
				}
			}
		});
		change_password.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// change password
				CommonBean.setCheck_click("home");
				// The "home" marker is set first, so it is already stored in CommonBean when
				// SecurityCheck opens.
				startActivity(new Intent(getApplicationContext(),SecurityCheck.class));
			}
		});
		reset_password.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The "reset" marker is set even when the guard below skips SecurityCheck. The old
				// "pass_pin" stays until SetPassLock stores the new one.
				CommonBean.setCheck_click("reset");
				if (!shared.contains(PREFERENCE_STRING_NAME)) {
					startActivity(new Intent(getApplicationContext(),SecurityCheck.class));	
				}
			}
		});
		change_background.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens ChangeBackground without setting any CommonBean marker or preference here.
				startActivity(new Intent(getApplicationContext(),ChangeBackground.class));
			}
		});
	}

}

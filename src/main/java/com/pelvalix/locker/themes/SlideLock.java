/*
 * Builds the slide page as a fragment showing a background image, the current time and date, and
 * shortcut icons for camera, calculator, torch and Wi-Fi settings. Its settings come from the
 * "AppPrefs" preferences and are read once in init. onCreateView inflates the layout, then runs
 * init, datetime and clickhandler in that order, because the last two use the views that init
 * finds.
 */
package com.pelvalix.locker.themes;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SlideLock extends Fragment{

	/**
	 * Root view from onCreateView; init looks up every child view through it.
	 */
	View v;
	String PREFERENCE_STRING_NAME = "AppPrefs";
	SharedPreferences shared;
	
	Typeface typeface;
	TextView time,date,slide;
	
	ImageView btn_camera, btn_flash, btn_cal, btn_wifi,slide_back;
	Bitmap bmp;
	String temppath;
	/**
	 * Torch state as this fragment last requested it, false at start. It is never read back from
	 * the camera.
	 */
	boolean flash_on;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.slideleft, container,false);
		
		init();
		datetime();
		clickhandler();
		return v;
	}
	
	private void datetime() {
		// Date and time are set once when the view is built and are not refreshed while the page
		// stays open. Time uses the 24-hour HH:mm format.
		date.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		time.setText(new SimpleDateFormat("HH:mm").format(new Date()));
	}

	private void init() {
		shared = getActivity().getSharedPreferences(PREFERENCE_STRING_NAME, Context.MODE_PRIVATE);
		typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PHYLLISN.TTF");
		slide_back = (ImageView)v.findViewById(R.id.image_slide_back);
		// An empty path means no custom background, so the layout's own image stays. Otherwise the
		// file is decoded at full size into a Bitmap.
		temppath = shared.getString("back_image", "");
		if(!temppath.equals("")){
			bmp = BitmapFactory.decodeFile(temppath);
			slide_back.setImageBitmap(bmp);
		}
		
		time = (TextView) v.findViewById(R.id.text_time);
		// Each visibility check in init acts only on the value "1", which forces VISIBLE. Any
		// other stored value, or a missing key read as "", leaves the visibility the layout
		// defines.
		if(shared.getString("date_status", "").equals("1")){
			time.setVisibility(View.VISIBLE);
		}else if (shared.getString("date_status", "").equals(null)){
			time.setVisibility(View.GONE);
		}
		Log.e("Date", shared.getString("date_status", ""));
		date = (TextView) v.findViewById(R.id.text_date);
		if(shared.getString("date_status", "").equals("1")){
			date.setVisibility(View.VISIBLE);
		}else if (shared.getString("date_status", "").equals(null)){
			date.setVisibility(View.GONE);
		}
		slide = (TextView) v.findViewById(R.id.text_Slide);
		
		// One font from the assets is shared by the time, date and slide labels.
		time.setTypeface(typeface);
		date.setTypeface(typeface);
		slide.setTypeface(typeface);
		
		btn_camera = (ImageView) v.findViewById(R.id.image_camera);
		if(shared.getString("camera_status", "").equals("1")){
			btn_camera.setVisibility(View.VISIBLE);
		}else if (shared.getString("camera_status", "").equals(null)){
			btn_camera.setVisibility(View.GONE);
		}
		
		btn_cal = (ImageView) v.findViewById(R.id.image_calculater);
		if(shared.getString("calculater_status", "").equals("1")){
			btn_cal.setVisibility(View.VISIBLE);
		}else if (shared.getString("calculater_status", "").equals(null)){
			btn_cal.setVisibility(View.GONE);
		}
		
		btn_flash = (ImageView) v.findViewById(R.id.image_flash);
		if(shared.getString("flash_status", "").equals("1")){
			btn_flash.setVisibility(View.VISIBLE);
		}else if (shared.getString("flash_status", "").equals(null)){
			btn_flash.setVisibility(View.GONE);
		}
		
		btn_wifi = (ImageView) v.findViewById(R.id.image_wifi);
		if(shared.getString("wifi_status", "").equals("1")){
			btn_wifi.setVisibility(View.VISIBLE);
		}else if (shared.getString("wifi_status", "").equals(null)){
			btn_wifi.setVisibility(View.GONE);
		}
	}
	
	private void clickhandler() {
		
		btn_camera.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Opens whichever camera app handles the standard image-capture action. No result
				// is requested, so no photo comes back here.
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				startActivity(intent);
			}
		});
		
		btn_cal.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				Intent i = new Intent();
				// The calculator is launched by explicit component name. It resolves only where
				// this package exists; otherwise the tap does nothing.
				i.setClassName("com.android.calculator2",
						"com.android.calculator2.Calculator");
				try {
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		
		btn_flash.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Each tap turns the first camera's torch on, then off.
				CameraManager manager = (CameraManager) getActivity().getSystemService(Context.CAMERA_SERVICE);
				try {
					// The flag is flipped before setTorchMode, so it holds the requested state
					// even if the call throws.
					flash_on = !flash_on;
					manager.setTorchMode(manager.getCameraIdList()[0], flash_on);
				} catch (CameraAccessException e) {
					e.printStackTrace();
				}
			}
		});
		
		btn_wifi.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Opens the system Wi-Fi settings screen rather than switching Wi-Fi itself.
				Intent wifiSettings = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
				startActivity(wifiSettings);
			}
		});
	}

}

/*
 * Hosts the lock screen and chooses its layout once, at creation, from the "twolock_status"
 * preference. With the value "1", the fragment frame is hidden and a pager shows the slide lock
 * followed by the PIN pad. With any other value, including a missing key, the pager is hidden and
 * a single HomeLockScreen is placed in the frame.
 */
package com.pelvalix.locker.themes;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

public class HomeMainScreen extends FragmentActivity {
	ViewPager pager;
	FrameLayout frame;
	SharedPreferences shared;
	String PREFERENCE_STRING_NAME = "AppPrefs";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_main_screen);
		shared = getSharedPreferences(PREFERENCE_STRING_NAME,Context.MODE_PRIVATE);		
		pager = (ViewPager) findViewById(R.id.pager);
		frame = (FrameLayout) findViewById(R.id.fragment);
		if(shared.getString("twolock_status","").equals("1")){
			frame.setVisibility(View.GONE);
			pager.setVisibility(View.VISIBLE);
			FragmentManager fm = getSupportFragmentManager();
			MyFragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(fm);
			pager.setAdapter(pagerAdapter);
			
			}else{
				frame.setVisibility(View.VISIBLE);
				pager.setVisibility(View.GONE);
				Fragment fragemnt = new HomeLockScreen();
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				// replace removes any fragment already in the frame before it adds the PIN pad.
				ft.replace(R.id.fragment, fragemnt);
				ft.commit();
			}	
		}
}

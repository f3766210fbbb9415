/*
 * Supplies the two pages of the lock pager: page 0 is a SlideLock and page 1 a HomeLockScreen PIN
 * pad.
 */
package com.pelvalix.locker.themes;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    final int PAGE_COUNT = 2;
   
    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
    	// The HomeLockScreen built first is what gets returned for any index other than 0 or 1.
    	// Each call creates a new fragment and logs its index.
    	Fragment fragment = new HomeLockScreen();
    	Log.e("TAG","index : "+index);
    	if (index == 0){
    		fragment = new SlideLock();
            
        } else if (index == 1){
        	
        	 fragment = new HomeLockScreen();
        }
    	return fragment;
    }

    @Override
    public int getCount() {

        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are one-based, so position 0 gives "Page #1".
        return "Page #" + (position + 1);
    }


}

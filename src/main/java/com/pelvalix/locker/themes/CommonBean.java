/*
 * Keeps values in static fields so activities can share them without passing intents. These
 * include the header typeface that screens apply to their buttons and labels, and the background
 * index that ChangeBackground's thumbnails set and its save button reads. The values live in
 * memory for the lifetime of the process.
 */
package com.pelvalix.locker.themes;

import android.graphics.Bitmap;
import android.graphics.Typeface;

public class CommonBean {

	static Typeface header;
	public static int pin;
	public static String check_click;
	public static String sec_que;
	static Bitmap bmp;
	public static int position;

	public static String getSec_que() {
		return sec_que;
	}

	public static void setSec_que(String sec_que) {
		CommonBean.sec_que = sec_que;
	}

	public static String getCheck_click() {
		return check_click;
	}

	public static void setCheck_click(String check_click) {
		CommonBean.check_click = check_click;
	}

	public static Typeface getHeader() {
		return header;
	}

	public static void setHeader(Typeface header) {
		CommonBean.header = header;
	}

	public static Bitmap getBmp() {
		return bmp;
	}

	public static void setBmp(Bitmap bmp) {
		CommonBean.bmp = bmp;
	}

	public static int getPosition() {
		return position;
	}

	public static void setPosition(int position) {
		CommonBean.position = position;
	}

	public static int getPin() {
		return pin;
	}

	public static void setPin(int pin) {
		CommonBean.pin = pin;
	}

}

/*
 * Runs a two-step PIN change on a ten-key pad: the user first enters the stored four-digit PIN,
 * then a new one that replaces it. Each key press copies the button's label into temp and calls
 * pass_ckeck. pass_ckeck fills the next free of four slots, appends the digit to temppass and
 * calls ckeck on the fourth digit. ckeck tells the steps apart by the prompt text. While it reads
 * "Old Password" it compares against the PIN loaded in init, and once it reads "New Password" it
 * saves the entry as pass_pin and opens MenuActivity.
 */
package com.pelvalix.locker.themes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ChnagePassword extends Activity implements View.OnClickListener {
	Button one, two, three, four, five, six, seven, eight, nine, zero;
	/**
	 * Label of the last key pressed. onClick sets it just before pass_ckeck parses it, so button
	 * labels must be single digits.
	 */
	String temp;
	ImageView img1, img2, img3, img4;
	TextView temptext;
	/**
	 * Holds the digits entered so far as a number. Because it is an int, leading zeros drop, so
	 * 0123 is kept as 123.
	 */
	int temppass = 0;
	int flag1 = 0;
	int password;
	int oldpassword;
	int flag2 = 0, flag3 = 0, flag4 = 0;
	protected static final String PREFERENCE_STRING_NAME = "AppPrefs";
	TextView pass;
	int count = 0;
	SharedPreferences settings;
	SharedPreferences shared;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_pass_lock);
		// for init method
		init();
		// for click handler method
		clickhandler();
	}

	@SuppressLint("CutPasteId")
	// init method for load resources
	private void init() {
		one = (Button) findViewById(R.id.btn1);
		one.setTypeface(CommonBean.getHeader());
		two = (Button) findViewById(R.id.btn2);
		two.setTypeface(CommonBean.getHeader());
		three = (Button) findViewById(R.id.btn3);
		three.setTypeface(CommonBean.getHeader());
		four = (Button) findViewById(R.id.btn4);
		four.setTypeface(CommonBean.getHeader());
		five = (Button) findViewById(R.id.btn5);
		five.setTypeface(CommonBean.getHeader());
		six = (Button) findViewById(R.id.btn6);
		six.setTypeface(CommonBean.getHeader());
		seven = (Button) findViewById(R.id.btn7);
		seven.setTypeface(CommonBean.getHeader());
		eight = (Button) findViewById(R.id.btn8);
		eight.setTypeface(CommonBean.getHeader());
		nine = (Button) findViewById(R.id.btn9);
		nine.setTypeface(CommonBean.getHeader());
		zero = (Button) findViewById(R.id.btn0);
		zero.setTypeface(CommonBean.getHeader());
		img1 = (ImageView) findViewById(R.id.image1);
		img2 = (ImageView) findViewById(R.id.image2);
		img3 = (ImageView) findViewById(R.id.image3);
		img4 = (ImageView) findViewById(R.id.image4);
		pass = (TextView) findViewById(R.id.textPass);
		pass.setTypeface(CommonBean.getHeader());
		pass.setText("Old Password");
		settings = getSharedPreferences(PREFERENCE_STRING_NAME,
				MODE_PRIVATE);
		shared = getSharedPreferences(PREFERENCE_STRING_NAME,
				MODE_PRIVATE);
		// pass_pin must hold an integer string, or Integer.parseInt throws NumberFormatException
		// here.
		String passwd = shared.getString("pass_pin", "");
		oldpassword = Integer.parseInt(passwd);
	}

	// click handler method
	private void clickhandler() {
		one.setOnClickListener(this);
		two.setOnClickListener(this);
		three.setOnClickListener(this);
		four.setOnClickListener(this);
		five.setOnClickListener(this);
		six.setOnClickListener(this);
		seven.setOnClickListener(this);
		eight.setOnClickListener(this);
		nine.setOnClickListener(this);
		zero.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			temp = one.getText().toString();
			pass_ckeck();
			break;

		case R.id.btn2:
			temp = two.getText().toString();
			pass_ckeck();
			break;
		case R.id.btn3:
			temp = three.getText().toString();
			pass_ckeck();
			break;
		case R.id.btn4:
			temp = four.getText().toString();
			pass_ckeck();
			break;
		case R.id.btn5:
			temp = five.getText().toString();
			pass_ckeck();
			break;
		case R.id.btn6:
			temp = six.getText().toString();
			pass_ckeck();
			break;
		case R.id.btn7:
			temp = seven.getText().toString();
			pass_ckeck();
			break;
		case R.id.btn8:
			temp = eight.getText().toString();
			pass_ckeck();
			break;
		case R.id.btn9:
			temp = nine.getText().toString();
			pass_ckeck();
			break;
		case R.id.btn0:
			temp = zero.getText().toString();
			pass_ckeck();
			break;
		default:
			break;
		}

	}

	// password check method
	private void pass_ckeck() {
		// for first 4 digit
		if (flag1 == 0) {
			// flag1 to flag4 mark which circle is filled, so presses land in slots 1 to 4 in
			// order, and a fifth press before a reset changes nothing.
			flag1 = 1;
			count += 1;
			// Appends the digit in base ten: entering 1, 2, 3, 4 gives 1, 12, 123, then 1234.
			temppass = (temppass * 10) + Integer.parseInt(temp);
			img1.setImageResource(R.drawable.fill_circle);
			if (count == 4)
				ckeck();
		}

		else if (flag2 == 0) {
			flag2 = 1;
			count += 1;
			temppass = (temppass * 10) + Integer.parseInt(temp);
			img2.setImageResource(R.drawable.fill_circle);
			if (count == 4)
				ckeck();
		}

		else if (flag3 == 0) {
			flag3 = 1;
			count += 1;
			temppass = (temppass * 10) + Integer.parseInt(temp);
			img3.setImageResource(R.drawable.fill_circle);
			if (count == 4)
				ckeck();
		}

		else if (flag4 == 0) {
			flag4 = 1;
			count += 1;
			temppass = (temppass * 10) + Integer.parseInt(temp);
			img4.setImageResource(R.drawable.fill_circle);
			if (count == 4)
				ckeck();
		}

	}

	// check password validation
	private void ckeck() {
		// check with condition to password
		if (pass.getText().toString().equals("New Password")) {
			// The new PIN is stored as the decimal text of temppass, so an entry of 0123 is saved
			// as "123".
			password = temppass;
			// Writes only when the file has no key named AppPrefs. Otherwise the prompt stays on
			// New Password and nothing is saved.
			if (!settings.contains(PREFERENCE_STRING_NAME)) {
				SharedPreferences.Editor prefEditor = settings.edit();
				prefEditor.putString("pass_pin", password + "");
				prefEditor.commit();
				Log.e("New password", "pass_pin stored");
				pass.setText("Your Password is set");
				startActivity(new Intent(ChnagePassword.this,
						MenuActivity.class));
			}
		} else {
			password = temppass;
			// Cleared before the comparison so the next four digits start from 0 whichever way the
			// check goes.
			temppass = 0;
			// A match switches the prompt to New Password, which sends the next full entry to the
			// saving branch above.
			if (oldpassword == password) {
				if (!settings.contains(PREFERENCE_STRING_NAME)) {
					// The old PIN stays stored until the new one replaces it.
					pass.setText("New Password");
					img1.setImageResource(R.drawable.pass_circle);
					img2.setImageResource(R.drawable.pass_circle);
					img3.setImageResource(R.drawable.pass_circle);
					img4.setImageResource(R.drawable.pass_circle);
					flag1 = 0;
					flag2 = 0;
					flag3 = 0;
					flag4 = 0;
					count = 0;
				}
			} else {
				// A wrong old PIN clears the circles and counters so the user can retry from the
				// first slot, and the prompt stays Old Password.
				temppass = 0;
				img1.setImageResource(R.drawable.pass_circle);
				img2.setImageResource(R.drawable.pass_circle);
				img3.setImageResource(R.drawable.pass_circle);
				img4.setImageResource(R.drawable.pass_circle);
				flag1 = 0;
				flag2 = 0;
				flag3 = 0;
				flag4 = 0;
				count = 0;
			}
		}
	}
}

/*
 * Collects a four-digit PIN from the on-screen keypad twice, as an entry and then a confirmation,
 * and saves it when both match. Each tap passes from onClick to pass_ckeck, which fills the next
 * dot image and appends the digit to temppass. The fourth digit hands control to ckeck. The label
 * text in pass marks which step is running, and after a save the next screen depends on
 * CommonBean.getCheck_click().
 */
package com.pelvalix.locker.themes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressLint("CutPasteId") public class SetPassLock extends Activity implements OnClickListener{

	String temp;
	Button one, two, three, four, five, six, seven, eight, nine, zero;
	ImageView img1, img2, img3, img4;
	TextView pass,temptext;
	/**
	 * Digits entered so far, built as a number with the most significant digit first; it is reset
	 * to 0 at each step.
	 */
	int temppass = 0;
	
	/**
	 * flag1 to flag4 mark which of the four dots are filled, and count says how many are set.
	 */
	int flag1 = 0;
	int flag2 = 0;
	int flag3 = 0;
	int flag4 = 0;
	int count = 0;
	
	protected static final String PREFERENCE_STRING_NAME = "AppPrefs";
	int password,conformpassword;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_pass_lock);
		
		init();
		clickhandler();
	}

	@SuppressLint("CutPasteId") private void init() {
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
		
		temptext = new TextView(getApplicationContext());
	}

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

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			// The digit comes from the button's label, so each key's text must parse as one
			// integer.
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

	/**
	 * Fills the first dot whose flag is still 0. Once all four flags are set, further taps fall
	 * through every branch and are ignored until a reset clears them.
	 */
	private void pass_ckeck() {
		if (flag1==0) {
			flag1 = 1;
			count = count + 1;
			// Example: taps 1, 2, 3, 4 give ((1*10+2)*10+3)*10+4 = 1234. Leading zeros vanish, so
			// taps 0, 0, 1, 2 give 12.
			temppass = (temppass * 10) + Integer.parseInt(temp);
			img1.setImageResource(R.drawable.fill_circle);
			if (count==4) {
				ckeck();
			}
		} else if (flag2==0) {
			flag2 = 1;
			count = count + 1;
			temppass = (temppass * 10) + Integer.parseInt(temp);
			img2.setImageResource(R.drawable.fill_circle);
			if (count==4) {
				ckeck();
			}
		} else if (flag3==0) {
			flag3 = 1;
			count = count + 1;
			temppass = (temppass * 10) + Integer.parseInt(temp);
			img3.setImageResource(R.drawable.fill_circle);
			if (count==4) {
				ckeck();
			}
		} else if (flag4==0) {
			flag4 = 1;
			count = count + 1;
			temppass = (temppass * 10) + Integer.parseInt(temp);
			img4.setImageResource(R.drawable.fill_circle);
			if (count==4) {
				ckeck();
			}
		}
	}

	private void ckeck() {
		// The label doubles as the step marker: the first four digits arrive while it reads
		// anything else, and the second four arrive while it reads "Conform Password".
		if (pass.getText().toString().equals("Conform Password")) {
			conformpassword = temppass;
			pass.setText("Your Password is set");
			ckeck_password();
		} else {
			// First entry: keep it, relabel for confirmation, and clear the dots, flags and
			// counter so that the next four taps start fresh.
			password = temppass;
			temppass = 0;
			pass.setText("Conform Password");
			img1.setImageResource(R.drawable.pass_circle);
			img2.setImageResource(R.drawable.pass_circle);
			img3.setImageResource(R.drawable.pass_circle);
			img4.setImageResource(R.drawable.pass_circle);
			count = 0;
			flag1 = 0;
			flag2 = 0;
			flag3 = 0;
			flag4 = 0;
		}
	}
	
	private void ckeck_password() {
		// On a match the flags stay set, so the keypad stays inert while the next screen opens.
		if (password == conformpassword) {
			
			SharedPreferences settings = getSharedPreferences(PREFERENCE_STRING_NAME, MODE_PRIVATE);
			
			// The write happens only while the preferences hold no entry under the key "AppPrefs".
			// The PIN itself goes under "pass_pin" as the decimal text of password.
			if (!settings.contains(PREFERENCE_STRING_NAME)) {
				SharedPreferences.Editor prefEditor = settings.edit();
				prefEditor.putString("pass_pin", ""+password);
				prefEditor.commit();
				
				Log.e("shared..", "pass_pin stored");
				
				// The "forgot" path goes to the home screen and finishes this activity. The other
				// two paths open another activity and leave this one on the back stack.
				if(CommonBean.getCheck_click().equals("reset")){
					Intent intent = new Intent(getApplicationContext(),MenuActivity.class);
					startActivity(intent);
				}else if(CommonBean.getCheck_click().equals("forgot")){
					Intent startMain = new Intent(Intent.ACTION_MAIN);
					startMain.addCategory(Intent.CATEGORY_HOME);
					startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(startMain);
					finish();
				}else{
					Intent intent = new Intent(getApplicationContext(),SecurityQuestion.class);
					startActivity(intent);	
				}
			}

		}else {
			// Mismatch: everything is cleared and the label becomes "Password". Since that is not
			// "Conform Password", the next four digits replace password and the two-step entry
			// starts over.
			temppass = 0;
			pass.setText("Password");
			img1.setImageResource(R.drawable.pass_circle);
			img2.setImageResource(R.drawable.pass_circle);
			img3.setImageResource(R.drawable.pass_circle);
			img4.setImageResource(R.drawable.pass_circle);
			count = 0;
			flag1 = 0;
			flag2 = 0;
			flag3 = 0;
			flag4 = 0;
		}
	}
}

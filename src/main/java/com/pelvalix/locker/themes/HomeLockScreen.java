/*
 * Shows a four-digit PIN pad over an optional background image and unlocks when the entered digits
 * match the stored PIN. Each digit button goes through onClick into pass_ckeck, which fills the
 * next of four indicator circles and adds the digit to temppass. On the fourth digit,
 * ckeck_password compares that number with the "pass_pin" preference. A match opens the home
 * screen and finishes the host activity, while a mismatch shows a toast and clears all entry
 * state. The forgot link hands off to SecurityCheck after storing a "forgot" marker in CommonBean.
 */
package com.pelvalix.locker.themes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class HomeLockScreen extends Fragment implements OnClickListener {

	Button  one, two, three, four, five, six, seven, eight, nine, zero;
	ImageView img1, img2, img3, img4, backgroung_pic;
	/**
	 * Entry state: flag1 to flag4 mark which indicator circles are filled, count is how many
	 * digits have been entered (0 to 4), and temppass holds the digits so far as one decimal
	 * number. All of it is reset together, and only after a wrong PIN.
	 */
	int temppass = 0, flag1 = 0, flag2 = 0, flag3 = 0, flag4 = 0, count = 0;
	String temp,temppath;
	int password;
	int conformpassword;
	TextView pass, forgot;
	Typeface header;
	SharedPreferences shared;
	String PREFERENCE_STRING_NAME = "AppPrefs";
	Bitmap bmp;
	TextView temptext;
	

	public HomeLockScreen() {
	}
@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.home_lock_screen, container,false);
		// init must run before clickhandler, because the listeners are attached to the button and
		// text fields that init looks up.
		init(v);
		clickhandler();
		return v;
	}
	// init method
	@SuppressLint("CutPasteId") private void init(View v) {
		header = Typeface.createFromAsset(getActivity().getAssets(), "fonts/PHYLLISN.TTF");
	    one = (Button) v.findViewById(R.id.btn1);
		one.setTypeface(header);
		two = (Button) v.findViewById(R.id.btn2);
		two.setTypeface(header);
		three = (Button) v.findViewById(R.id.btn3);
		three.setTypeface(header);
		four = (Button) v.findViewById(R.id.btn4);
		four.setTypeface(header);
		five = (Button) v.findViewById(R.id.btn5);
		five.setTypeface(header);
		six = (Button) v.findViewById(R.id.btn6);
		six.setTypeface(header);
		seven = (Button) v.findViewById(R.id.btn7);
		seven.setTypeface(header);
		eight = (Button) v.findViewById(R.id.btn8);
		eight.setTypeface(header);
		nine = (Button) v.findViewById(R.id.btn9);
		nine.setTypeface(header);
		zero = (Button) v.findViewById(R.id.btn0);
		zero.setTypeface(header);
		img1 = (ImageView) v.findViewById(R.id.image1);
		img2 = (ImageView) v.findViewById(R.id.image2);
		img3 = (ImageView) v.findViewById(R.id.image3);
		img4 = (ImageView) v.findViewById(R.id.image4);
		backgroung_pic = (ImageView) v.findViewById(R.id.background_image);
		
		pass = (TextView) v.findViewById(R.id.text_Pass);
		pass.setTypeface(header);
		forgot = (TextView) v.findViewById(R.id.text_forgot);
		forgot.setTypeface(header);
		
		shared = getActivity().getSharedPreferences(PREFERENCE_STRING_NAME,Context.MODE_PRIVATE);
		temppath = shared.getString("back_image","");
		// The background path comes from the "back_image" preference. With the empty default,
		// nothing is decoded and the layout's own image stays in place.
		if(!temppath.equals("")){
		bmp = BitmapFactory.decodeFile(temppath);
		backgroung_pic.setImageBitmap(bmp);
		}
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
		forgot.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stores the forgot marker before starting SecurityCheck, then finishes the host
				// activity, which closes this lock screen.
				CommonBean.setCheck_click("forgot");
				startActivity(new Intent(getActivity(),SecurityCheck.class));
				getActivity().finish();
			}
		});

	}

	@Override
	public void onClick(View v) {

		// Every digit button takes its digit from its own label text, so each label must parse as
		// an integer when pass_ckeck reads temp.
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

	/**
	 * Fills the first empty slot of four, in order, and appends temp as the next decimal digit:
	 * pressing 1, 2, 3, 4 builds temppass as 1, 12, 123, 1234. Once all four flags are set, a
	 * press matches no branch and is ignored.
	 */
	private void pass_ckeck() {
		if (flag1 == 0) {
			flag1 = 1;
			count += 1;
			temppass = temppass * 10 + Integer.parseInt(temp);
			img1.setImageResource(R.drawable.fill_circle);
			if (count == 4) {

				ckeck_password();

			}
		} else {
			if (flag2 == 0) {
				flag2 = 1;
				count += 1;
				temppass = temppass * 10 + Integer.parseInt(temp);
				img2.setImageResource(R.drawable.fill_circle);
				if (count == 4) {
					ckeck_password();

				}
			} else {
				if (flag3 == 0) {
					flag3 = 1;
					count += 1;
					temppass = temppass * 10 + Integer.parseInt(temp);
					img3.setImageResource(R.drawable.fill_circle);
					if (count == 4) {
						ckeck_password();

					}

				} else {

					if (flag4 == 0) {
						flag4 = 1;
						count += 1;
						temppass = temppass * 10 + Integer.parseInt(temp);
						img4.setImageResource(R.drawable.fill_circle);
						if (count == 4) {
							ckeck_password();
						}
					}
				}
			}
		}
	}

	/**
	 * Compares the entered number with the stored "pass_pin" parsed as an integer, so leading
	 * zeros drop out on both sides. For example, stored "0123" parses to 123, and entering 0, 1,
	 * 2, 3 also builds 123, so they match.
	 */
	private void ckeck_password() {
		
		password = temppass;
		String passwd = shared.getString("pass_pin","");
		conformpassword = Integer.parseInt(passwd);
		if (password == conformpassword) {

			// On a match, launches the home screen as a new task and finishes the host activity.
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			getActivity().finish();

		} else {
			Toast.makeText(getActivity(), "Sorry Wrong Password",
					Toast.LENGTH_SHORT).show();
			// On a mismatch, every piece of entry state is cleared and all four circles return to
			// the empty drawable, so the next press starts again at slot one.
			temppass = 0;
			pass.setText("Password");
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

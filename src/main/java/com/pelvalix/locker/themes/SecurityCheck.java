/*
 * Shows the security question stored in the "AppPrefs" preferences and compares the typed answer
 * or email with the stored values. The answer is checked when one is typed; the email is checked
 * only when the answer is left empty. On a match, newactivity() reads CommonBean.getCheck_click()
 * to choose the next screen, either ChnagePassword or SetPassLock, and closes this one. A wrong
 * entry shows a toast and clears only the field that was checked, so the user can retry.
 */
package com.pelvalix.locker.themes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * @desc checks the security answer or email before the user may set a new
 *       password.
 * 
 */
public class SecurityCheck extends Activity {

	TextView sec_que, sec_email, sec_or; // TextView
	EditText sec_ans;
	EditText sec_email_ans;
	String email, answer; // String
	Button btn_ckeck;

	String pref_que, pref_ans, pref_email; // String Store value in
											// shared
											// references
	SharedPreferences shared; // SharedPreferences
	String PREFERENCE_STRING_NAME = "AppPrefs"; // SharedPreferences
												// Name
	Typeface fonts; // Typeface

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.secutity_check);

		init(); // Initialize all views

		/* Click Event Handler */
		clickhandler();
	}

	/**
	 * @function its initialize all visual views
	 * 
	 *           .
	 */
	private void init() {
		// The font is loaded before any view lookup because each view's setTypeface call below
		// uses it.
		fonts = Typeface.createFromAsset(getAssets(), "fonts/PHYLLISN.TTF"); // set
																				// Custom
																				// Fonts

		/** Cast TextView */
		sec_que = (TextView) findViewById(R.id.text_sec_que);
		sec_email = (TextView) findViewById(R.id.text_sec_email);
		sec_or = (TextView) findViewById(R.id.text_or);

		/** Set Typeface */
		sec_que.setTypeface(fonts);
		sec_email.setTypeface(fonts);
		sec_or.setTypeface(fonts);

		/** Cast EditText */
		sec_ans = (EditText) findViewById(R.id.edit_sec_ans);
		sec_email_ans = (EditText) findViewById(R.id.edit_sec_email);

		/** Set Typeface */
		sec_ans.setTypeface(fonts);
		sec_email_ans.setTypeface(fonts);

		/** Cast Button */
		btn_ckeck = (Button) findViewById(R.id.btn_sec_ans_check);
		/** Set Typeface */
		btn_ckeck.setTypeface(fonts);

		/** get shared values from shared prefs */
		shared = getSharedPreferences(PREFERENCE_STRING_NAME, MODE_PRIVATE);
		// A missing key gives "", so the question label is simply blank when no question has been
		// saved.
		pref_que = shared.getString("sec_que", ""); // set value
		pref_ans = shared.getString("sec_ans", "");
		pref_email = shared.getString("email", "");

		sec_que.setText(pref_que); // set value

	}

	/**
	 * @function It is a click Event Handler for this activity.
	 * 
	 * @note It will be called when user clicks the check button.
	 */
	private void clickhandler() {

		/** perform btn_ckeck button onclick event */
		btn_ckeck.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				answer = sec_ans.getText().toString();
				email = sec_email_ans.getText().toString();
				if (answer.equals("") && email.equals("")) {
					Toast.makeText(getApplicationContext(),
							"Please type security answer.", Toast.LENGTH_SHORT)
							.show();
				} else if (answer.length() == 0 && !email.equals("")) {
					/* no answer given, check the email instead */
					if (answer.equals("") || email.length() != 0) {
						if (email.equals(pref_email)) {
							newactivity();
						} else {
							Toast.makeText(getApplicationContext(),
									"Please type right email.",
									Toast.LENGTH_SHORT).show();
							sec_email_ans.setText("");
						}
					}
				} else {
					// The email is not consulted here even if it was filled in, so a wrong answer
					// fails even when the email is correct.
					if (answer.equals(pref_ans)) {
						newactivity();
					} else {
						Toast.makeText(getApplicationContext(),
								"Please type right answer.",
								Toast.LENGTH_SHORT).show();
						sec_ans.setText("");
					}
				}

			}
		});

	}

	/**
	 * @function if answer or email matched then switch activity.
	 * 
	 *           .
	 */
	protected void newactivity() {
		// "reset" and "forgot" both lead to SetPassLock. Any other value starts nothing and leaves
		// this screen open. finish() keeps Back from returning to this check.
		if (CommonBean.getCheck_click().equals("home")) {
			Intent i = new Intent(getApplicationContext(),
					ChnagePassword.class);
			startActivity(i);
			finish();
		} else if (CommonBean.getCheck_click().equals("reset")) {

			Intent i = new Intent(getApplicationContext(),
					SetPassLock.class);
			startActivity(i);
			finish();
		} else if (CommonBean.getCheck_click().equals("forgot")) {
			Intent i = new Intent(getApplicationContext(),
					SetPassLock.class);
			startActivity(i);
			finish();
		}
	}
}

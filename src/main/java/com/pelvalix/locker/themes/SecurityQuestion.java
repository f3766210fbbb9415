/*
 * Collects a security question from a spinner filled by QueAdapter, together with an answer, an
 * email and a contact number. It saves them in the "AppPrefs" preferences under the keys that
 * SecurityCheck later reads. It then sends the email and contact as URL query parameters through
 * InsertUserDetail, an AsyncTask. The request runs on a worker thread. onPostExecute then runs on
 * the UI thread, shows a toast with the result and opens MenuActivity when no exception occurred.
 */
package com.pelvalix.locker.themes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * @desc It stores the security question and answer locally and posts the
 *       email and contact number to the server.
 * 
 */
public class SecurityQuestion extends Activity {
	String PREFERENCE_STRING_NAME = "AppPrefs";
	String temp_que, temp_ans, ans_email, ans_contact;
	SharedPreferences shared;
	TextView textpass, textans, textque, textemail, textcontact;
	Spinner spiner;
	EditText security_answer, email, contact;
	Button set;

	/**
	 * The encoded email is appended directly after this prefix, so it must keep ending in
	 * "user_email=".
	 */
	String url = "http://screenlock.example/ExtraApps/ScreenLock/insert_user_master.php?user_email=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.security_question);

		init(); // Initialize all views

		clickhandler(); // Click Event Handler

		/* Questions supplied by the adapter */
		QueAdapter adpt = new QueAdapter(SecurityQuestion.this);
		// The adapter is attached after the listeners are registered, so the selection event it
		// triggers is delivered to the listener that sets temp_que.
		spiner.setAdapter(adpt);
	}

	/**
	 * @function its initialize all visual views
	 * 
	 *           .
	 */
	private void init() {

		/* TextView Declaration And Inasialization */
		spiner = (Spinner) findViewById(R.id.spinnerSecurity);
		textans = (TextView) findViewById(R.id.text_security_answer);
		textque = (TextView) findViewById(R.id.text_sequrity_Quetion_title);
		textemail = (TextView) findViewById(R.id.text_security_email);
		textcontact = (TextView) findViewById(R.id.text_security_contact);
		/* Edit Text Declaration And Inasialization */
		security_answer = (EditText) findViewById(R.id.edit_security_answer);
		email = (EditText) findViewById(R.id.edit_security_email);
		contact = (EditText) findViewById(R.id.edit_security_contact);
		/* Button Declaration And Inasialization */
		set = (Button) findViewById(R.id.btnSecurity);

		/* Set Fonts in All Views */
		set.setTypeface(CommonBean.getHeader());
		textans.setTypeface(CommonBean.getHeader());
		textque.setTypeface(CommonBean.getHeader());
		textemail.setTypeface(CommonBean.getHeader());
		textcontact.setTypeface(CommonBean.getHeader());
		security_answer.setTypeface(CommonBean.getHeader());
		email.setTypeface(CommonBean.getHeader());
		contact.setTypeface(CommonBean.getHeader());

		shared = getSharedPreferences(PREFERENCE_STRING_NAME, MODE_PRIVATE);
	}

	/**
	 * @function it's a Click Event Handler for this activity and Post details
	 *           on server.
	 * 
	 * @note It will be called when the user selects a question or clicks the
	 *       set button.
	 */
	private void clickhandler() {

		/** Click Event of Spiner */
		spiner.setOnItemSelectedListener(new OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// temp_que only ever gets a value from this callback. It holds the toString of the
				// most recently selected item, and that is what gets saved as "sec_que".
				temp_que = parent.getItemAtPosition(position).toString();

			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		/** handled Post Button Event */
		set.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				temp_ans = security_answer.getText().toString();
				ans_email = email.getText().toString();
				ans_contact = contact.getText().toString();
				// Only an empty answer stops the save. The email and contact checks are nested
				// inside this branch, so their toasts appear only when the answer is empty too.
				// For example, answer "x" with an empty email goes on to save and send "".
				if (temp_ans.equals("")) {
					security_answer.setFocusable(true);
					Toast.makeText(getApplicationContext(),
							"Please write answer", Toast.LENGTH_SHORT).show();
					if (ans_email.equals("")) {
						email.setFocusable(true);
						Toast.makeText(getApplicationContext(),
								"Please write email", Toast.LENGTH_SHORT)
								.show();
						if (ans_contact.equals("")) {
							contact.setFocusable(true);
							Toast.makeText(getApplicationContext(),
									"Please write contact number",
									Toast.LENGTH_SHORT).show();
						}

					}
				} else {
					// Both the save and the upload depend on the preferences not holding a key
					// equal to PREFERENCE_STRING_NAME. This activity never writes that key.
					if (!shared.contains(PREFERENCE_STRING_NAME)) {
						SharedPreferences.Editor prefEditor = shared.edit();
						// These keys must stay the same as the ones SecurityCheck reads
						// ("sec_que", "sec_ans", "email").
						prefEditor.putString("sec_que", temp_que);
						prefEditor.putString("sec_ans", temp_ans);
						prefEditor.putString("email", ans_email);
						prefEditor.putString("contact", ans_contact);
						// commit() writes synchronously, so the values are stored before the
						// upload begins.
						prefEditor.commit();

						/* send server string with GET method */
						String getURL = url + encodeParam(ans_email)
								+ "&user_contact=" + encodeParam(ans_contact);

						/** insert details on server side */
						InsertUserDetail insert_user_detail = new InsertUserDetail();
						insert_user_detail.execute(new String[] { getURL }); // post
																	// server
																	// values
																	// with GET
																	// method
					}
				}

			}
		});

	}

	/**
	 * UTF-8 is always supported on the Java platform, so the catch only turns the checked
	 * exception into an unchecked one.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * @desc get response server side.
	 * 
	 *       .
	 */
	public class InsertUserDetail extends AsyncTask<String, Void, Void> {

		private final HttpClient Client = new DefaultHttpClient();
		private String Content;

		/**
		 * Errors stays null on success. onPostExecute uses it as the only signal of failure.
		 */
		private String Errors = null;
		String data = "";
		int sizeData = 0;

		protected void onPreExecute() {
		}

		// Call after onPreExecute method
		protected Void doInBackground(String... urls) {
			try {
				/* post on server with GET method */
				URL url = new URL(urls[0]);
				URLConnection conn = url.openConnection();
				conn.setDoOutput(true);

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(conn.getInputStream()));
				StringBuilder sb = new StringBuilder();
				// The builder is still empty at this point, so this log entry is always blank.
				Log.i("String Builder is :", "" + sb);
				String line = null;

				// Read server values
				while ((line = reader.readLine()) != null) {
					// Append server response in string
					sb.append(line + "\n");
					Log.i("Read Line :", "" + line);
				}
				reader.close();

				// Content is only logged and is not checked when deciding success.
				Content = sb.toString(); // save response in string
				Log.i("Content String is  : ", Content);

			} catch (Exception ex) {
				// The fallback to toString() keeps Errors non-null even for an exception with no
				// message. Without it, 593 would report the failure as success.
				Errors = ex.getMessage() != null ? ex.getMessage() : ex.toString();
				Log.i("Error is :", Errors);
			}
			return null;
		}

		/**
		 * if successfully posted on server then open the menu else display
		 * error message on toast
		 */
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);

			// Success means only that no exception was thrown. Whatever the server returned is not
			// inspected.
			if (Errors != null) {
				// Display Errors.
				Toast.makeText(SecurityQuestion.this, "Error is : " + Errors,
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(SecurityQuestion.this, "Successfully",
						Toast.LENGTH_LONG).show();
				Intent in = new Intent(getApplicationContext(),
						MenuActivity.class);
				// This screen is not finished, so Back from MenuActivity returns to it.
				startActivity(in);
			}
		}
	}
}

/*
 * Shows the disclaimer layout with Agree and Exit buttons. init has to run before clickhandler
 * because the listeners are attached to the buttons that init looks up. Agree stores the flag
 * through AppPrefs and starts Splash again; Exit only finishes.
 */
package com.pelvalix.locker.themes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Shown by Splash until the user agrees. Agree stores the flag and goes back to Splash; Exit
 * closes.
 */
public class Disclaimer extends Activity {
	Button agree, exit;
	AppPrefs objPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disclaimer);
		init();
		clickhandler();
	}

	private void init() {
		agree = (Button) findViewById(R.id.btnAgree);
		exit = (Button) findViewById(R.id.btnExit);
		objPref = new AppPrefs(this);
	}

	private void clickhandler() {
		agree.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is stored as the string "true", which is the value StartTest reads back
				// through getDisclaimer_flag.
				objPref.setDisclaimer_flag("true");
				startActivity(new Intent(Disclaimer.this, Splash.class));
				// Finishing keeps the disclaimer out of the back stack, so Back from the restarted
				// Splash cannot return here.
				finish();
			}
		});
		exit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}

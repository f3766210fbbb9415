/*
 * Lets the user pick one of sixteen bundled backgrounds and save it as the background image.
 * onCreate builds the views, fills a horizontal strip with one thumbnail per drawable, then wires
 * the set button. That order matters because frame and clickhandler use views that init looks up.
 * Tapping a thumbnail stores its index in CommonBean and previews it on the layout. The set button
 * decodes the drawable at that stored index, writes it as a JPEG on external storage, records the
 * file path under back_image and opens MenuActivity.
 */
package com.pelvalix.locker.themes;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChangeBackground extends Activity {
	// Variables
	Button one, two, three, four, five, six, seven, eight, nine, zero,set_back;
	// variable declaration for drawable
	int frames[] = new int[] { R.drawable.back1, R.drawable.back2,
			R.drawable.back3, R.drawable.back4, R.drawable.back5,
			R.drawable.back6, R.drawable.back7, R.drawable.back8,
			R.drawable.back9, R.drawable.back10, R.drawable.back11,
			R.drawable.back12, R.drawable.back13, R.drawable.back14,
			R.drawable.back15, R.drawable.back16, };
	LinearLayout linear,back;
	String back_path;
	Bitmap bmp;
	String PREFERENCE_STRING_NAME = "AppPrefs";
	ImageView frameimage;
	/**
	 * init opens this on the AppPrefs file, and the set button both checks and writes it.
	 */
	SharedPreferences shared;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_background);
		init();
		frame();
		clickhandler();
	}

	// clickhandler method
	private void clickhandler() {
		set_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Uses the index stored by the last thumbnail tap. CommonBean.position is static,
				// so without a tap it holds whatever was set earlier in the process, or 0 by
				// default.
				bmp=BitmapFactory.decodeResource(getResources(), frames[CommonBean.getPosition()]);
				// Index 0 is fixed, so every save overwrites the same Image0.jpg. A null path
				// means the file could not be opened or written.
				back_path=saveImageToSD(bmp,0);
				Log.e("back_img","" + back_path);
				// Saving and leaving only happen when the image was written and the preferences
				// file holds no key named "AppPrefs". Otherwise the tap does nothing visible.
				if (back_path != null && !shared.contains(PREFERENCE_STRING_NAME)) {
					SharedPreferences.Editor prefEditor = shared.edit();
					prefEditor.putString("back_image", back_path);
					prefEditor.commit();
					startActivity(new Intent(getApplicationContext(),MenuActivity.class));
				}
			}
		});
	}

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
		linear = (LinearLayout) findViewById(R.id.horizontalScrollImage);
		back=(LinearLayout) findViewById(R.id.layout_background);
		TextView pass=(TextView) findViewById(R.id.textPass);
		set_back=(Button) findViewById(R.id.btnSet);
		shared=getSharedPreferences(PREFERENCE_STRING_NAME,
				MODE_PRIVATE);
		pass.setTypeface(CommonBean.getHeader());
		set_back.setTypeface(CommonBean.getHeader());
	}

	// method for the frame thumbnails
	private void frame() {
		for (int i = 0; i < frames.length; i++) {
			frameimage = new ImageView(getApplicationContext());
			// ViewGroup.LayoutParams sizes are in pixels, so each thumbnail is 80 by 100 px
			// whatever the screen density.
			frameimage.setLayoutParams(new ViewGroup.LayoutParams(
					80, 100));
			frameimage.setScaleType(ImageView.ScaleType.FIT_XY);
			frameimage.setPadding(5, 0, 0, 0);
			frameimage.setImageResource(frames[i]);
			// The tag carries the loop index into the listener. For the third thumbnail it is 2,
			// which the click parses back to pick frames[2].
			frameimage.setTag(i);
			frameimage.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					String position = arg0.getTag().toString();
					int pos = Integer.parseInt(position);
					CommonBean.setPosition(pos);
					back.setBackgroundResource(frames[pos]);
				}
			});

			linear.addView(frameimage);
		}
	}

	// for set image in background album
	private String saveImageToSD(Bitmap bmp, int i) {
		FileOutputStream fos = null;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Encodes at JPEG quality 100 into memory first, so the file is written in a single call
		// below.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, bytes);

		File file = new File(Environment.getExternalStorageDirectory()
				+ File.separator + "Background/");
		// mkdirs also creates any missing parent folders. If the folder still cannot be made,
		// opening the stream below throws FileNotFoundException and the method returns null.
		if (!file.exists())
			file.mkdirs();
		File imageFile = new File(file, "Image" + i + ".jpg");
		try {
			// A failure here is only logged, because the FileOutputStream below creates or
			// truncates the file anyway.
			imageFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos = new FileOutputStream(imageFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}

		try {
			fos.write(bytes.toByteArray());
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		return imageFile.getPath();
	}
}

/*
 * Builds and shows a one-button AlertDialog on the caller's context, with status choosing the
 * success or fail icon. The OK button's listener is empty, so a click only dismisses the dialog,
 * which the dialog does by default.
 */
package com.pelvalix.locker.themes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a one-button alert, with the success or fail icon by status.
 */
public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message,
			boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setIcon(status ? R.drawable.success : R.drawable.fail);
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				});
		alertDialog.show();
	}
}

/*
 * Sends the device's registration id to the push server. register builds a form-encoded body and
 * hands it to post, which makes one HTTP POST and throws IOException for any status other than
 * 200. register turns that outcome into one of two results: the registered-on-server flag plus a
 * success message, or a logged error plus a failure message. It never passes IOException on to its
 * caller.
 */
package com.pelvalix.locker.themes;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends the device's push registration id to the app's push server.
 */
public final class ServerUtilities {

	/**
	 * Posts regId, name and email to SERVER_URL. On success the device is marked registered on
	 * the server; either way the outcome is broadcast through displayMessage.
	 */
	static void register(final Context context, String name, String email, final String regId) {
		try {
			// Each value is URL-encoded as UTF-8, so an & or = inside a name or email cannot split
			// or corrupt the form fields.
			post(CommonUtilities.SERVER_URL, "regId=" + URLEncoder.encode(regId, "UTF-8")
					+ "&name=" + URLEncoder.encode(name, "UTF-8")
					+ "&email=" + URLEncoder.encode(email, "UTF-8"));
			// This line is reached only when post returned without throwing, meaning the server
			// answered 200.
			GCMRegistrar.setRegisteredOnServer(context, true);
			CommonUtilities.displayMessage(context, context.getString(R.string.server_registered));
		} catch (IOException e) {
			Log.e(CommonUtilities.TAG, "Failed to register on server: " + e);
			CommonUtilities.displayMessage(context, context.getString(R.string.server_register_error));
		}
	}

	private static void post(String endpoint, String body) throws IOException {
		// The body is encoded once, up front, so the bytes written match the charset declared in
		// Content-Type.
		byte[] bytes = body.getBytes("UTF-8");
		HttpURLConnection conn = (HttpURLConnection) new URL(endpoint).openConnection();
		try {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();
			int status = conn.getResponseCode();
			// Any status other than 200 counts as a failure, including other 2xx codes such as
			// 201.
			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			}
		} finally {
			// disconnect sits in finally so the connection is released on the error paths as well.
			conn.disconnect();
		}
	}
}

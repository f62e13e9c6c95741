/*
 * Two small UI helpers: one builds a ProgressDialog with the given message but does not show it,
 * and the other shows a short Toast at once.
 */
package com.jalralio.androidsdk.tw.common;

import android.app.ProgressDialog;
import android.content.Context;

public class WXCustomProgressDialog {
	public static ProgressDialog createDialog(Context context, String message) {
		ProgressDialog dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		return dialog;
	}

	public static void Toast(Context context, String text) {
		android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
	}
}

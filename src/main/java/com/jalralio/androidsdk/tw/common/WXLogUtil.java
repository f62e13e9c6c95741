/*
 * Debug log that writes only when the app's BuildConfig.DEBUG is true.
 */
package com.jalralio.androidsdk.tw.common;

import android.util.Log;

import com.drareren.eng.BuildConfig;

public class WXLogUtil {
	public static void d(String tag, String msg) {
		if (BuildConfig.DEBUG)
			Log.d(tag, msg);
	}
}

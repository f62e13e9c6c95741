/*
 * Parses the text after the first '?' (or the whole string if there is none) into a Bundle of
 * strings that are not URL-decoded.
 */
package com.jalralio.androidsdk.tw.common;

import android.os.Bundle;

public class WXCommon {
	public static Bundle parseUrl(String url) {
		Bundle parameters = new Bundle();
		for (String pair : url.substring(url.indexOf('?') + 1).split("&")) {
			// The limit of 2 keeps any '=' inside a value, so "c=x=y" gives c to "x=y"; a pair
			// with no '=' is dropped.
			String[] kv = pair.split("=", 2);
			if (kv.length == 2)
				parameters.putString(kv[0], kv[1]);
		}
		return parameters;
	}
}

/*
 * Builds SDK page URLs by appending the parameters in getParamBundle, encoded, as a query to
 * WXConfig.WXHost plus the page name; a null value becomes the text "null".
 */
package com.jalralio.androidsdk.tw.common;

import android.net.Uri;
import android.os.Bundle;

public class WXRequest {
	private final Bundle params = new Bundle();

	public Bundle getParamBundle() {
		return params;
	}

	public String getUrl(String page) {
		Uri.Builder builder = Uri.parse(WXConfig.WXHost + page).buildUpon();
		for (String key : params.keySet())
			builder.appendQueryParameter(key, String.valueOf(params.get(key)));
		return builder.toString();
	}
}

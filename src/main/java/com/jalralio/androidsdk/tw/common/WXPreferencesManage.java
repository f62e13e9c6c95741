/*
 * Keeps the signed-in user as the raw query string of the login result in private preferences, and
 * parses it back into a Play800UserEntity.
 */
package com.jalralio.androidsdk.tw.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalralio.androidsdk.tw.model.Play800UserEntity;

public class WXPreferencesManage {
	private final SharedPreferences preferences;

	public WXPreferencesManage(Context context) {
		preferences = context.getSharedPreferences("play800", Context.MODE_PRIVATE);
	}

	public Play800UserEntity getUserEntityInfo(String key) {
		String info = preferences.getString(key, null);
		return info == null ? null : new Play800UserEntity(WXCommon.parseUrl(info));
	}

	public void setUserEntityInfo(String key, String info) {
		// A null info removes the key, which is how logout makes later reads return null.
		preferences.edit().putString(key, info).apply();
	}
}

/*
 * Signed-in user built from the uid, username and token keys of a parsed login result. A missing
 * key gives null, and toString puts the three values on separate lines.
 */
package com.jalralio.androidsdk.tw.model;

import android.os.Bundle;

public class Play800UserEntity {
	private final String uid;
	private final String username;
	private final String token;

	public Play800UserEntity(Bundle bundle) {
		uid = bundle.getString("uid");
		username = bundle.getString("username");
		token = bundle.getString("token");
	}

	public String getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "uid:" + uid + "\nusername:" + username + "\ntoken:" + token;
	}
}

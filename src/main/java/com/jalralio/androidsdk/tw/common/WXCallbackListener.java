/*
 * Callbacks through which the SDK reports login, logout, payment, share and error results;
 * Play800ManageUser holds one, and store payments use the pay info's listener.
 */
package com.jalralio.androidsdk.tw.common;

import android.os.Bundle;

import com.jalralio.androidsdk.tw.user.Play800Error;

public interface WXCallbackListener {
	void shareCallBack(int result);

	void loginSuccess(Bundle bundle);

	void loginError(Play800Error error);

	void logoutSuccess();

	void paymentSuccess(Bundle bundle);

	void paymentError(Play800Error error);

	void onError(int errorCode, String msg);
}

/*
 * Immutable pair of error code and message passed to loginError and paymentError, such as -2 for
 * an unfinished store payment.
 */
package com.jalralio.androidsdk.tw.user;

public class Play800Error {
	private final int mErrorCode;
	private final String mErrorMessage;

	public Play800Error(int errorCode, String errorMessage) {
		mErrorCode = errorCode;
		mErrorMessage = errorMessage;
	}

	public int getMErrorCode() {
		return mErrorCode;
	}

	public String getMErrorMessage() {
		return mErrorMessage;
	}
}

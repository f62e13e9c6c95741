/*
 * Login dialog whose single button opens the login web page in Play800user_Center; the result
 * comes back as a query string in a message with what 18000 on the static handler. An error_code
 * other than "0" is reported through loginError and the dialog stays open. Otherwise the raw
 * string is saved as the signed-in user, the dialog closes, and loginSuccess gets the parsed
 * values.
 */
package com.jalralio.androidsdk.tw.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.jalralio.androidsdk.tw.common.WXCallbackListener;
import com.jalralio.androidsdk.tw.common.WXCommon;
import com.jalralio.androidsdk.tw.common.WXConfig;
import com.jalralio.androidsdk.tw.common.WXDialogTaskManage;
import com.jalralio.androidsdk.tw.common.WXPreferencesManage;
import com.jalralio.androidsdk.tw.common.WXRequest;
import com.jalralio.androidsdk.tw.user.Play800Error;
import com.jalralio.androidsdk.tw.user.Play800ManageUser;

import java.net.URLDecoder;

public class Play800Login extends Dialog {
	public static Handler handler;

	public Play800Login(Activity activity) {
		super(activity);
		Button account = new Button(activity);
		account.setText(activity.getResources().getIdentifier(
				"play800_account_login", "string", activity.getPackageName()));
		account.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(activity, Play800user_Center.class);
				it.putExtra("url", new WXRequest().getUrl("login"));
				activity.startActivity(it);
			}
		});
		setContentView(account);
		// The no-argument Handler binds to the Looper of the thread that builds it, so the dialog
		// must be built on a Looper thread such as the main one.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 18000)
					loginReturn((String) msg.obj);
			}
		};
	}

	private void loginReturn(String code) {
		Bundle result = WXCommon.parseUrl(code);
		String errorCode = result.getString("error_code");
		WXCallbackListener listener = Play800ManageUser.getInstance().listener;
		// A missing error_code counts as success; "error_code=3&error_msg=bad%20password" gives
		// code 3 with the message "bad password".
		if (errorCode != null && !"0".equals(errorCode)) {
			listener.loginError(new Play800Error(Integer.parseInt(errorCode),
					URLDecoder.decode(result.getString("error_msg"))));
			return;
		}
		// The whole raw string is stored, not the Bundle, so WXPreferencesManage can parse it
		// again later.
		new WXPreferencesManage(getContext()).setUserEntityInfo(WXConfig.WXTmpPFkey, code);
		dismiss();
		listener.loginSuccess(result);
	}

	@Override
	public void show() {
		super.show();
		// Registering in show means closeAllDialog reaches only dialogs that were actually shown.
		Play800BaseActivity.LoginDialog = this;
		WXDialogTaskManage.getInstance().addDialog(this);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		Play800BaseActivity.LoginDialog = null;
	}
}

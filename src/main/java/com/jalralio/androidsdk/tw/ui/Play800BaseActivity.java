/*
 * Base activity whose onCreate stores the latest instance in a static field; LoginDialog is set
 * and cleared by Play800Login's show and dismiss.
 */
package com.jalralio.androidsdk.tw.ui;

import android.app.Activity;
import android.os.Bundle;

public class Play800BaseActivity extends Activity {
	public static Activity context;
	/** 显示中的登录对话框, 否则为null */
	public static Play800Login LoginDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}
}

/*
 * Demo screen that drives the Play800ManageUser singleton. onCreate registers callListener and
 * portrait orientation, initializes the SDK, checks Google Play services and wires seven buttons
 * to onClick. Each button runs one SDK action or reads the stored user. Results come back
 * asynchronously through callListener, and each one is shown in an AlertDialog. Activity results
 * and the resume, pause and destroy events are forwarded to the singleton.
 */
package com.jalralio.androidsdk.tw.demo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.drareren.eng.R;
import com.jalralio.androidsdk.tw.common.BuoyManage;
import com.jalralio.androidsdk.tw.common.WXAppInfo;
import com.jalralio.androidsdk.tw.common.WXCallbackListener;
import com.jalralio.androidsdk.tw.common.WXConfig;
import com.jalralio.androidsdk.tw.common.WXLogUtil;
import com.jalralio.androidsdk.tw.common.WXPayAdapter;
import com.jalralio.androidsdk.tw.common.WXPreferencesManage;
import com.jalralio.androidsdk.tw.model.Play800UserEntity;
import com.jalralio.androidsdk.tw.model.WXBuoyPayInfoModel;
import com.jalralio.androidsdk.tw.user.Play800Error;
import com.jalralio.androidsdk.tw.user.Play800ManageUser;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "MainActivity";

	private TextView _callback_textview;

	/**
	 * testCode
	 */
	void printKeyHash() {

		// Looks up this demo package's own signatures and logs, for each one, the Base64 of its
		// SHA digest under the tag KeyHash:. A failed package lookup or a missing digest algorithm
		// is only logged.
		try {
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.jalralio.androidsdk.tw.demo",
					PackageManager.GET_SIGNATURES);

			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:",
						Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("KeyHash:", e.toString());
		} catch (NoSuchAlgorithmException e) {
			Log.d("KeyHash:", e.toString());
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		System.out.println("test");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        printKeyHash();
		_context = this;
		// The listener and the portrait orientation are handed to the singleton before init runs,
		// so both are already set when init is called.
		Play800ManageUser.getInstance().setCallbackListener(callListener);
		/** 横竖屏 */
		Play800ManageUser.getInstance().setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Play800ManageUser.getInstance().init(this);
		// checkPlayServices handles failure itself, by showing an error dialog or by closing the
		// activity.
		checkPlayServices();
		initView();
		WXLogUtil.d(TAG, "ScreenH:" + WXAppInfo.getInstance().ScreenH);
		WXLogUtil.d(TAG, "ScreenW：" + WXAppInfo.getInstance().ScreenW);
		WXLogUtil.d(TAG, "density：" + WXAppInfo.getInstance().density);
		WXLogUtil.d(TAG, "densityDpi：" + WXAppInfo.getInstance().densityDpi);
	}

	private Context _context;

	/**
	 * Returns true only when Google Play services report SUCCESS. A user-recoverable status shows
	 * the library's resolution dialog with PLAY_SERVICES_RESOLUTION_REQUEST. Any other status logs
	 * the problem and finishes the activity. Both failure paths return false.
	 */
	private boolean checkPlayServices() {
		final int status = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(this);
		if (status != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
				GooglePlayServicesUtil.getErrorDialog(status, this,
						PLAY_SERVICES_RESOLUTION_REQUEST).show();
			} else {
				Log.i(TAG, "This device is not supported");
				finish();
			}
			return false;
		}
		return true;
	}

	private void initView() {
		findViewById(R.id.login).setOnClickListener(this);
		findViewById(R.id.pay).setOnClickListener(this);
		findViewById(R.id.logout).setOnClickListener(this);
		findViewById(R.id.user_info).setOnClickListener(this);
		findViewById(R.id.show_buoy).setOnClickListener(this);
		findViewById(R.id.close_buoy).setOnClickListener(this);
		findViewById(R.id.share).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id; an id not listed here does nothing.
		if (v.getId() == R.id.logout) {
			/** 登出 */
			Play800ManageUser.getInstance().onLogout();
		} else if (v.getId() == R.id.login) {
			/** 彈出登錄對話框 */
			Play800ManageUser.getInstance().onSelectLoginTypeOpenView(this);

		} else if (v.getId() == R.id.pay) {
			/** 充值 */
			int n = new Random().nextInt(10000) + 1;
			// nextInt(10000) yields 0 to 9999, so the string passed to Payment runs from "1" to
			// "10000"; for example, a draw of 0 becomes "1".
			Play800ManageUser.getInstance().Payment(n + "");

		} else if (v.getId() == R.id.user_info) {
            // Reads the user saved in preferences under WXConfig.WXTmpPFkey. A null entity means
            // no logged-in user is stored and gets a fixed message; otherwise the entity's
            // toString is shown.
            WXPreferencesManage wxpreference = new WXPreferencesManage(this);
            Play800UserEntity entity = wxpreference.getUserEntityInfo(WXConfig.WXTmpPFkey);
            if(entity == null){
                dialog("当前未发现有登陆用户");
            }else{
                dialog(entity.toString());
            }

		} else if (v.getId() == R.id.show_buoy) {
			/** 显示浮球 */
			BuoyManage.getInstance(getApplicationContext()).showBuoy();
		} else if (v.getId() == R.id.close_buoy) {
			/** 关闭浮球 */
			BuoyManage.getInstance(getApplicationContext()).leaveBuoy();
		} else if (v.getId() == R.id.share) {
			// Share parameters go in as plain string keys (name, caption, description, link,
			// picture); the outcome arrives later in shareCallBack.
			Bundle params = new Bundle();
			params.putString("name", "Facebook SDK for Android");
			params.putString("caption",
					"Build great social apps and get more installs.");
			params.putString(
					"description",
					"The Facebook SDK for Android makes it easier and faster to develop Facebook integrated Android apps.");
			params.putString("link", "https://developers.facebook.com/android");
			params.putString("picture",
					"https://raw.github.com/fbsamples/ios-3.x-howtos/master/Images/iossdk_logo.png");
			Play800ManageUser.getInstance().shareResults(params);
		}
	}

	/** 監聽結果 */
	private WXCallbackListener callListener = new WXCallbackListener() {

		// callListener is built when the activity instance is created, so it already exists when
		// onCreate registers it. Apart from loginSuccess, each callback only shows its data in a
		// dialog.
		@Override
		public void shareCallBack(int result) {
			dialog("shareCallBack:" + result);
		}

		@Override
		public void loginSuccess(Bundle bundle) {
			dialog("" + bundle);
			// The pay adapter is installed only after a login succeeds. Each getPayInfo call
			// builds a new model: cp_order_id is "2015" followed by a random number from 0 to
			// 9999998 (a draw of 42 gives "201542"), and role and server values are fixed.
			Play800ManageUser.getInstance().setBuyPayAdapter(
					new WXPayAdapter() {
						@Override
						public WXBuoyPayInfoModel getPayInfo() {
							WXBuoyPayInfoModel payInfo = new WXBuoyPayInfoModel();
							payInfo.setCp_order_id("2015"
									+ new Random().nextInt(9999999));// 游戏订单号
							payInfo.setRoleid("J484521324");// 角色號
							payInfo.setRolename("Jayden");
							payInfo.setSid("7");// 伺服器ID
							// Pointing the model at callListener sends payment results back to
							// paymentSuccess and paymentError here.
							payInfo.setListener(callListener);
							return payInfo;
						}
					});
		}

		@Override
		public void loginError(Play800Error error) {
			dialog("code:" + error.getMErrorCode() + "msg:"
					+ error.getMErrorMessage());
		}

		@Override
		public void logoutSuccess() {
			dialog("退出成功！");
		}

		@Override
		public void paymentSuccess(Bundle bundle) {
			dialog("充值成功：" + bundle);
		}

		@Override
		public void paymentError(Play800Error error) {
			dialog("充值失败 errorCode:" + error.getMErrorCode() + " msg:"
					+ error.getMErrorMessage());
		}

		@Override
		public void onError(int errorCode, String msg) {
			dialog("Error-Code:" + errorCode + " msg:" + msg);
		}

	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every activity result is passed on unchanged to the SDK, after the platform's own
		// handling.
		Play800ManageUser.getInstance().onResult(requestCode, resultCode, data);
	}

	/**
	 * Shows msgString in an alert with a single button that only dismisses it.
	 */
	protected void dialog(String msgString) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(msgString);
		builder.setNegativeButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Both onResume overloads are called, the second with the Application; onPause and
		// onDestroy follow the same pattern.
		Play800ManageUser.getInstance().onResume();
		Play800ManageUser.getInstance().onResume(getApplication());
	}

	@Override
	protected void onPause() {
		super.onPause();
		Play800ManageUser.getInstance().onPause();
		Play800ManageUser.getInstance().onPause(getApplication());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Play800ManageUser.getInstance().onDestroy();
		Play800ManageUser.getInstance().onDestroy(getApplication());
	}

	private final int MSG = 1;

	/**
	 * Request code given to the Play services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 2000;

}

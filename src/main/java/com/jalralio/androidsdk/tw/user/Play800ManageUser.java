/*
 * Entry singleton for the host app. It keeps the callback listener, the pay adapter and the
 * Activity given to init, and it routes login, logout, user pages, payment, sharing and lifecycle
 * events. init must come before logout, the page and share methods, and the no-argument lifecycle
 * methods, because they use that Activity. openUserPage needs both a saved user and an adapter; it
 * builds a URL from the user's uid and token plus the pay info and opens it in Play800user_Center.
 * buoyPaused lets pause hide the buoy and resume bring it back.
 */
package com.jalralio.androidsdk.tw.user;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.jalralio.androidsdk.tw.common.BuoyManage;
import com.jalralio.androidsdk.tw.common.WXAppInfo;
import com.jalralio.androidsdk.tw.common.WXCallbackListener;
import com.jalralio.androidsdk.tw.common.WXConfig;
import com.jalralio.androidsdk.tw.common.WXDialogTaskManage;
import com.jalralio.androidsdk.tw.common.WXPayAdapter;
import com.jalralio.androidsdk.tw.common.WXPreferencesManage;
import com.jalralio.androidsdk.tw.common.WXRequest;
import com.jalralio.androidsdk.tw.model.Play800UserEntity;
import com.jalralio.androidsdk.tw.model.WXBuoyPayInfoModel;
import com.jalralio.androidsdk.tw.ui.Play800Login;
import com.jalralio.androidsdk.tw.ui.Play800user_Center;

public class Play800ManageUser {
	private static final int SHARE_REQUEST = 18001;
	private static Play800ManageUser instance;

	public WXPayAdapter adapter;
	public WXCallbackListener listener;
	private Activity activity;
	/** 暂停时隐藏的浮球 */
	private boolean buoyPaused;

	public static Play800ManageUser getInstance() {
		if (instance == null)
			instance = new Play800ManageUser();
		return instance;
	}

	public void setCallbackListener(WXCallbackListener listener) {
		this.listener = listener;
	}

	public void setScreenOrientation(int orientation) {
		WXConfig.WXDirection = orientation;
	}

	public void init(Activity activity) {
		this.activity = activity;
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		WXAppInfo info = WXAppInfo.getInstance();
		info.ScreenH = metrics.heightPixels;
		info.ScreenW = metrics.widthPixels;
		info.density = metrics.density;
		info.densityDpi = metrics.densityDpi;
	}

	public void onSelectLoginTypeOpenView(Activity activity) {
		new Play800Login(activity).show();
	}

	public void onLogout() {
		// Clearing the saved user and the adapter makes openUserPage and Payment fail with "请先登录"
		// until the next login and the next setBuyPayAdapter call.
		new WXPreferencesManage(activity).setUserEntityInfo(WXConfig.WXTmpPFkey, null);
		adapter = null;
		listener.logoutSuccess();
	}

	public void setBuyPayAdapter(WXPayAdapter adapter) {
		this.adapter = adapter;
	}

	public void Payment(String money) {
		openUserPage("pay", money);
	}

	public void openUserPage(String page, String money) {
		Play800UserEntity user = new WXPreferencesManage(activity).getUserEntityInfo(WXConfig.WXTmpPFkey);
		// Both checks are needed: the pay info comes from the adapter, so a signed-in user with no
		// adapter also gets error -1.
		if (user == null || adapter == null) {
			listener.onError(-1, "请先登录");
			return;
		}
		WXBuoyPayInfoModel payInfo = adapter.getPayInfo();
		WXRequest request = new WXRequest();
		Bundle params = request.getParamBundle();
		params.putString("uid", user.getUid());
		params.putString("token", user.getToken());
		// Only Payment passes money, so Payment("6") adds money=6 to the "pay" URL, while the
		// buoy's "center" page carries no money.
		if (money != null)
			params.putString("money", money);
		params.putString("cp_order_id", payInfo.getCp_order_id());
		params.putString("roleid", payInfo.getRoleid());
		params.putString("rolename", payInfo.getRolename());
		params.putString("sid", payInfo.getSid());
		Intent it = new Intent(activity, Play800user_Center.class);
		it.putExtra("url", request.getUrl(page));
		activity.startActivity(it);
	}

	public void shareResults(Bundle params) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, params.getString("name"));
		send.putExtra(Intent.EXTRA_TEXT, params.getString("description") + "\n" + params.getString("link"));
		// onResult hands this chooser's result code unchanged to shareCallBack, but only if the
		// host forwards its onActivityResult.
		activity.startActivityForResult(Intent.createChooser(send, null), SHARE_REQUEST);
	}

	public void onResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SHARE_REQUEST)
			listener.shareCallBack(resultCode);
	}

	public void onResume() {
		onResume(activity.getApplication());
	}

	public void onResume(Application application) {
		// Only a buoy hidden by onPause comes back; a buoy removed through leaveBuoy elsewhere
		// stays removed.
		if (buoyPaused) {
			buoyPaused = false;
			BuoyManage.getInstance(application).showBuoy();
		}
	}

	public void onPause() {
		onPause(activity.getApplication());
	}

	public void onPause(Application application) {
		// The |= keeps true over repeated pauses: a second onPause finds no buoy and gets false,
		// which must not lose the buoy already hidden.
		buoyPaused |= BuoyManage.getInstance(application).leaveBuoy();
	}

	public void onDestroy() {
		onDestroy(activity.getApplication());
	}

	public void onDestroy(Application application) {
		// Reset so that a later resume does not bring back the buoy removed here.
		buoyPaused = false;
		WXDialogTaskManage.getInstance().closeAllDialog();
		BuoyManage.getInstance(application).leaveBuoy();
	}
}

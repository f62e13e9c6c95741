package com.jalralio.androidsdk.tw.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.jalralio.androidsdk.tw.common.WXCommon;
import com.jalralio.androidsdk.tw.common.WXConfig;
import com.jalralio.androidsdk.tw.common.WXCustomProgressDialog;
import com.jalralio.androidsdk.tw.common.WXDialogTaskManage;
import com.jalralio.androidsdk.tw.common.WXRequest;
import com.jalralio.androidsdk.tw.user.Play800Error;
import com.jalralio.androidsdk.tw.user.Play800ManageUser;

import java.net.URLDecoder;

public class Play800user_Center extends Play800BaseActivity {
	private static final String TAG = "Play800user_Center";

	private WebView WX_wv_findpassword;
	private ImageView WX_iv_find_passwrod_close;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(WXConfig.WXDirection);
		// The layout, view ids and strings are looked up by name with getIdentifier against
		// context's package, so resources must exist under these exact names.
		setContentView(context.getResources().getIdentifier(
				"play800_webview_", "layout", context.getPackageName()));
		findViewById(
				context.getResources().getIdentifier("wx_webview_title_ll",
						"id", context.getPackageName())).setVisibility(View.GONE);

		WXCustomProgressDialog
				.createDialog(
                        this,
                        context.getString(context
                                .getResources()
                                .getIdentifier("FindActivity_alter", "string",
                                        context.getPackageName())));
		String _url = getIntent().getStringExtra("url");
		WX_wv_findpassword = findViewById(context.getResources()
				.getIdentifier("WX_wv_findpassword", "id",
						context.getPackageName()));
		WX_wv_findpassword.loadUrl(_url);
		Log.i(TAG, "loadUrl:" + _url);
		WX_wv_findpassword.getSettings().setJavaScriptEnabled(true);// 可用JS
		WX_wv_findpassword.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.NORMAL);

		/** 在js中调用本地java方法 */
		WX_wv_findpassword.addJavascriptInterface(new Object() {
			/** 关闭网页 */
			@JavascriptInterface
			public void closewebview() {
				finish();
			}

			@JavascriptInterface
			public void loginreturn(String code) {
				// The code is forwarded only while LoginDialog is set; it goes to
				// Play800Login.handler as obj, with what set to 18000.
				if (Play800user_Center.LoginDialog != null) {
					Message _msg = Play800Login.handler.obtainMessage();
					_msg.what = 18000;
					_msg.obj = code;
					Play800Login.handler.sendMessage(_msg);
				}
			}

			@JavascriptInterface
			public void OpenGooglePay(String uid, String site,
					String cp_order_id, String sid, String slogan) {
				Log.i(TAG, "JavascriptInterface:OpenGooglePay:" + uid);
				// Starts from WXRequest's common parameter bundle and adds the server id, order id
				// and numeric uid; site and slogan are not put in the bundle.
				Bundle bundle = new WXRequest().getParamBundle();
				bundle.putString("sid", sid);// 伺服器ID
				bundle.putString("cp_order_id", cp_order_id);// 游戏订单号
				bundle.putInt("uid", Integer.valueOf(StrTonum(uid)));
				System.out.println("openGooglePlay:" + bundle);
				new Play800PayGoogleList(context, bundle).show();
			}

			@JavascriptInterface
			public void OpenOneStorePay(String uid, String site, String cp_order_id,
                                        String serverid, String rolename) {
				// Same as OpenGooglePay, but opens the One Store list and takes the server id from
				// serverid.
				Log.i(TAG, "JavascriptInterface:OpenOneStorePay:" + uid);
				Bundle bundle = new WXRequest().getParamBundle();
				bundle.putString("sid", serverid);// 伺服器ID
				bundle.putString("cp_order_id", cp_order_id);// 游戏订单号
				bundle.putInt("uid", Integer.valueOf(StrTonum(uid)));
				System.out.println("OpenOneStorePay:" + bundle);
				new Play800PayOneStoreList(context, bundle).show();
			}

			@JavascriptInterface
			public void loadUrl(String url) {
                // The current page closes first. A URL under WXConfig.WXHost reopens in a new
                // instance of this activity; any other URL gets an ACTION_VIEW intent.
                finish();
				Intent it = url.startsWith(WXConfig.WXHost) ? new Intent(
						Play800user_Center.context, Play800user_Center.class)
						: new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				it.putExtra("url", url);
				Play800user_Center.context.startActivity(it);
				Log.i("xx", "loadUrl:" + url);
			}

			/**
			 * @param text
			 *            顯示內容
			 */
			@JavascriptInterface
			public void Toast(String text) {
				WXCustomProgressDialog.Toast(context, text);
			}

		}, "WXJsCallBack");

		WX_wv_findpassword.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// PaymentCallback sees every URL first. Returning true stops the WebView from
				// loading on its own: host URLs are loaded here explicitly, callback URLs are
				// consumed and other URLs open externally.
				super.shouldOverrideUrlLoading(view, url);
				Log.e("url", url);
				Context context = view.getContext();
				PaymentCallback(context, url);
				if (url.startsWith(WXConfig.WXHost))
					view.loadUrl(url);
				else if (!url.startsWith("http://androidcallback"))
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

				return true;
			}

			/** 解析充值返回URL */
			private boolean PaymentCallback(Context context, String url) {
				if (url.startsWith("http://androidcallback")) {
					Bundle parameters = WXCommon.parseUrl(url);
					String errorCode = parameters.getString("error_code");
					String order_id = parameters.getString("order_id");
					String cp_order_id = parameters.getString("cp_order_id");
					WXDialogTaskManage.getInstance().closeAllDialog();
					// A missing or "0" error_code counts as success. For example, order_id=A and
					// cp_order_id=B report a bundle with those two values; error_code=5 reports
					// Play800Error(5, decoded error_msg).
					if (errorCode != null && !"0".equals(errorCode)) {
						String errormsg = URLDecoder.decode(parameters
								.getString("error_msg"));
						// A result reaches a listener only when the adapter's getPayInfo returns a
						// model that carries one.
						if (Play800ManageUser.getInstance().adapter
								.getPayInfo() != null
								&& Play800ManageUser.getInstance().adapter
										.getPayInfo().getListener() != null)
							Play800ManageUser.getInstance().adapter.getPayInfo()
									.getListener()
									.paymentError(
											new Play800Error(Integer
													.parseInt(errorCode),
													errormsg));
					} else {
						Bundle bundle = new Bundle();
						bundle.putString("cp_order_id", cp_order_id);
						bundle.putString("order_id", order_id);
						if (Play800ManageUser.getInstance().adapter
								.getPayInfo() != null
								&& Play800ManageUser.getInstance().adapter
										.getPayInfo().getListener() != null)
							Play800ManageUser.getInstance().adapter.getPayInfo()
									.getListener().paymentSuccess(bundle);
					}
					// The activity closes after any callback URL, whether it reports success or
					// failure.
					finish();
				}
				return true;
			}
		});

		WX_iv_find_passwrod_close = findViewById(context
				.getResources().getIdentifier("WX_iv_find_passwrod_close", "id",
						context.getPackageName()));
		WX_iv_find_passwrod_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/** 攔截返回事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the previous page while the WebView has history; otherwise default key
		// handling applies.
		if (keyCode == KeyEvent.KEYCODE_BACK && WX_wv_findpassword.canGoBack()) {
			WX_wv_findpassword.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Keeps only the digits of _s. Each non-digit becomes a comma, and the non-empty pieces after
	 * the split are joined. For example, "u12-3" becomes ",12,3", which splits into "", "12", "3"
	 * and gives "123". Input with no digits gives "", which Integer.valueOf rejects with
	 * NumberFormatException.
	 */
	private String StrTonum(String _s) {
		String[] array =_s.replaceAll("[^0-9]", ",").split(",");
		StringBuilder _ss = new StringBuilder();
		for (String s : array) {
			if (s.length() > 0)
				_ss.append(s);
		}
		return _ss.toString();
	}
}

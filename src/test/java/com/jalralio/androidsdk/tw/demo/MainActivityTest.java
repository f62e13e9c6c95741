/*
 * Robolectric tests that drive the demo MainActivity through its buttons and check the SDK's
 * visible results, mostly by reading the message of the latest AlertDialog. signIn opens the login
 * dialog, follows its button to the login page, and feeds a result string to the page's
 * WXJsCallBack JavaScript interface. openedPage checks the path of the started Intent's URL and
 * builds that page. Tear-down resets StoreBilling.paid because the flag is static.
 */
package com.jalralio.androidsdk.tw.demo;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.view.*;
import android.webkit.*;
import android.widget.*;

import com.drareren.eng.R;
import com.jalralio.androidsdk.tw.ui.Play800BaseActivity;
import com.jalralio.androidsdk.tw.ui.Play800user_Center;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.lang.reflect.Method;

import billing.StoreBilling;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A login result with no error_code, which the SDK treats as success: uid 7, user amy.
	 */
	private static final String SIGNED_IN = "uid=7&username=amy&token=t1";
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	private final MainActivity activity = controller.get();

	@After
	public void stop() {
		controller.pause().stop().destroy();
		StoreBilling.paid = false;
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	private String shown() {
		// Every check reads the latest AlertDialog, so each step must raise a new one, or the
		// previous message is read again.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	private View content(Dialog dialog) {
		// The SDK dialogs set a single view as their content, so the first child is either the
		// login button or the product ListView.
		return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	private Play800user_Center openedPage(String path) {
		Intent it = shadowOf(activity).getNextStartedActivity();
		assertEquals(path, Uri.parse(it.getStringExtra("url")).getPath());
		return Robolectric.buildActivity(Play800user_Center.class, it).setup().get();
	}

	/**
	 * Calls every interface method with the given name by reflection, passing string arguments,
	 * then idles the main looper so work posted there runs before the test asserts.
	 */
	private void bridge(Activity page, String name, String... args) throws Exception {
		Object js = shadowOf((WebView) page.findViewById(R.id.WX_wv_findpassword)).getJavascriptInterface("WXJsCallBack");
		for (Method m : js.getClass().getMethods())
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				m.invoke(js, (Object[]) args);
			}
		shadowOf(getMainLooper()).idle();
	}

	private Play800user_Center signIn(String code) throws Exception {
		click(R.id.login);
		content(Play800BaseActivity.LoginDialog).performClick();
		Play800user_Center page = openedPage("/login");
		bridge(page, "loginreturn", code);
		return page;
	}

	private View ball() {
		View ball = null;
		// Fails if more than one ImageView is attached, so a double show is caught here; null
		// means no buoy.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews())
			if (v instanceof ImageView) {
				assertNull(ball);
				ball = v;
			}
		return ball;
	}

	@Test
	public void startsWithButtonsScreenInfoAndPlayServicesDialog() {
		String words = "";
		for (int id : new int[] { R.id.login, R.id.pay, R.id.logout, R.id.user_info, R.id.show_buoy, R.id.close_buoy, R.id.share })
			words += ((Button) activity.findViewById(id)).getText() + " ";
		assertEquals("登录 充值 登出 用户信息 显示浮球 关闭浮球 分享 ", words);
		// Counts MainActivity log lines that do not end in ":0" or ":0.0" (ASCII or full-width
		// colon); exactly four must carry non-zero values.
		assertEquals(4, ShadowLog.getLogsForTag("MainActivity").stream()
				.filter(log -> !log.msg.matches(".*[:：]0(\\.0)?")).count());
		// Robolectric installs no com.google.android.gms package, so the availability check
		// reports it missing and its error dialog is shown.
		assertTrue(shown().contains("Google Play services"));
	}

	@Test
	public void signInFailsThenSucceedsReplacesAndSignsOut() throws Exception {
		Play800user_Center page = signIn("error_code=3&error_msg=bad%20password");
		assertEquals("code:3msg:bad password", shown());
		// A failed login keeps the dialog open and LoginDialog set, so the second result can go
		// through the same page.
		assertTrue(Play800BaseActivity.LoginDialog.isShowing());
		bridge(page, "loginreturn", SIGNED_IN);
		assertNull(Play800BaseActivity.LoginDialog);
		assertTrue(shown().contains("uid=7"));
		signIn("uid=8&username=bob&token=t2");
		click(R.id.user_info);
		assertEquals("uid:8\nusername:bob\ntoken:t2", shown());
		click(R.id.logout);
		assertEquals("退出成功！", shown());
		click(R.id.user_info);
		assertEquals("当前未发现有登陆用户", shown());
	}

	@Test
	public void payNeedsSignInThenOpensPageReportsCallbackAndStoreLists() throws Exception {
		click(R.id.pay);
		assertTrue(shown().startsWith("Error-Code:"));
		signIn(SIGNED_IN);
		click(R.id.pay);
		Play800user_Center page = openedPage("/pay");
		// The lookaheads check each parameter regardless of its place in the query.
		assertTrue(page.getIntent().getStringExtra("url").matches(
				"(?=.*uid=7)(?=.*money=\\d)(?=.*cp_order_id=2015)(?=.*roleid=J484521324)(?=.*rolename=Jayden)(?=.*sid=7).*"));
		WebView web = (WebView) page.findViewById(R.id.WX_wv_findpassword);
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.shouldOverrideUrlLoading(web, "http://androidcallback?error_code=0&order_id=88&cp_order_id=2015123");
		assertTrue(shown().matches("充值成功(?=.*order_id=88)(?=.*cp_order_id=2015123).*"));
		assertTrue(page.isFinishing());
		client.shouldOverrideUrlLoading(web, "http://androidcallback?error_code=5&error_msg=no%20money");
		assertEquals("充值失败 errorCode:5 msg:no money", shown());
		// An ordinary URL and a URL sent through the loadUrl bridge are both handed on as
		// ACTION_VIEW intents, which the loop checks, and the WebView does not load them.
		client.shouldOverrideUrlLoading(web, "http://a.test/");
		bridge(page, "loadUrl", "http://a.test/");
		assertNotEquals("http://a.test/", shadowOf(web).getLastLoadedUrl());
		for (int i = 0; i < 2; i++)
			assertEquals(Intent.ACTION_VIEW, shadowOf(page).getNextStartedActivity().getAction());
		// The bridge opens the store list; tapping its first item buys while paid is false, so
		// purchase gives null and paymentError follows.
		bridge(page, "OpenGooglePay", "u12", "1", "c1", "7", "s");
		Dialog list = ShadowDialog.getLatestDialog();
		((ListView) content(list)).performItemClick(null, 0, 0);
		assertTrue(shown().startsWith("充值失败"));
		assertFalse(list.isShowing());
		// With paid set, purchase returns store, product and payload joined by '-', so here the
		// order id starts with "onestore-".
		StoreBilling.paid = true;
		bridge(page, "OpenOneStorePay", "u12", "1", "c1", "7", "s");
		((ListView) content(ShadowDialog.getLatestDialog())).performItemClick(null, 0, 0);
		assertTrue(shown().matches("充值成功.*order_id=onestore-.*"));
	}

	@Test
	public void ballShowsOnceHidesAndFollowsPauseAndResume() throws Exception {
		signIn(SIGNED_IN);
		click(R.id.show_buoy);
		click(R.id.show_buoy);
		assertNotNull(ball());
		click(R.id.close_buoy);
		assertNull(ball());
		click(R.id.show_buoy);
		// Pausing must hide the ball and resuming must restore it, which Play800ManageUser tracks
		// with buoyPaused.
		controller.pause();
		assertNull(ball());
		controller.resume();
		ball().performClick();
		openedPage("/center");
	}

	@Test
	public void shareRoundTrip() {
		for (int result : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED }) {
			click(R.id.share);
			// The share button starts a chooser for a result, and the ACTION_SEND intent sits
			// inside it as EXTRA_INTENT.
			Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://developers.facebook.com/android"));
			// Checks that the code reaches shareCallBack unchanged, for both OK (-1) and CANCELED
			// (0).
			shadowOf(activity).receiveResult(chooser, result, null);
			assertEquals("shareCallBack:" + result, shown());
		}
	}
}

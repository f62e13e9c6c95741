/*
 * Shared settings: the SDK page orientation, the preferences key of the signed-in user, and the
 * host that WXRequest puts before page names.
 */
package com.jalralio.androidsdk.tw.common;

import android.content.pm.ActivityInfo;

public class WXConfig {
	/** SDK页面的横竖屏 */
	public static int WXDirection = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	public static final String WXTmpPFkey = "WXTmpPFkey";
	public static String WXHost = "http://127.0.0.1:8080/";
}

/*
 * Singleton holding the screen size in pixels and the density, filled in by Play800ManageUser.init
 * from the display metrics.
 */
package com.jalralio.androidsdk.tw.common;

public class WXAppInfo {
	private static WXAppInfo instance;

	public int ScreenH;
	public int ScreenW;
	public float density;
	public int densityDpi;

	public static WXAppInfo getInstance() {
		if (instance == null)
			instance = new WXAppInfo();
		return instance;
	}
}

/*
 * Keeps at most one floating image over the screen. showBuoy adds it to the WindowManager as an
 * application overlay at the top-left, and a tap on it opens the user page "center". leaveBuoy
 * removes it and reports whether one was shown, which Play800ManageUser uses across pause and
 * resume.
 */
package com.jalralio.androidsdk.tw.common;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.jalralio.androidsdk.tw.user.Play800ManageUser;

public class BuoyManage {
	private static BuoyManage instance;
	private final Context context;
	private final WindowManager windowManager;
	private ImageView buoy;

	private BuoyManage(Context context) {
		this.context = context;
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public static BuoyManage getInstance(Context context) {
		if (instance == null)
			instance = new BuoyManage(context.getApplicationContext());
		return instance;
	}

	public void showBuoy() {
		if (buoy != null)
			return;
		buoy = new ImageView(context);
		buoy.setImageResource(context.getResources().getIdentifier(
				"play800_buoy", "drawable", context.getPackageName()));
		buoy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Play800ManageUser.getInstance().openUserPage("center", null);
			}
		});
		LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT,
				LayoutParams.TYPE_APPLICATION_OVERLAY,
				LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.START | Gravity.TOP;
		windowManager.addView(buoy, params);
	}

	/** 移除浮球, 返回是否显示过 */
	public boolean leaveBuoy() {
		// Returning false when nothing is shown stops a later resume from bringing back a buoy
		// that was never there.
		if (buoy == null)
			return false;
		windowManager.removeView(buoy);
		buoy = null;
		return true;
	}
}

/*
 * Remembers dialogs the SDK opens so that all of them can be dismissed at once, on destroy or
 * after a store payment.
 */
package com.jalralio.androidsdk.tw.common;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

public class WXDialogTaskManage {
	private static WXDialogTaskManage instance;
	private final List<Dialog> dialogs = new ArrayList<>();

	public static WXDialogTaskManage getInstance() {
		if (instance == null)
			instance = new WXDialogTaskManage();
		return instance;
	}

	public void addDialog(Dialog dialog) {
		dialogs.add(dialog);
	}

	public void closeAllDialog() {
		for (Dialog dialog : dialogs)
			dialog.dismiss();
		// A dialog dismissed elsewhere stays in the list until this clears it.
		dialogs.clear();
	}
}

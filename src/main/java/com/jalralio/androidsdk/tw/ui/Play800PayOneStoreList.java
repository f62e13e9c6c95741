/*
 * The same product list dialog, but its purchases go to the "onestore" store.
 */
package com.jalralio.androidsdk.tw.ui;

import android.content.Context;
import android.os.Bundle;

public class Play800PayOneStoreList extends Play800PayGoogleList {

	public Play800PayOneStoreList(Context context, Bundle bundle) {
		super(context, bundle, "onestore");
	}
}

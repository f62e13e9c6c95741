/*
 * Dialog that lists the product ids from the play800_pay_items array. Tapping one buys it from the
 * named store with the bundle's cp_order_id as payload, then closes every registered dialog. The
 * result goes to the pay info's listener: a null order id gives error -2, and otherwise
 * paymentSuccess gets cp_order_id and order_id. The public constructor uses "google", and the
 * protected one lets subclasses such as the onestore list pick their store.
 */
package com.jalralio.androidsdk.tw.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalralio.androidsdk.tw.common.WXCallbackListener;
import com.jalralio.androidsdk.tw.common.WXDialogTaskManage;
import com.jalralio.androidsdk.tw.user.Play800Error;
import com.jalralio.androidsdk.tw.user.Play800ManageUser;

import billing.StoreBilling;

public class Play800PayGoogleList extends Dialog {

	public Play800PayGoogleList(Context context, Bundle bundle) {
		this(context, bundle, "google");
	}

	protected Play800PayGoogleList(Context context, Bundle bundle, String store) {
		super(context);
		String[] items = context.getResources().getStringArray(
				context.getResources().getIdentifier("play800_pay_items", "array",
						context.getPackageName()));
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<>(context,
				android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String cp_order_id = bundle.getString("cp_order_id");
				String order_id = StoreBilling.purchase(store, items[position], cp_order_id);
				// This also dismisses this list, because the constructor registered it.
				WXDialogTaskManage.getInstance().closeAllDialog();
				// The listener is read after the purchase, so adapter must still be set when the
				// item is tapped; onLogout clears it.
				WXCallbackListener listener = Play800ManageUser.getInstance().adapter
						.getPayInfo().getListener();
				if (order_id == null) {
					listener.paymentError(new Play800Error(-2, "未完成付款"));
				} else {
					Bundle result = new Bundle();
					result.putString("cp_order_id", cp_order_id);
					result.putString("order_id", order_id);
					listener.paymentSuccess(result);
				}
			}
		});
		setContentView(list);
		WXDialogTaskManage.getInstance().addDialog(this);
	}
}

/*
 * Host-supplied order and role info, read when a user page opens or when a store payment ends.
 */
package com.jalralio.androidsdk.tw.common;

import com.jalralio.androidsdk.tw.model.WXBuoyPayInfoModel;

public interface WXPayAdapter {
	WXBuoyPayInfoModel getPayInfo();
}

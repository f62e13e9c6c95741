/*
 * Mutable holder that the host fills with cp_order_id, roleid, rolename and sid, plus a listener.
 * Play800ManageUser copies the four strings into user page URLs, and the store payment dialogs
 * report their results to the listener. A string that is never set stays null and appears as
 * "null" in those URLs.
 */
package com.jalralio.androidsdk.tw.model;

import com.jalralio.androidsdk.tw.common.WXCallbackListener;

public class WXBuoyPayInfoModel {
	private String cp_order_id;
	private String roleid;
	private String rolename;
	private String sid;
	private WXCallbackListener listener;

	public String getCp_order_id() {
		return cp_order_id;
	}

	public void setCp_order_id(String cp_order_id) {
		this.cp_order_id = cp_order_id;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public WXCallbackListener getListener() {
		return listener;
	}

	public void setListener(WXCallbackListener listener) {
		this.listener = listener;
	}
}

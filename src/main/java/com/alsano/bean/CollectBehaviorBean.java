/*
 * Builds a JSON string that describes one user event. The constructor sets url, create_time and
 * extra_info to empty strings and reads the channel name once. setParams fills the page, event,
 * extra data and keyword. makeParams reads the current session and writes all nine fields.
 */
package com.alsano.bean;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alsano.data.UserSession;
import com.alsano.util.BaseTool;

public class CollectBehaviorBean {
	private String create_time;
	private String event_name;
	private Object extra_info;
	private String page_name;
	private String timestamp;
	private String url;
	private String user_uuid;
	private String operaid;
	private String key_word;

	private Context context;

	public CollectBehaviorBean(Context context) {
		this.url = "";
		this.create_time = "";
		this.extra_info = "";
		this.context = context;
		this.operaid = new BaseTool().getChannelName(context);
	}

	public void setParams(String page_name, String event_name,
			Object extra_info, String key) {
		this.page_name = page_name;
		this.event_name = event_name;
		this.extra_info = extra_info;
		this.key_word = key;
	}

	/**
	 * The session is read on each call, so a login that happens later shows up in the next string.
	 * With no session, user_uuid and timestamp become empty strings, and user_uuid takes the
	 * nickName.
	 */
	public String makeParams() {
		RegistBean registBean = UserSession.getInstance().getRegistBean();
		if (registBean == null) {
			this.user_uuid = "";
			this.timestamp = "";
		} else {
			this.user_uuid = registBean.user.nickName;
			this.timestamp = registBean.timestamp;
		}

		JSONObject jsonObject = new JSONObject();
		jsonObject.put("url", this.url);
		jsonObject.put("page_name", this.page_name);
		jsonObject.put("event_name", this.event_name);
		jsonObject.put("user_uuid", user_uuid);
		// String concatenation stores the extra data as its text form, so a null value becomes the
		// text "null".
		jsonObject.put("extra_info", extra_info + "");
		jsonObject.put("create_time", create_time);
		jsonObject.put("timestamp", timestamp);
		jsonObject.put("key_word", key_word);

		jsonObject.put("operaid", operaid);

		return jsonObject.toJSONString();
	}

}

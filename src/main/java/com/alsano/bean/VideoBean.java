package com.alsano.bean;

import android.net.Uri;

public class VideoBean {
	/**
	 * hd, uhd and sd start as empty strings rather than null.
	 */
	public String hd = "";
	public String uhd = "";
	public String sd = "";
	public int duration;
	public VodBean vod;

	/**
	 * The stream to play: hd, else sd, else uhd, else the vod url; null without any.
	 */
	public Uri getPlayUri() {
		for (String url : new String[]{hd, sd, uhd}) {
			if (url != null && url.length() > 0) return Uri.parse(url);
		}
		return vod == null || vod.url == null ? null : Uri.parse(vod.url);
	}
}

/*
 * Holds a url, weixinId, head image, nickname, qrcode and status.
 */
package com.alsano.bean;

public class UserWXBean {
	public String url;
	public String weixinId;
	public String headImg;
	public String nickName;
	public String qrcode;
	public int status;
}

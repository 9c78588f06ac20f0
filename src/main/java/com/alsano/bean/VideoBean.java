package com.alsano.bean;

public class VideoBean {
	/**
	 * hd, uhd and sd start as empty strings rather than null.
	 */
	public String hd = "";
	public String uhd = "";
	public String sd = "";
	public int duration;
	public VodBean vod;
}

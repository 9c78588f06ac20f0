/*
 * Carries a command code with optional text, a focus flag and a position. Each constructor sets
 * only its own fields, and the rest stay null, false or 0.
 */
package com.alsano.bean;

public class EventBean {
	/**
	 * The page codes are the consecutive values 0xff00 to 0xff04.
	 */
	public static final int Page_Home_Classify = 0xff00;
	public static final int Page_Search_Key = 0xff01;

	public static final int Page_PersonalOrder = 0xff02;
	public static final int Page_PersonalHistory = 0xff03;
	public static final int Page_PersonalCoupon = 0xff04;

	public int position;
	public int cmd;
	public String conent;

	public boolean isFocus;

	public EventBean(int cmd) {
		this.cmd = cmd;
	}

	public EventBean(int cmd, String conent) {
		this.cmd = cmd;
		this.conent = conent;
	}

	public EventBean(int cmd, boolean isFocus, int position) {
		this.cmd = cmd;
		this.isFocus = isFocus;
		this.position = position;
	}
}

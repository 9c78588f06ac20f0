/*
 * Holds one coupon's code, batch, status, price, range, type and validity times.
 */
package com.alsano.bean;

public class CouponBean {
	public String create_time;
	public String batchNo;
	public String code;
	public int status;
	public float price;
	public int range;
	public String beginTime;
	public String endTime;
	public int type;
}

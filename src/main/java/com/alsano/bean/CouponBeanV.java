/*
 * Wraps a status code, a count and a list of coupons.
 */
package com.alsano.bean;

import java.util.List;

public class CouponBeanV {
	public int status;
	public int count;
	public List<CouponBean> data;
}

/*
 * Holds stock, countdown, prices, links, call numbers and detail-page settings for one goods
 * entry.
 */
package com.alsano.bean;

public class QianmiBean {
	public int stock;
	public int countDown;
	public String qianmiUrl;
	public String callNumber;
	public String callPrefix;
	public float price;
	public float reducedPrice;
	public String detailPrefix;
	public String detailPostfix;
	public int detailHeight;
	public int detailCount;
	public String qianmiAllUrl;
	public String qianmiQrcode;
	public String providerName;

	/**
	 * Uses reducedPrice unless it is exactly 0, so price 50 with reducedPrice 45 gives 45.
	 */
	public float getPrice() {
		return reducedPrice != 0 ? reducedPrice : price;
	}
}

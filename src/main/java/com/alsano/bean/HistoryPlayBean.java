/*
 * Holds one viewing-history record: product, name, image, time, description and price.
 */
package com.alsano.bean;

public class HistoryPlayBean {
	public String productId;
	public String goodsName;
	public String goodsImg;
	public String viewTime;
	public String goodsDesc;
	public float goodsPrice;
}

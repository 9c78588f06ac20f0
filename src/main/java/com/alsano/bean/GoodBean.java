/*
 * Holds a product whose effective price is reducedPrice unless that is exactly 0.
 */
package com.alsano.bean;

public class GoodBean {
	public float price;
	public float reducedPrice;

	public String name;
	public String image;

	public String productId;

	public float getPrice() {
		return reducedPrice != 0 ? reducedPrice : price;
	}
}

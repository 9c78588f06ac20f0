/*
 * Holds goods details; desc starts as an empty string, not null.
 */
package com.alsano.bean;

public class GoodItemInfoBean {
	public int id;
	public String productId;
	public String name;
	public String cartImage;
	public String image;
	public String desc = "";
	public String m4a;
	public QianmiBean qianmi;
}

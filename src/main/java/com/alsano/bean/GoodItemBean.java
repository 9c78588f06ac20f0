/*
 * Holds an item's display fields, goods details, video data, id, two images and a status.
 */
package com.alsano.bean;

public class GoodItemBean {
	public String number_list;
	public String imageUrl;
	public String name;

	public GoodItemInfoBean goods;
	public VideoBean video;

	public int id;

	public String cartImage;
	public String waitImage;

	public int status;
}

/*
 * Holds one search result's name, images, video data, id and goods.
 */
package com.alsano.bean;

public class SearchBean {
	public String name;

	public String number_list;
	public String imageUrl;

	public int videoFlag;
	public VideoBean video;

	public int id;
	public GoodBean goods;
}

/*
 * Pairs a product with its video data.
 */
package com.alsano.bean;

public class PlayBean {
	public GoodBean goods;
	public VideoBean video;
}

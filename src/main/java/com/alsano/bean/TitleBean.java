/*
 * Holds one title entry's name, image, link and type.
 */
package com.alsano.bean;

public class TitleBean {
	public String name;
	public String imageUrl;
	public String url;
	public int type;
}

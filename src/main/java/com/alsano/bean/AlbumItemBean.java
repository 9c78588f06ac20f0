/*
 * Holds one album entry's id, type, image and count, plus a video flag and video data.
 */
package com.alsano.bean;

public class AlbumItemBean {
	public int id;
	public int type;
	public String image;
	public int count;

	public int videoFlag;
	public VideoBean video;
}

/*
 * Holds two asset ids, a url and a content type; VideoBean plays this url when it has no direct
 * stream.
 */
package com.alsano.bean;

public class VodBean {
	public String folderAssetId;
	public String titleAssetId;
	public String url;
	public int contentType;
}

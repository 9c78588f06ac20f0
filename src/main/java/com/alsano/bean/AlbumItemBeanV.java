/*
 * Pairs an album entry id with its goods and a video flag.
 */
package com.alsano.bean;

public class AlbumItemBeanV {
	public int id;
	public GoodBean goods;
	public int videoFlag;
}

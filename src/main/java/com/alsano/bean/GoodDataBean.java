/*
 * Pairs an entry id and a video flag with its goods.
 */
package com.alsano.bean;

public class GoodDataBean {
	public int id;
	public int videoFlag;
	public GoodBean goods;
}

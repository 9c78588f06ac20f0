/*
 * Holds one album's id, type and name with its list of goods entries.
 */
package com.alsano.bean;

import java.util.List;

public class AlbumBean {
	public int id;
	public int type;
	public String name;
	public List<GoodDataBean> data;
}

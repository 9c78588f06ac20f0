/*
 * Groups a list of recommendations with one album.
 */
package com.alsano.bean;

import java.util.List;

public class HandpickBean {
	public List<RecommendBean> recommend;
	public AlbumBean album;
}

/*
 * Wraps a status code with lists of recommendations and albums.
 */
package com.alsano.bean;

import java.util.List;

public class HandpickBeanV {
	public int status;
	public List<RecommendBean> recommend;
	public List<AlbumBean> album;
}

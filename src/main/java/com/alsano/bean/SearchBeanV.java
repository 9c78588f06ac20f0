/*
 * Wraps a status code, a type, a count and a list of search results.
 */
package com.alsano.bean;

import java.util.List;

public class SearchBeanV {
	public int status;
	public int type;
	public int count;
	public List<SearchBean> data;
}

/*
 * Wraps a status code, a count and a list of history records.
 */
package com.alsano.bean;

import java.util.List;

public class HistoryPlayBeanV {
	public int status;
	public int count;
	public List<HistoryPlayBean> data;
}

/*
 * Wraps a status code, a count and a list of goods entries.
 */
package com.alsano.bean;

import java.util.List;

public class PublishSubjectBeanV {
	public int status;
	public int count;
	public List<GoodDataBean> data;
}

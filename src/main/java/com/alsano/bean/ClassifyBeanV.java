/*
 * Wraps a status code, a count and a list of categories.
 */
package com.alsano.bean;

import java.util.List;

public class ClassifyBeanV {
	public int status;
	public int count;
	public List<ClassifyBean> data;
}

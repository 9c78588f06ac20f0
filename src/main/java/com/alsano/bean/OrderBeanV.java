package com.alsano.bean;

import java.util.List;

/**
 * Pairs a status and count with the list of OrderBean entries.
 */
public class OrderBeanV {
	public int status;
	public int count;
	public List<OrderBean> data;
}

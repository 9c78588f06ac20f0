package com.alsano.bean;

import java.util.List;

/**
 * Wraps a status code and a list of title entries.
 */
public class TitleBeanV {
	public int status;
	public List<TitleBean> data;
}

/*
 * Holds one category's id, type, name and size.
 */
package com.alsano.bean;

public class ClassifyBean {
	public int id;
	public int type;
	public String name;
	public int size;
}

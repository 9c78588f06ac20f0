/*
 * Holds one image entry's id, type, image, name and two status values.
 */
package com.alsano.bean;

public class SubjectImageBean {
	public int id;
	public int type;
	public String image;
	public String name;
	public int status;
	public int activityStatus;
}

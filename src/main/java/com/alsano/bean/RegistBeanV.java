/*
 * Wraps a status code and the login result data.
 */
package com.alsano.bean;

public class RegistBeanV {
	public int status;
	public RegistBean data;
}

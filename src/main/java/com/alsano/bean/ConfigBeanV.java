/*
 * Wraps a status code and the configuration data.
 */
package com.alsano.bean;

public class ConfigBeanV {
	public int status;
	public ConfigBean data;
}

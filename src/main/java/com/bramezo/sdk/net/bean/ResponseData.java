/*
 * Holds the fields of one network response as public mutable fields with no behaviour; callers set
 * and read them directly.
 */
package com.bramezo.sdk.net.bean;

import java.util.Map;

public class ResponseData {
	public int flag;
	public String path;
	public String type;
	public int status;
	public Object data;
	public boolean isForm;// 是否提交 表单 true 是 ，false 不是
	public int extra;
	public String extraStr;
	/**
	 * isAnalyze starts true and retry starts at 1; every other field starts at zero, false or
	 * null.
	 */
	public boolean isAnalyze = true;
	public int retry = 1;
	public int limit;
	public int lazyDelay, miniDelay;
	public Object duobao, caipiao, joiners;
	public int count, joined;
	public String errorStack;
	public Map<String, Object> header;
}

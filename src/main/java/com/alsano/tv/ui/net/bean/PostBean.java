/*
 * Holds two strings, mainAds and params, for an advert upload.
 */
package com.alsano.tv.ui.net.bean;

/**
 * 上传广告参数
 */
public class PostBean {
    public String mainAds;
    public String params;
}

/*
 * Holds a video url, name, product id, play position and list index.
 */
package com.alsano.tv.ui.net.bean;

public class VideoPlayBean {
    public String url;
    public String name;
    public String productID;
    public int current;//当前播放位置
    public int playIndex;//数据集合的游标
}

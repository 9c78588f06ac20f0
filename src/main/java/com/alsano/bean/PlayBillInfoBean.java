/*
 * Holds a channel's id, type, name, logo, play URL, call number and status. maskFull defaults to
 * an empty string.
 */
package com.alsano.bean;

public class PlayBillInfoBean {
    public String id;
    public int type;
    public String name;
    public String logo;
    public String maskFull = "";
    public String playUrl;
    public String callNumber;
    public int status;
}

/*
 * Holds a channel item's id, name, logo, type and play URL.
 */
package com.alsano.bean;

public class DvbItemBean {
    public String id;
    public String name;
    public String logo;
    public int type;
    public String playUrl;
}

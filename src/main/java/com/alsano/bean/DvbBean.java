/*
 * Holds one channel-grid cell. getName returns the nested item's name, or an empty string when dvb
 * is null.
 */
package com.alsano.bean;

public class DvbBean {
    public int type = 0;
    public String id;
    public int videoFlag;
    public boolean isUnenable;
    public boolean isHolder;
    public boolean isReset;

    public DvbItemBean dvb;
    public String image;

    public String getName() {
        return (dvb != null) ? dvb.name : "";
    }
}

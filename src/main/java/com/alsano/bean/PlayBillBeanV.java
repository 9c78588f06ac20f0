/*
 * Wraps a list of schedule entries with an id, type, count, current time and status.
 */
package com.alsano.bean;

import java.util.List;

public class PlayBillBeanV {
    public String id;
    public int type;
    public int count;
    public String currentTime;
    public int status;
    public List<PlayBillBean> data;
}

/*
 * Holds one shared, lazily created session that carries the chosen DvbBean, a product id and a
 * goods item, so any code holding the instance can read or replace them.
 */
package com.alsano.data;

import com.alsano.bean.DvbBean;
import com.alsano.bean.GoodItemBean;

public class PlaySession {
    private static PlaySession session;

    /**
     * Starts null and is reached only through its getter and setter.
     */
    private DvbBean dvbInfo;

    public String productId;
    public GoodItemBean goodItem;

    public static PlaySession getInstance() {
        if (session == null) {
            session = new PlaySession();
        }
        return session;
    }

    public DvbBean getDvbInfo() {
        return dvbInfo;
    }

    public void setDvbInfo(DvbBean dvbInfo) {
        this.dvbInfo = dvbInfo;
    }

    public GoodItemBean getGoodItem() {
        return goodItem;
    }

    public void setGoodItem(GoodItemBean goodItem) {
        this.goodItem = goodItem;
    }
}

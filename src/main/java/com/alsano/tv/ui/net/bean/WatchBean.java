/*
 * Holds a ResultBean status with watched videos, each with goods name, image, price, view time and
 * product id.
 */
package com.alsano.tv.ui.net.bean;

import java.util.List;

/***
 * 看过的视频
 */
public class WatchBean extends ResultBean{

    public List<DataBean> data;

    public class DataBean {
        public String goodsName;
        public String goodsImg;
        public float goodsPrice;
        public String viewTime;
        public String productId;
    }
}

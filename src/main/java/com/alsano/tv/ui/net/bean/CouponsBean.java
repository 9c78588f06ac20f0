/*
 * Holds a ResultBean status with a list of coupon or redeem-code entries, each with batch, code,
 * validity times, price, range, status and type.
 */
package com.alsano.tv.ui.net.bean;

import java.util.List;

/***
 * 优惠券 兑换码
 */
public class CouponsBean extends ResultBean {

    public List<DataBean> data;

    public class DataBean {
        public String batchNo;
        public String beginTime;
        public String code;
        public String create_time;
        public String endTime;
        public float price;
        public String range;
        public int status;
        public String type;
    }
}

/*
 * Holds a ResultBean status with a list of orders, plus a static table that maps order status
 * codes to display text. The table is shared by every instance and is built by the first
 * constructor call, so OrderState stays null until some OrderBean is created. Status_0 through
 * Status_17 name the same codes as the table keys.
 */
package com.alsano.tv.ui.net.bean;

import java.util.HashMap;
import java.util.List;

/***
 * 订单信息
 */
public class OrderBean extends ResultBean {

    public List<DataBean> data;

    /**
     * Builds the shared table only while it is null, so later instances reuse the first table
     * built.
     */
    public OrderBean() {
        if(OrderState==null){
            OrderState=new HashMap<>();
            OrderState=initOrderState();
        }
    }

    public class DataBean {

        public String createTime;
        public String name = "";
        public String mobile;
        public String address;
        public String kdName = "";
        public String kdCode = "";
        public String code;
        public int status;
        /**
         * kdInfo defaults to text saying there is no information yet.
         */
        public String kdInfo = "暂无信息";
        public long goodsId;
        public String goodsName;
        public String goodsImg;
        public int count;
        public String kdTime;
        public float price;
        public long timeFlag;
    }

    /**
     * Keys run from -1 to 17, and a code outside that range gives null from get. -1 marks an
     * abnormal order amount and has no Status constant. Codes 6 and 16 map to the same
     * refund-success text.
     */
    public static HashMap<Integer, String> OrderState;
    private HashMap<Integer, String> initOrderState() {
        HashMap<Integer, String> list = new HashMap<Integer, String>();

        list.put(-1, "订单金额异常");
        list.put(0, "未付款");
        list.put(1, "提醒发货");
        list.put(2, "取消订单");
        list.put(3, "退款审核中");
        list.put(4, "退款中");
        list.put(5, "拒绝退款");
        list.put(6, "退款成功");
        list.put(7, "等待收货");
        list.put(8, "拣货");
        list.put(9, "装箱");
        list.put(10, "出库");
        list.put(11, "已收货");
        list.put(12, "退货审核中");
        list.put(13, "拒绝退货");
        list.put(14, "待用户填写物流信息");

        list.put(15, "退货成功,退款中");
        list.put(16, "退款成功");
        list.put(17, "退货中");

        return list;
    }

    public final static int Status_0 = 0;
    public final static int Status_1 = 1;
    public final static int Status_2 = 2;
    public final static int Status_3 = 3;
    public final static int Status_4 = 4;
    public final static int Status_5 = 5;
    public final static int Status_6 = 6;
    public final static int Status_7 = 7;
    public final static int Status_8 = 8;
    public final static int Status_9 = 9;
    public final static int Status_10 = 10;
    public final static int Status_11 = 11;
    public final static int Status_12 = 12;
    public final static int Status_13 = 13;
    public final static int Status_14 = 14;
    public final static int Status_15 = 15;
    public final static int Status_16 = 16;
    public final static int Status_17 = 17;
}

/*
 * Holds one order's goods, price, status, delivery and contact fields, plus a shared table that
 * maps each status code to a display label. The constructor builds the table as a static map on
 * first use. It stays null until the first OrderBean is created, and every later instance reuses
 * it. name, kdName and kdCode start empty, and kdInfo starts with a placeholder text.
 */
package com.alsano.bean;

import java.util.HashMap;

public class OrderBean {
	public String name = "";
	public String goodsName;
	public String goodsImg;
	public String goodsDesc;
	public long goodsId;
	public float price;
	public String code;
	public int count;
	public int status;
	public String kdName = "";
	public String kdCode = "";
	public String createTime;
	
	/** 物流最新状态对应的时间*/
	public String kdTime;
	/** 物流最新信息*/
	public String kdInfo = "暂无信息";

	public String address;
	
	public String mobile;
	
	public long timeFlag;

	public static final int Status_0 = 0;// 未支付
	public static final int Status_1 = 1;// 已支付
	public static final int Status_2 = 2;// 取消订单
	public static final int Status_3 = 3;// 退款审核中
	public static final int Status_4 = 4;// 退款中
	public static final int Status_5 = 5;// 已拒绝退款
	public static final int Status_6 = 6;// 退款成功
	public static final int Status_7 = 7;// 等待收货
	public static final int Status_8 = 8;// 拣货
	public static final int Status_9 = 9;// 装箱
	public static final int Status_10 = 10;// 出库
	public static final int Status_11 = 11;// 已收货
	public static final int Status_12 = 12;// 退货审核中
	public static final int Status_13 = 13;// 拒绝退货
	public static final int Status_14 = 14;// 待用户填写物流信息
	public static final int Status_15 = 15;// 退货成功,退款中
	public static final int Status_16 = 16;// 退款成功
	public static final int Status_17 = 17;// 退货中

	/**
	 * The keys run from -1 to 17. -1 has no matching Status constant, and a status outside this
	 * range gets null from get.
	 */
	public static HashMap<Integer, String> OrderState;

	public OrderBean() {
		if (OrderState == null) {
			OrderState = initOrderState();
		}
	}

	private HashMap<Integer, String> initOrderState() {
		HashMap<Integer, String> states = new HashMap<Integer, String>();
		states.put(-1, "订单金额异常");
		states.put(0, "未付款");
		states.put(1, "已付款");
		states.put(2, "取消订单");
		states.put(3, "退款审核中");
		states.put(4, "退款中");
		states.put(5, "拒绝退款");
		states.put(6, "退款成功");
		states.put(7, "等待收货");
		states.put(8, "拣货");
		states.put(9, "装箱");
		states.put(10, "出库");
		states.put(11, "已收货");
		states.put(12, "退货审核中");
		states.put(13, "拒绝退货");
		states.put(14, "待用户填写物流信息");
		states.put(15, "退货成功,退款中");
		states.put(16, "退款成功");
		states.put(17, "退货中");
		return states;
	}

}

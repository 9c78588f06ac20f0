package com.alsano.tv.config;

import com.alsano.data.NetUrl;

/**
 * Endpoints of the launcher, player and menu screens, on the server of
 * {@link NetUrl#SERVER_URL}. Those that the older screens also call are theirs.
 */
public class ApiUrls {

    /** 桌面格子 */
    public static final String LAUNCHER_DATA = NetUrl.SERVER_URL + "/front/launcher/data";
    /** 商品视频列表 */
    public static final String VIDEO_LIST = NetUrl.SERVER_URL + "/front/product/videos";
    /** 分类下的商品视频 */
    public static final String CATEGORY_VIDEO_LIST = NetUrl.SERVER_URL + "/front/product/category";
    /** 商品: its place in the video list */
    public static final String PRODUCT_DETAIL = NetUrl.SERVER_URL + "/front/product/detail";
    public static final String PRODUCT_DETAIL_URL = PRODUCT_DETAIL;
    public static final String PRODUCT_INFO = PRODUCT_DETAIL;
    /** 微信登录 */
    public static final String WX_LOGIN = NetUrl.WeiXinLogin;
    /** 退出登录 */
    public static final String LOGOUT = NetUrl.WeiXinExit;
    /** 订单 */
    public static final String ORDER_LIST = NetUrl.OrderList;
    /** 扫码查看订单 */
    public static final String ORDER_QR = NetUrl.ScanOrder;
    /** 观看历史 */
    public static final String WATCH_HISTORY = NetUrl.WatchedList;
    /** 优惠券 */
    public static final String COUPON_LIST = NetUrl.CouponsList;
    /** 统计 */
    public static final String STATISTICS = NetUrl.CollectBehavior;
}

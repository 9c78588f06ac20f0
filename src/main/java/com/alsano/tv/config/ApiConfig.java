/*
 * Gathers the server endpoints of the home screens as string constants. Each is either a path
 * appended to NetUrl.SERVER_URL or taken straight from NetUrl.
 */
package com.alsano.tv.config;

import com.alsano.data.NetUrl;

/**
 * Endpoints of the current home screens, on the server of {@link NetUrl#SERVER_URL}.
 */
public class ApiConfig {

    /** 设备登录 */
    public static final String DEVICE_LOGIN = NetUrl.DeviceLogin;
    /**
     * deviceApi is the same string as DEVICE_LOGIN, so either name reaches the device login
     * endpoint.
     */
    public static final String deviceApi = DEVICE_LOGIN;
    /** 配置信息 */
    public static final String APP_CONFIG = NetUrl.UserConfig;
    /**
     * configApi is the same string as APP_CONFIG; both names point at the config endpoint.
     */
    public static final String configApi = APP_CONFIG;
    /** 首页推荐视频 */
    public static final String homeApi = NetUrl.SERVER_URL + "/front/video/home";
    /** 热门专题 */
    public static final String hotThemeApi = NetUrl.SERVER_URL + "/front/video/hotTheme";
    /** 一元夺宝 */
    public static final String fightApi = NetUrl.SERVER_URL + "/front/goods/fight";
    /** 专题视频 */
    public static final String categoryApi = NetUrl.SERVER_URL + "/front/video/category";
    /** 相关视频 */
    public static final String videoApi = NetUrl.SERVER_URL + "/front/video/related";
    /** 商品详情 */
    public static final String goodsDetailApi = NetUrl.SERVER_URL + "/front/goods/detail";
    /** 开奖、夺宝轮询 */
    public static final String showGoodsUrl = NetUrl.SERVER_URL + "/front/goods/show";
    /** 下单 */
    public static final String ORDER_API = NetUrl.SERVER_URL + "/front/order/create";
}

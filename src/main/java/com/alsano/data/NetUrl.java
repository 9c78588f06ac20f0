/*
 * Holds the server base address and the full request URLs built from it. SERVER_URL comes from the
 * system property alsano.server, falling back to the fifth entry of SERVER_USRS. Every endpoint
 * except ScanOrder is SERVER_URL plus a path, concatenated once when the class initialises.
 * Because those constants are final and computed at that moment, assigning SERVER_URL later
 * changes none of them, so the property has to be set before NetUrl is first touched. Endpoints
 * ending in "?" are ready for a query string to be appended; the others end at the path.
 */
package com.alsano.data;

/**网络地址*/
public class NetUrl {
    /**
     * Private and read only by the SERVER_URL default, which takes index 4; the other four entries
     * are read nowhere in this class.
     */
    private static String[] SERVER_USRS = new String[]{
            "http://203.0.113.1",
            "http://cms.server.example",
            "http://203.0.113.2",
            "http://203.0.113.3:9997",
            "http://203.0.113.4:8081"};
    /**服务器地址: the setting alsano.server, else the last of the addresses above*/
    public static String SERVER_URL = System.getProperty("alsano.server", SERVER_USRS[4]);
    /**设备登录*/
    public static final String DeviceLogin = SERVER_URL + "/front/device/auth?";
    /**设备信息*/
    public static final String UserConfig = SERVER_URL + "/front/app/config";
    /**首页分类*/
    public static final String HomeClassify = SERVER_URL + "/front/template/menu";
    /**根据分类Id查询对应的发布方案*/
    public static final String PublishClassify = SERVER_URL + "/front/publish/byClassificationId?";
    /**根据专辑ID查询已发布的专辑的详细信息*/
    public static final String PublishSubject = SERVER_URL + "/front/publish/byAlbumId?";
    /**查询分类图片*/
    public static final String SubjectClassifyImage = SERVER_URL + "/front/classification/info?";
    /**查询专辑图片*/
    public static final String SubjectAlbumImage = SERVER_URL + "/front/publishAlbum/info?";
    /**搜索*/
    public static final String Search = SERVER_URL + "/front/search/publish?";
    /**首页*/
    public static final String HandPick = SERVER_URL + "/front/template/handpick";
    /**首页标题*/
    public static final String HomeTitle = SERVER_URL + "/front/template/button";
    /**根据id查询商品的详细信息*/
    public static final String GoodInfo = SERVER_URL + "/front/publish/info?";
    /**查询观看历史信息*/
    public static final String HistoryInfo = SERVER_URL + "/front/history/info?";
    /**退出用户*/
    public static final String WeiXinExit = SERVER_URL + "/front/device/wxLogout";
    /**微信用户登录*/
    public static final String WeiXinLogin = SERVER_URL + "/front/device/wxuser";
    /**扫码购物订单列表地址*/
    public static final String ScanOrder = "https://shop.example/shop/order_list";
    /**统计用户行为*/
    public static final String CollectBehavior = SERVER_URL + "/front/datastatistics/dataStatics";
    //-------------------------个人中心接口地址---------------------------------------
    /**查询用户订单列表*/
    public static final String OrderList = SERVER_URL + "/front/order/list?";
    /**查询用户观看历史列表*/
    public static final String WatchedList = SERVER_URL + "/front/history/list?";
    /**查询优惠券列表*/
    public static final String CouponsList = SERVER_URL + "/front/coupon/list?";
    /**直播频道信息*/
    public static final String PlayBillInfo = SERVER_URL + "/front/live/info?";
    /**直播节目单*/
    public static final String PlayBill = SERVER_URL + "/front/live/playbill?";
    /**查询下一条发布信息*/
    public static final String AutoNext = SERVER_URL + "/front/publish/nextInfo?";
}

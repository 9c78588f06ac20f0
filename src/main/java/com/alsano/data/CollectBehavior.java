/*
 * Sends one user-behaviour statistics event per call to the server's collection endpoint, and
 * defines the page, event and key strings that callers pass in. Each init call builds a
 * CollectBehaviorBean from the context and fills it with page, event, extra info and key. It then
 * hands the bean's parameters to a fresh UrlConnection, whose listener logs the server reply on
 * success. Event strings are not unique across pages: main_app_exit, switch_on_item,
 * open_page_main and others recur under several constants, so the server can tell them apart only
 * together with page_name.
 */
package com.alsano.data;

import android.content.Context;

import com.alsano.bean.CollectBehaviorBean;
import com.alsano.interfas.RequestResult;
import com.alsano.net.UrlConnection;
import com.alsano.util.LogSwitch;

/**统计事件*/
public class CollectBehavior {
    /**页面-loading*/
    public static final String PageName_Loading = "loading";
    /**页面-launcher*/
    public static final String PageName_Launcher = "launcher";
    /**页面-main*/
    public static final String PageName_Main = "main";
    /**页面-order*/
    public static final String PageName_Order = "order";
    //------------------------------------------------------------
    /**事件-退出到第三方应用*/
    public static final  String Loading_main_app_exit = "main_app_exit";
    /**事件-登录失败*/
    public static final  String Loading_log_in_fail = "log_in_fail";
    /**事件-登录成功*/
    public static final  String Loading_log_in_succeed = "log_in_succeed";
    /**事件-打开页面-load*/
    public static final  String Loading_open_page_load = "open_page_load";
    /**事件-打开页面-launcher*/
    public static final  String Loading_open_page_main = "open_page_launcher";
    /**事件-进入应用*/
    public static final  String Loading_main_app_enter = "main_app_enter";
    //------------------------------------------------------------
    /**事件-切换tab*/
    public static final  String Launcher_switch_on_item = "switch_on_item";
    /**事件-打开页面-历史*/
    public static final  String Launcher_open_page_history = "open_page_history";
    /**事件-打开页面-选择*/
    public static final  String Launcher_open_page_main = "open_page_main";
    /**事件-打开页面-优惠券*/
    public static final  String Launcher_open_page_coupon = "open_page_coupon";
    /**事件-打开页面-已购买*/
    public static final  String Launcher_open_page_buyed = "open_page_buyed";
    /**事件-退出到第三方应用*/
    public static final  String Launcher_main_app_exit = "main_app_exit";
    /**事件-进入页面*/
    public static final  String Launcher_enter_page_launcher = "enter_page_launcher";
    //------------------------------------------------------------
    /**事件-进入页面*/
    public static final  String Main_enter_page_main = "enter_page_main";
    /**事件-切换tab*/
    public static final  String Main_switch_on_item = "switch_on_item";
    /**事件-切换列表项*/
    public static final  String Main_switch_item_list = "switch_item_list";
    /**事件-切换列表末尾项*/
    public static final  String Main_switch_item_last = "switch_item_last";
    /**事件-打开页面-观看列表*/
    public static final  String Main_open_page_list = "open_page_list";
    /**事件-打开页面-观看历史*/
    public static final  String Main_open_page_history = "open_page_history";
    /**事件-退出到第三方应用*/
    public static final  String Main_main_app_exit = "main_app_exit";
    /**事件-打开页面-选择*/
    public static final  String Main_open_page_launcher = "open_page_launcher";
    /**事件-打开页面-订单*/
    public static final  String Main_open_page_order = "open_page_order";
    /**事件-打开页面-优惠券*/
    public static final  String Main_open_page_coupon = "open_page_coupon";
    /**事件-打开页面-已购买*/
    public static final  String Main_open_page_buyed = "open_page_buyed";
    /**事件-观看有效*/
    public static final  String Main_view_item_valid = "view_item_valid";
    //------------------------------------------------------------
    /**事件-打开页面-选择*/
    public static final  String Order_open_page_main = "open_page_main";
    /**事件-切换tab*/
    public static final  String Order_switch_on_item = "switch_on_item";
    /**事件-进入页面*/
    public static final  String Order_enter_page_order = "enter_page_order";
    //------------------------------------------------------------
    /**事件-切换tab-扫码购*/
    public static final  String Order_switchOnItem_qianmi = "qianmi";
    /**事件-切换tab-个人中心*/
    public static final  String Order_switchOnItem_profile = "profile";
    /**事件-切换tab-夺宝*/
    public static final  String Order_switchOnItem_duobao = "duobao";
    //------------------------------------------------------------
    /**按键-左*/
    public static final  String Key_Left = "KEY_LEFT";
    /**按键-右*/
    public static final  String Key_Right = "KEY_RIGHT";
    /**按键-上*/
    public static final  String Key_Up = "KEY_UP";
    /**按键-下*/
    public static final  String Key_Down = "KEY_DOWN";
    /**按键-确定*/
    public static final  String Key_Enter = "KEY_OK";
    /**按键-返回*/
    public static final  String Key_Back = "KEY_BACK";

    /**
     * Passed to every CollectBehaviorBean this instance creates.
     */
    private Context context;
    /**
     * Log tag; getSimpleName gives "CollectBehavior" unless a subclass is constructed, in which
     * case it is the subclass name.
     */
    private String TAG;
    public CollectBehavior(Context context) {
        this.context = context;
        TAG = this.getClass().getSimpleName();
    }

    /**
     * 统计事件, without a key
     */
    public void init(String page_name, String event_name, Object extra_info) {
        // Delegates with an empty string as key_word, so init(PageName_Main, Main_enter_page_main,
        // info) behaves as the four-argument call with key_word equal to "".
        init(page_name, event_name, extra_info, "");
    }

    /**
     * 统计事件
     * @param page_name  页面
     * @param event_name  事件
     * @param extra_info  扩展
     * @param key_word  按键值
     */
    public void init(final String page_name,final String event_name,final Object extra_info,final String key_word) {
        // A new bean and a new connection are made for each event, so no state is kept between
        // calls.
        CollectBehaviorBean dataStatics = new CollectBehaviorBean(context);
        dataStatics.setParams(page_name, event_name, extra_info, key_word);
        // The target is NetUrl.CollectBehavior, whose value was fixed when NetUrl was initialised.
        UrlConnection client = new UrlConnection(NetUrl.CollectBehavior, true);
        // makeParams runs after setParams, so it sees this event's values; those two calls must
        // stay in this order.
        client.setRequestListener(dataStatics.makeParams(), new RequestResult(){
            @Override
            public void success(String result, String url) {
                // page_name and event_name are final parameters so this anonymous callback can
                // read them; a logged line reads like 统计事件:loading->log_in_succeed followed by a
                // newline and the reply body.
                LogSwitch.i(TAG, "统计事件:" + page_name + "->" + event_name + "\n" + result);
            }
            @Override
            public void fail(String sError, int iError, String url) {
            }
        });
    }
}

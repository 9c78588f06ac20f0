package com.alsano.tv.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alsano.tv.model.UserInfo;
import com.alsano.tv.ui.net.bean.AuthorizeBean;
import com.alsano.tv.ui.net.bean.ICNAdDetailBean;
import com.bramezo.sdk.app.AppLifecycle;

/**
 * The one session of the app: the signed-in device user with its access token, the service phone
 * from the config, the WeChat user signed in on the menu and the advert to play before a video.
 * commit() saves the device user and phone set with save=true, and a new process reads them back.
 */
public class SessionContext {

    private static final String PREFS = "session";
    private static UserInfo userInfo;
    private static String serviceTel;
    private static boolean loaded;
    private static boolean dirty;
    private static AuthorizeBean authorize;
    private static ICNAdDetailBean adDetail;

    public static void setUserInfo(UserInfo info, boolean save) {
        load();
        userInfo = info;
        dirty |= save;
    }

    public static UserInfo getUserInfo() {
        load();
        return userInfo;
    }

    public static String getAccessToken() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.accessToken;
    }

    /** The signed-in user's phone, or "" without one. */
    public static String getUserPhone() {
        UserInfo info = getUserInfo();
        return info == null || info.user == null || info.user.phone == null ? "" : info.user.phone;
    }

    public static void setServiceTel(String tel) {
        load();
        serviceTel = tel;
        dirty = true;
    }

    public static String getServiceTel() {
        load();
        return serviceTel;
    }

    public static void setAuthorize(AuthorizeBean user) {
        authorize = user;
    }

    public static void setAdDetail(ICNAdDetailBean detail) {
        adDetail = detail;
    }

    /** The advert to play before a product video, or null for none. */
    public static ICNAdDetailBean getAdDetail() {
        return adDetail;
    }

    /** Saves the session if something was set to be saved. */
    public static void commit() {
        SharedPreferences prefs = prefs();
        if (!dirty || prefs == null) return;
        prefs.edit().putString("user", userInfo == null ? null : JSON.toJSONString(userInfo))
                .putString("tel", serviceTel).commit();
        dirty = false;
    }

    private static void load() {
        SharedPreferences prefs = prefs();
        if (loaded || prefs == null) return;
        loaded = true;
        String user = prefs.getString("user", null);
        userInfo = user == null ? null : JSON.parseObject(user, UserInfo.class);
        serviceTel = prefs.getString("tel", null);
    }

    private static SharedPreferences prefs() {
        return AppLifecycle.appContext == null ? null
                : AppLifecycle.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}

package com.alsano.tv.http;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alsano.tv.event.EventMessage;
import com.alsano.tv.service.MainService;
import com.alsano.tv.ui.net.bean.GlobalMsgBean;
import com.alsano.tv.ui.net.callback.GlobalMsgListener;
import com.bramezo.sdk.app.AppLifecycle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局消息: holds the messages that the app's poll ({@link MainService}) brings, lotteries
 * (EventMessage 25, arg 0) and draws (arg 1), and tells the screen that listens. Getting it starts
 * the poll; clear() ends both.
 */
public class GlobalMsgHolder {

    private static GlobalMsgHolder instance;
    public final List<GlobalMsgBean> msgList = new ArrayList<>();
    private GlobalMsgListener listener;

    public static GlobalMsgHolder getInstance() {
        if (instance == null) {
            instance = new GlobalMsgHolder();
            EventBus.getDefault().register(instance);
            AppLifecycle.appContext.startService(new Intent(AppLifecycle.appContext, MainService.class));
        }
        return instance;
    }

    public void setListener(GlobalMsgListener listener) {
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        if (event.type != 25 || event.payload == null || JSON.parseArray(event.payload.toString()).isEmpty()) return;
        String kind = event.arg == 0 ? "caipiao" : "duobao";
        msgList.add(JSON.parseObject("{\"" + kind + "\":" + event.payload + "}", GlobalMsgBean.class));
        if (listener != null) listener.onMessages(msgList);
    }

    /** The listening screen is gone. */
    public void release() {
        listener = null;
    }

    /** Drops the messages and ends the poll. */
    public void clear() {
        msgList.clear();
        listener = null;
        if (instance == this) {
            EventBus.getDefault().unregister(this);
            AppLifecycle.appContext.stopService(new Intent(AppLifecycle.appContext, MainService.class));
            instance = null;
        }
    }
}

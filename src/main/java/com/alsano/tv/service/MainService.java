/*
 * Polls a goods-show endpoint and rebroadcasts parts of each reply over EventBus. onCreate posts
 * the first poll after 3 s; pollRunnable hands off to pollHandler, which sends the request through
 * NetCache with this service as callback. Success and error both reschedule, so polling repeats
 * until destroy. A type-26 event cancels the pending poll and asks at once for the given id.
 */
package com.alsano.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alsano.tv.request.RequestBuilder;
import com.alsano.tv.config.ApiConfig;
import com.alsano.tv.event.EventMessage;
import com.alsano.util.LogSwitch;
import com.bramezo.sdk.net.http.NetCallback;
import com.bramezo.sdk.net.http.NetCache;
import com.bramezo.sdk.net.bean.ResponseData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主Service
 */
public class MainService extends Service implements NetCallback {
    private String logTag;
    /**
     * Set in onDestroy; stops a reply that arrives afterwards from restarting the poll chain.
     */
    private boolean destroyed;
    private Runnable pollRunnable = new Runnable() {
        public void run() {
            pollHandler.sendEmptyMessage(0);
        }
    };
    /**
     * Created with the main looper, since services are built on the main thread, so it and the
     * MAIN-mode EventBus handler share one thread. Any message polls with id 0, whatever its what.
     */
    private Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            requestGoodsShow(0);
        }
    };

    /**
     * A positive id is sent as a number; zero or negative sends an empty string, so the timed
     * poll's 0 becomes "".
     */
    private void requestGoodsShow(int showgoodsId) {
        RequestBuilder builder = RequestBuilder.create(ApiConfig.showGoodsUrl);
        if (showgoodsId > 0) {
            builder.put("showgoodsId", showgoodsId);
        } else {
            builder.put("showgoodsId", "");
        }
        NetCache.getInstance().request(this, builder.build());
    }

    @Override
    public void onDataReceived(ResponseData data) {

    }

    @Override
    public void onPollSuccess(ResponseData request, ResponseData response) {
        // caipiao is posted as subtype 0 even when its array is empty; duobao below is posted as
        // subtype 1 only when non-empty.
        if (response.caipiao != null) {
            JSONArray caipiaoItems = JSON.parseArray(response.caipiao.toString());
            EventBus.getDefault().post(new EventMessage(25, 0, caipiaoItems));
        }

        if (response.duobao != null) {
            JSONArray duobaoItems = JSON.parseArray(response.duobao.toString());
            LogSwitch.d(logTag, "--->duobao", "test");
            if (duobaoItems.size() > 0) {
                EventBus.getDefault().post(new EventMessage(25, 1, duobaoItems));
                LogSwitch.d(logTag, "--->duobao", duobaoItems.toJSONString());
            }
        }
        scheduleNextPoll();
    }

    /**
     * The next poll is scheduled only from the response callbacks. The 10 s gap therefore counts
     * from each reply, not from each send. A poll already pending is replaced, so two requests in
     * flight leave one chain; none is scheduled once the service is destroyed.
     */
    private void scheduleNextPoll() {
        pollHandler.removeCallbacks(pollRunnable);
        if (!destroyed) pollHandler.postDelayed(pollRunnable, 10000L);
    }

    /**
     * Failures reschedule too, so one bad reply does not end polling.
     */
    @Override
    public void onPollError(ResponseData request, ResponseData response, Exception e) {
        scheduleNextPoll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage event) {
        // Removing the pending poll first keeps one chain: the immediate request's reply schedules
        // the next one 10 s later.
        if (event.type == 26) {
            pollHandler.removeCallbacks(pollRunnable);
            requestGoodsShow(event.data);
            LogSwitch.d(logTag, "handleEvent", "EVENT_FINISH_PLAY id=" + event.data);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        logTag = getClass().getSimpleName();
        LogSwitch.d(logTag, "onCreate");
        super.onCreate();
        pollHandler.removeCallbacks(pollRunnable);
        pollHandler.postDelayed(pollRunnable, 3000);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // A request still in flight reaches scheduleNextPoll, which sees this flag and posts
        // nothing.
        destroyed = true;
        pollHandler.removeCallbacks(pollRunnable);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent is not
     * read.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

}

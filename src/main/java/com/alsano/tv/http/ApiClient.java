package com.alsano.tv.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alsano.tv.R;
import com.alsano.tv.ui.net.callback.ResponseCallback;
import com.alsano.util.BaseTool;
import com.bramezo.sdk.net.http.NetCache;

import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends {@link ApiRequest}s off the main thread and hands the reply's text to a
 * {@link ResponseCallback} on the main thread: onSuccess for any HTTP 200 reply (the screens read
 * its status), onFailure with the timeout or the network message otherwise. After cancel() no
 * more replies are handed on.
 */
public class ApiClient {

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private volatile boolean cancelled;

    public ApiClient(Context context) {
        this.context = context;
    }

    public void send(final ApiRequest request, final ResponseCallback callback) {
        cancelled = false;
        Object page = request.params.get("pageIdx");
        if (page != null) request.pageIndex = Integer.parseInt(String.valueOf(page));
        final Map<String, Object> params = new TreeMap<>(request.params);
        if (request.needSign) params.put("sign", sign(params));
        executor.execute(new Runnable() {
            public void run() {
                String body = null;
                String error = null;
                try {
                    body = NetCache.post(request.url, params);
                } catch (SocketTimeoutException e) {
                    error = context.getString(R.string.requesttimeout_checknet);
                } catch (Exception e) {
                    error = context.getString(R.string.requestfail_checknet);
                }
                final String reply = body;
                final String failure = error;
                handler.post(new Runnable() {
                    public void run() {
                        if (cancelled) return;
                        if (failure == null) callback.onSuccess(request, reply);
                        else callback.onFailure(request, failure);
                    }
                });
            }
        });
    }

    /** MD5 of the parameters in key order, as key=value joined by '&'. */
    static String sign(Map<String, Object> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (text.length() > 0) text.append('&');
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return new BaseTool().stringToMD5(text.toString());
    }

    public void cancel() {
        cancelled = true;
    }
}

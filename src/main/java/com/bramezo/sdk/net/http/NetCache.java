/*
 * A singleton that runs each request on a thread pool and posts its parameters as a form over
 * HttpURLConnection. It parses the JSON reply into a ResponseData with fastjson and hands the
 * outcome to the NetCallback on the main thread through a Handler. A request succeeds only on HTTP
 * 200 with status 2000. Each success is stored in cache under the path joined with the data's
 * string form, replacing any earlier entry.
 */
package com.bramezo.sdk.net.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alsano.tv.app.SessionContext;
import com.alsano.util.LogSwitch;
import com.bramezo.sdk.net.bean.ResponseData;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends requests over HTTP off the main thread and hands the parsed replies
 * ({status, data, ...} into a ResponseData) to a {@link NetCallback} on the main thread. The last
 * successful reply of each request is kept in {@link #cache}.
 */
public class NetCache {

    /**
     * A reply with any other status is still parsed and handed to onPollError as the response.
     */
    public static final int STATUS_OK = 2000;
    private static final NetCache instance = new NetCache();

    /** Last successful reply by request (url and parameters). */
    public final Map<String, ResponseData> cache = new ConcurrentHashMap<>();
    /**
     * The cached pool sets no limit on requests running at once; idle threads are reused.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NetCache getInstance() {
        return instance;
    }

    public void request(final NetCallback callback, final ResponseData request) {
        executor.execute(new Runnable() {
            public void run() {
                ResponseData response = null;
                Exception error = null;
                try {
                    response = send(request);
                    // A non-200 reply, a network failure or a parse failure throws out of send and
                    // is handled by the catch below.
                    if (response.status != STATUS_OK) {
                        error = new Exception("status " + response.status);
                    } else {
                        cache.put(key(request), response);
                    }
                } catch (Exception e) {
                    error = e;
                    // On an exception a fresh ResponseData carrying the path and the exception's
                    // text is built, so onPollError never gets a null response.
                    response = new ResponseData();
                    response.path = request.path;
                    response.errorStack = e.toString();
                }
                deliver(callback, request, response, error);
            }
        });
    }

    private void deliver(final NetCallback callback, final ResponseData request, final ResponseData response,
                         final Exception error) {
        handler.post(new Runnable() {
            public void run() {
                try {
                    callback.onDataReceived(request);
                    if (error == null) {
                        callback.onPollSuccess(request, response);
                    } else {
                        callback.onPollError(request, response, error);
                    }
                } catch (RuntimeException e) {
                    LogSwitch.e("NetCache", request.path, e);
                }
            }
        });
    }

    private static String key(ResponseData request) {
        return request.path + request.data;
    }

    /** Posts the request's parameters as a form, with the session's token, and parses the reply. */
    static ResponseData send(ResponseData request) throws Exception {
        // request.data must be a Map or null; anything else raises ClassCastException, which
        // request turns into an error reply.
        ResponseData response = JSON.parseObject(post(request.path, (Map<?, ?>) request.data), ResponseData.class);
        response.path = request.path;
        return response;
    }

    /**
     * Posts params as a form to url, with the session's access token as a header, and returns the
     * body of an HTTP 200 reply; any other reply or a network failure throws.
     */
    public static String post(String url, Map<?, ?> params) throws Exception {
        StringBuilder form = new StringBuilder();
        if (params != null) {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                // Pairs are URL-encoded and joined in the map's order: {a=1, b="x y"} becomes
                // a=1&b=x+y.
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting may take 5 s and each read 10 s; past that the call throws.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            String token = SessionContext.getAccessToken();
            if (token != null) connection.setRequestProperty("accessToken", token);
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // getResponseCode sends the request and reads the status line; only 200 goes on to the
            // body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies the body in 8 KB chunks until end of stream, then decodes it as UTF-8.
            for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            return body.toString("UTF-8");
        } finally {
            // Disconnects on every path, the throwing ones too.
            connection.disconnect();
        }
    }
}

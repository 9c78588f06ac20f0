package com.bramezo.sdk.net.http;

import com.bramezo.sdk.net.bean.ResponseData;

/**
 * The replies to a request sent through {@link NetCache}, on the main thread: first
 * onDataReceived, then onPollSuccess for status 2000 or onPollError for anything else.
 */
public interface NetCallback {

    void onDataReceived(ResponseData request);

    void onPollSuccess(ResponseData request, ResponseData response);

    void onPollError(ResponseData request, ResponseData response, Exception e);
}

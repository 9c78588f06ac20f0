package com.alsano.tv.ui.net.callback;

import com.alsano.tv.http.ApiRequest;

/**
 * The reply to an {@link ApiRequest}, on the main thread.
 */
public interface ResponseCallback {

    /** An HTTP 200 reply, whatever its status. */
    void onSuccess(ApiRequest request, String response);

    /** No reply, or an HTTP error. */
    void onFailure(ApiRequest request, String error);
}

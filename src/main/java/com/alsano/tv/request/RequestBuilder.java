package com.alsano.tv.request;

import com.bramezo.sdk.net.bean.ResponseData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds a request for {@link com.bramezo.sdk.net.http.NetCache}: the url and the form
 * parameters sent with it.
 */
public class RequestBuilder {

    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();

    private RequestBuilder(String url) {
        this.url = url;
    }

    public static RequestBuilder create(String url) {
        return new RequestBuilder(url);
    }

    public RequestBuilder put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder addParam(String key, Object value) {
        return put(key, value);
    }

    /** Asks for page pageIdx (from 1) of pageSize items. */
    public RequestBuilder paginate(int pageIdx, int pageSize) {
        put("pageIdx", pageIdx);
        return put("pageSize", pageSize);
    }

    public ResponseData build() {
        ResponseData request = new ResponseData();
        request.path = url;
        request.type = "POST";
        request.isForm = true;
        request.data = new LinkedHashMap<>(params);
        return request;
    }
}

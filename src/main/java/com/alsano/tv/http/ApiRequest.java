package com.alsano.tv.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request of the launcher, player and menu screens, sent by {@link ApiClient}. It keeps its
 * paging state: pageIndex follows the pageIdx it was last sent with, total is set by the screen
 * from the reply's count.
 */
public class ApiRequest {

    public final String url;
    public final Map<String, Object> params = new LinkedHashMap<>();
    /** True while the request is on its way. */
    public boolean loading;
    /** The page last asked for, 0 before the first. */
    public int pageIndex;
    public int pageSize = 15;
    public int total;
    /** Whether the parameters are sent with their signature. */
    public boolean needSign;

    public ApiRequest(String url) {
        this.url = url;
    }

    public void put(String key, Object value) {
        params.put(key, value);
    }

    public void addParam(String key, Object value) {
        put(key, value);
    }
}

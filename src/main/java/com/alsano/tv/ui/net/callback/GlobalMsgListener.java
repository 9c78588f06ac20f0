package com.alsano.tv.ui.net.callback;

import com.alsano.tv.ui.net.bean.GlobalMsgBean;

import java.util.List;

/**
 * Told of the global messages that have arrived, on the main thread.
 */
public interface GlobalMsgListener {

    void onMessages(List<GlobalMsgBean> messages);
}

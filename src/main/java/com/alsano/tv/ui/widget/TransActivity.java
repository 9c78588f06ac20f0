package com.alsano.tv.ui.widget;

import android.view.View;

import com.alsano.tv.event.EventMessage;
import com.alsano.widget.BaseActivity;

/**
 * Base of the launcher, player and menu screens: a {@link BaseActivity} (scaling, binding, then
 * initView and initData when the content is set) that takes its views' clicks and may take
 * EventBus messages.
 */
public abstract class TransActivity extends BaseActivity implements View.OnClickListener {

    public abstract void initView();

    @Override
    protected void initWidget() {
        initView();
    }

    /** An EventBus message; a screen that registers subscribes to it. */
    public void onEvent(EventMessage event) {
    }
}

/*
 * Base class for fragments. onCreateView gets the layout from the subclass's createView, resizes
 * it with ViewReset, binds ButterKnife fields, loads Preferences from the host activity, and then
 * calls initWidget and initData in that order. The created view is kept for getRootView. The
 * preference helpers depend on the instance set in onCreateView, so they work only after that
 * call. Lifecycle callbacks log with the class name, and onPause clears Glide's memory cache.
 */
package com.alsano.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alsano.data.Preferences;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {

    private View v;
    /**
     * Set from the runtime class name at the start of onCreateView.
     */
    private String TAG;
    private Preferences preferences;

    /**
     * 只需要实现这个方法进行简单的添加android视图即可。
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return 需要返回一个创建好的view作为这个Fragment的contentView。
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 抽象方法，初始化控件：findView
     */
    protected abstract void initWidget(View view);

    /**
     * 抽象方法 初始化数据,listener,adapter等
     */
    protected abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = this.getClass().getSimpleName();
        LogSwitch.i(TAG, "onCreateView");
        // The subclass view is resized and bound before initWidget receives it, so bound fields
        // are ready there.
        v = createView(inflater, container, savedInstanceState);
        new ViewReset().setViewsSize(v);
        ButterKnife.bind(this, v);
        // The host activity supplies the context, so the fragment must be attached when this runs.
        preferences = Preferences.getInstance(getActivity());
        initWidget(v);
        initData();
        return v;
    }

    @Override
    public void onStart() {
        LogSwitch.v(TAG, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogSwitch.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogSwitch.d(TAG, "onPause");
        super.onPause();
        Glide.get(getActivity()).clearMemory();
    }

    @Override
    public void onStop() {
        LogSwitch.v(TAG, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogSwitch.i(TAG, "onDestroy");
        super.onDestroy();
    }

    protected View getRootView() {
        return v;
    }

    protected View inflate(int res) {
        // attachToRoot false returns the inflated root itself, with LayoutParams built from the
        // throwaway LinearLayout; it is not added to any view.
        View view = getActivity().getLayoutInflater().inflate(res, new LinearLayout(getActivity()), false);
        new ViewReset().setViewsSize(view);
        return view;
    }

    protected void saveValuesByKey(String key, Object content) {
        preferences.setValuesByKey(key, content);
    }

    protected void saveValuesByKey(String key, String content) {
        preferences.setValuesByKey(key, content);
    }

    protected Object getValuesByKey(String key, Class<?> type) {
        return preferences.getValuesByKey(key, type);
    }

    protected String getValuesByKey(String key) {
        return preferences.getValuesByKey(key);
    }

    protected void setEventBus(boolean isRegister) {
        // Nothing records whether the fragment is registered, so callers must pair true and false
        // calls themselves; onDestroy here does not unregister.
        if (isRegister)
            EventBus.getDefault().register(this);
        else
            EventBus.getDefault().unregister(this);
    }
}

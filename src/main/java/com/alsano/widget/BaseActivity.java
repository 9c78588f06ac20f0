/*
 * Base class for activities. onCreate keeps the screen on, asks for translucent system bars on
 * KitKat and later, loads the shared Preferences and records the activity in ActivityManager;
 * onDestroy removes it again. Subclasses must call setContentView(int), which resizes the views
 * with ViewReset, binds ButterKnife fields and then calls initWidget followed by initData. The
 * preference helpers use the instance set in onCreate, so they only work after it. EventBus
 * registration is opt-in through setEventBusEnable and is undone in onDestroy.
 */
package com.alsano.widget;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.alsano.data.Preferences;
import com.alsano.util.ActivityManager;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;

import org.greenrobot.eventbus.EventBus;

public abstract class  BaseActivity extends FragmentActivity {

    private Preferences preferences;
    private EventBus eventBus;

    /**
     * 抽象方法：初始化控件
     */
    protected abstract void initWidget();

    /**
     * 抽象方法：设置数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are applied before super.onCreate and before any layout is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LogSwitch.i(TAG, "onCreate");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        super.onCreate(savedInstanceState);
        preferences = Preferences.getInstance(this);
        ActivityManager.add(this);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    protected void onStart() {
        LogSwitch.v(TAG, "onStart");
        super.onStart();
    }

    @Override
    protected void onResume() {
        LogSwitch.d(TAG, "onResume");
        super.onResume();
    }

    @Override
    protected void onPause() {
        LogSwitch.d(TAG, "onPause");
        super.onPause();
        // The Glide memory cache is cleared on every pause, so images shown again after resuming
        // have to be loaded into memory again.
        Glide.get(BaseActivity.this).clearMemory();
    }

    @Override
    protected void onRestart() {
        LogSwitch.v(TAG, "onRestart");
        super.onRestart();
    }

    @Override
    protected void onStop() {
        LogSwitch.v(TAG, "onStop");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogSwitch.i(TAG, "onDestroy");
        super.onDestroy();
        ActivityManager.remove(this);
        // A stored bus reference only exists if setEventBusEnable(true) ran; without it nothing is
        // unregistered.
        if (eventBus != null)
            setEventBusEnable(false);
    }

    @Override
    public void setContentView(int res) {
        super.setContentView(res);
        // Sizing runs on the content root after inflation and before binding, so initWidget and
        // initData see resized, bound views.
        ViewReset viewReset = new ViewReset();
        viewReset.setParams(this, 0);
        viewReset.setViewsSize(getWindow().getDecorView().findViewById(android.R.id.content));
        ButterKnife.bind(this);

        initWidget();

        initData();
    }

    public View inflate(int res) {
        // With attachToRoot true, LayoutInflater returns the new LinearLayout wrapper rather than
        // the layout's own root.
        View view = getLayoutInflater().inflate(res, new LinearLayout(this), true);
        new ViewReset().setViewsSize(view);
        return view;
    }

    public View inflate(int res, boolean attachToRoot) {
        // With attachToRoot false, the inflated root itself is returned, carrying LinearLayout
        // layout params from the throwaway parent.
        View view = getLayoutInflater().inflate(res, new LinearLayout(this), attachToRoot);
        new ViewReset().setViewsSize(view);
        return view;
    }

    protected View getRootView() {
        return getWindow().getDecorView().findViewById(android.R.id.content);
    }

    protected ViewGroup getRootViewGroup() {
        return (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
    }

    protected void saveValuesByKey(String key, Object content) {
        preferences.setValuesByKey(key, content);
    }

    /**
     * The compiler picks this overload for String arguments; both overloads call the same
     * Preferences method name.
     */
    protected void saveValuesByKey(String key, String content) {
        preferences.setValuesByKey(key, content);
    }

    protected Object readValuesByKey(String key, Class<?> type) {
        return preferences.getValuesByKey(key, type);
    }

    protected String readValuesByKey(String key) {
        return preferences.getValuesByKey(key);
    }

    protected void deleteValuesByKey(String key) {
        preferences.deleteValuesByKey(key);
    }

    public boolean isFinished() {
        // True once the support fragment manager has been destroyed along with the activity.
        return getSupportFragmentManager().isDestroyed();
    }

    protected void setEventBusEnable(boolean isEnable) {
        if (isEnable) {
            eventBus = EventBus.getDefault();
            eventBus.register(this);
        } else {
            // If no reference was stored, unregistering falls back to the default bus.
            if (eventBus != null)
                eventBus.unregister(this);
            else
                EventBus.getDefault().unregister(this);
        }
    }

    /**
     * getClass is evaluated per instance, so log tags carry the concrete subclass name.
     */
    private final String TAG = this.getClass().getSimpleName();
}

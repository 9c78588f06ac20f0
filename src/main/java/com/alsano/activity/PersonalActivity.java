/*
 * Personal account screen. initData reads a cached user from the "WeinXinUser" key. Without a user
 * it shows a login fragment; with one it shows the avatar and name, requests order, history and
 * coupon counts, and shows the selected tab's fragment. The three tab labels swap the content of a
 * single frame layout on focus or click, but only while a user is present. Each failed count
 * request is retried through the handler 5 seconds later, and it keeps retrying while the fragment
 * manager is alive. Logout sends an exit request; on success it clears the cache, counts and
 * fragments and returns to login.
 */
package com.alsano.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.fastjson.JSON;
import com.alsano.bean.CouponBeanV;
import com.alsano.bean.EventBean;
import com.alsano.bean.HistoryPlayBeanV;
import com.alsano.bean.OrderBeanV;
import com.alsano.bean.UserWXBean;
import com.alsano.data.NetUrl;
import com.alsano.interfas.PersonalLoginListener;
import com.alsano.interfas.RequestResult;
import com.alsano.net.LoadImage;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.LogSwitch;
import com.alsano.widget.BaseActivity;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.ToastUtil;
import com.quarevex.personal.CouponFragment;
import com.quarevex.personal.HistoryFragment;
import com.quarevex.personal.LoginFragment;
import com.quarevex.personal.OrderFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalActivity extends BaseActivity {
    @BindView(R.id.activity_personnal_tv_coupons)
    TextView tvCoupons;
    @BindView(R.id.activity_personnal_tv_history)
    TextView tvHistory;
    @BindView(R.id.activity_personnal_tv_order)
    TextView tvOrder;

    @BindView(R.id.activity_personnal_tv_back)
    TextView tvBack;
    @BindView(R.id.activity_personal_layout_userinfo)
    LinearLayout layoutUser;

    @BindView(R.id.activity_personnal_iv_userhead)
    ImageView ivUserhead;
    @BindView(R.id.activity_personnal_tv_username)
    TextView tvUsername;
    @BindView(R.id.activity_personnal_tv_exit)
    TextView tvExit;

    /**
     * This is the tab currently marked selected. onFocusChange compares against it so that
     * refocusing the same tab does nothing.
     */
    private View vLastSelected;
    /**
     * Null means no one is logged in. The tab handlers check it before switching fragments.
     */
    private UserWXBean userWX = null;

    private OrderFragment orderFragment;
    private CouponFragment couponFragment;
    private HistoryFragment historyFragment;
    private LoginFragment loginFragment;

    /**
     * These are message codes for the handler, each naming which count request to repeat.
     */
    private final int Flag_Order = 1;
    private final int Flag_History = 2;
    private final int Flag_Coupon = 3;

    // Retries a failed amount request once the delay has passed
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A delayed retry can arrive after the activity is gone. This check skips the request
            // and closes any toast instead.
            if (getSupportFragmentManager().isDestroyed()) {
                ToastUtil.close();
                LogSwitch.e(TAG, "页面已销毁!");
                return;
            }
            // Message codes other than the three flags are ignored.
            switch (msg.what) {
                case Flag_Order:
                    getOrderAmount();
                    break;
                case Flag_History:
                    getHistoryAmount();
                    break;
                case Flag_Coupon:
                    getCouponAmount();
                    break;
            }
        }
    };

    /**
     * Kept as a field so anonymous listeners can reach the activity, since this inside them means
     * the listener.
     */
    private final Context context = this;

    private final String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personnal);
        setEventBusEnable(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void initData() {
        // Each fragment is created once here and reused, so every switch swaps the same instances
        // in and out.
        loginFragment = new LoginFragment();
        orderFragment = new OrderFragment();
        historyFragment = new HistoryFragment();
        couponFragment = new CouponFragment();
        // A missing cache entry leaves userWX null, which leads to the login branch.
        String userCache = readValuesByKey("WeinXinUser");
        if (userCache != null) {
            userWX = JSON.parseObject(userCache, UserWXBean.class);
        }
        if (userWX == null) {
            layoutUser.setVisibility(View.GONE);
            // true means add, because the container is still empty on first display.
            switchFragment(loginFragment, true);
        } else {
            showUserInfo(userWX);
            // When no tab is selected yet, setSelectedFragment falls through to the order
            // fragment.
            setSelectedFragment(true);
        }
        // After a login, the login fragment is replaced (false) with the fragment of whichever tab
        // is selected.
        loginFragment.setLoginListener(new PersonalLoginListener() {
            @Override
            public void result(UserWXBean userWX) {
                showUserInfo(userWX);
                setSelectedFragment(false);
            }
        });
        // Order is the default tab. Because vLastSelected is already tvOrder, the focus callback
        // triggered by requestFocus changes nothing.
        vLastSelected = tvOrder;
        vLastSelected.setSelected(true);
        vLastSelected.requestFocus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Only cmd 65282 is handled; its conent value is shown in brackets after the order label.
        if (event.cmd == 65282) {
            tvOrder.setText(getString(R.string.order) + "(" + event.conent + ")");
        }
    }

    /**
     * Storing the user first enables the guarded tab switches. The three count requests are then
     * started one after another, each with its own retry.
     */
    private void showUserInfo(UserWXBean userWX) {
        this.userWX = userWX;
        layoutUser.setVisibility(View.VISIBLE);
        new LoadImage(context).showImage(userWX.headImg, ivUserhead, true);
        tvUsername.setText(userWX.nickName);
        getOrderAmount();
        getHistoryAmount();
        getCouponAmount();
    }

    /**
     * bool picks add (true) or replace (false). Tabs are checked in the order order, history,
     * coupons, with order as the fallback, and the chosen tab takes focus.
     */
    private void setSelectedFragment(boolean bool) {
        if (tvOrder.isSelected()) {
            switchFragment(orderFragment, bool);
            vLastSelected = tvOrder;
        } else if (tvHistory.isSelected()) {
            switchFragment(historyFragment, bool);
            vLastSelected = tvHistory;
        } else if (tvCoupons.isSelected()) {
            switchFragment(couponFragment, bool);
            vLastSelected = tvCoupons;
        } else {
            switchFragment(orderFragment, bool);
            vLastSelected = tvOrder;
        }
        vLastSelected.requestFocus();
    }

    @OnFocusChange({R.id.activity_personnal_tv_order, R.id.activity_personnal_tv_history, R.id.activity_personnal_tv_coupons})
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus loss and refocus of the current tab are ignored. For example, moving focus from
        // order to history deselects order, selects history and, when logged in, replaces the
        // content with historyFragment. When logged out, the selection moves but the login
        // fragment stays.
        if (hasFocus && vLastSelected != v) {
            if (vLastSelected != null) {
                vLastSelected.setSelected(false);
            }
            vLastSelected = v;
            vLastSelected.setSelected(true);
            if (userWX != null) {
                switch (v.getId()) {
                    case R.id.activity_personnal_tv_order:
                        switchFragment(orderFragment, false);
                        break;
                    case R.id.activity_personnal_tv_history:
                        switchFragment(historyFragment, false);
                        break;
                    case R.id.activity_personnal_tv_coupons:
                        switchFragment(couponFragment, false);
                        break;
                }
            }

        }
    }

    @OnClick({R.id.activity_personnal_tv_back, R.id.activity_personnal_tv_order, R.id.activity_personnal_tv_history,
            R.id.activity_personnal_tv_coupons, R.id.activity_personnal_tv_exit})
    public void onClick(final View view) {
        // Tab clicks repeat the switch that focus already made. Replacing the container with the
        // same fragment again is harmless to the shown state.
        switch (view.getId()) {
            case R.id.activity_personnal_tv_back:
                finish();
                break;
            case R.id.activity_personnal_tv_order:
                if (userWX != null) {
                    switchFragment(orderFragment, false);
                }
                break;
            case R.id.activity_personnal_tv_history:
                if (userWX != null) {
                    switchFragment(historyFragment, false);
                }
                break;
            case R.id.activity_personnal_tv_coupons:
                if (userWX != null) {
                    switchFragment(couponFragment, false);
                }
                break;
            case R.id.activity_personnal_tv_exit:
                // The button is disabled so logout can't be sent twice while a request is pending.
                // Both callbacks enable it again.
                view.setEnabled(false);
                ToastUtil.show(context, getString(R.string.waitloginout));
                UrlConnection connection = new UrlConnection(NetUrl.WeiXinExit, true);
                connection.setRequestListener(new RequestResult() {
                    @Override
                    public void fail(String sError, int error, String url) {
                        view.setEnabled(true);
                        ToastUtil.show(context, getString(R.string.badnetwaitretry));
                    }

                    @Override
                    public void success(String result, String url) {
                        // Resetting the labels drops the "(n)" counts added by the amount
                        // requests.
                        tvOrder.setText(getString(R.string.order));
                        tvHistory.setText(getString(R.string.history));
                        tvCoupons.setText(getString(R.string.coupons));
                        view.setEnabled(true);
                        layoutUser.setVisibility(View.GONE);
                        // Saving null erases the cached user, so the next initData shows the login
                        // fragment.
                        saveValuesByKey("WeinXinUser", null);
                        userWX = null;
                        orderFragment.clean();
                        historyFragment.clean();
                        couponFragment.clean();
                        switchFragment(loginFragment, false);
                    }
                });
                break;
        }
    }

    /**
     * Adding while a fragment is already shown would stack them, so true is used only when the
     * container starts empty. Every later switch replaces.
     */
    private void switchFragment(BaseFragment fragment, boolean bool) {
        if (bool) {
            getSupportFragmentManager().beginTransaction().add(R.id.activity_personnal_framelayout, fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_personnal_framelayout, fragment).commit();
        }
    }


    /**
     * Status 2000 marks success; for example, a count of 3 makes the label read the order string
     * followed by "(3)". Any other status leaves the label as it is. A failure schedules
     * Flag_Order again after 5000 ms.
     */
    private void getOrderAmount() {
        UrlConnection connection = new UrlConnection(context, NetUrl.OrderList, true);
        connection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int error, String url) {
                handler.sendEmptyMessageDelayed(Flag_Order, 5000);
            }

            @Override
            public void success(String result, String url) {
                OrderBeanV orderV = JSON.parseObject(result, OrderBeanV.class);
                if (orderV.status == 2000) {
                    tvOrder.setText(getString(R.string.order) + "(" + orderV.count + ")");
                }
            }
        });
    }

    /**
     * Works like getOrderAmount for the watched list, writing to the history label and retrying
     * with Flag_History.
     */
    private void getHistoryAmount() {
        UrlConnection connection = new UrlConnection(context, NetUrl.WatchedList, true);
        connection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int error, String url) {
                handler.sendEmptyMessageDelayed(Flag_History, 5000);
            }

            @Override
            public void success(String result, String url) {
                HistoryPlayBeanV historyPlayV = JSON.parseObject(result, HistoryPlayBeanV.class);
                if (historyPlayV.status == 2000) {
                    tvHistory.setText(getString(R.string.history) + "(" + historyPlayV.count + ")");
                }
            }
        });
    }

    /**
     * Works like getOrderAmount for the coupon list, writing to the coupons label and retrying
     * with Flag_Coupon.
     */
    private void getCouponAmount() {
        UrlConnection connection = new UrlConnection(context, NetUrl.CouponsList, true);
        connection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int error, String url) {
                handler.sendEmptyMessageDelayed(Flag_Coupon, 5000);
            }

            @Override
            public void success(String result, String url) {
                CouponBeanV couponV = JSON.parseObject(result, CouponBeanV.class);
                if (couponV.status == 2000) {
                    tvCoupons.setText(getString(R.string.coupons) + "(" + couponV.count + ")");
                }
            }
        });
    }

}

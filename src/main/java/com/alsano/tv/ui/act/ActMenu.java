/*
 * Runs a TV menu screen where a row of tabs (order, history, coupons) drives a FixedPager of
 * fragments, with separate main-page and exit buttons. initData builds the pages: with no stored
 * "ShareUser" the pager holds a single login fragment; otherwise it holds order, history and
 * coupon fragments and shows the user's avatar and nickname. initData runs again after a
 * successful login or logout to rebuild them. Tab clicks, tab focus, page changes and EventBus
 * messages keep focusedTab matched to the current page. onKeyDown handles Back and D-pad keys, and
 * queued global messages are shown one at a time in a popup.
 */
package com.alsano.tv.ui.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.fastjson.JSON;
import com.alsano.widget.GlideCircle;
import com.alsano.util.LogSwitch;
import com.alsano.data.CollectBehavior;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.config.ApiUrls;
import com.alsano.tv.http.ApiClient;
import com.alsano.tv.http.ApiRequest;
import com.alsano.tv.http.GlobalMsgHolder;
import com.alsano.tv.ui.fragment.menu.FragmentCoupon;
import com.alsano.tv.ui.fragment.menu.FragmentHistory;
import com.alsano.tv.ui.fragment.menu.FragmentLogin;
import com.alsano.tv.ui.fragment.menu.FragmentOrder;
import com.alsano.tv.ui.net.callback.GlobalMsgListener;
import com.alsano.tv.ui.net.callback.ResponseCallback;
import com.alsano.tv.event.EventMessage;
import com.alsano.tv.ui.net.bean.AuthorizeBean;
import com.alsano.tv.ui.adapter.AdapterFragment;
import com.alsano.tv.ui.net.bean.GlobalMsgBean;
import com.alsano.tv.ui.net.bean.ResultBean;
import com.bramezo.ui.widget.FixedPager;
import com.alsano.tv.ui.widget.PlayPopup;
import com.alsano.widget.ToastUtil;
import com.alsano.tv.ui.widget.TransActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 菜单页面(订单/历史/优惠券)
 */
public class ActMenu extends TransActivity {

    /**
     * Filled in by the view binder and nulled again when it unbinds.
     */
    @BindView(R.id.activity_menu_tv_mainpage)
    TextView tvMenuMain;
    @BindView(R.id.activity_menu_tv_order)
    TextView tvMenuOrder;
    @BindView(R.id.activity_menu_tv_history)
    TextView tvMenuHistory;
    @BindView(R.id.activity_menu_tv_coupons)
    TextView tvMenuCoupons;
    @BindView(R.id.activity_menu_tv_username)
    TextView tvUserName;
    @BindView(R.id.activity_menu_layout_login)
    LinearLayout layoutLogin;
    @BindView(R.id.activity_menu_iv_userhead)
    ImageView ivUserHead;
    @BindView(R.id.activity_menu_tv_exit)
    TextView tvMenuExit;
    @BindView(R.id.activity_menu_tv_hotcall)
    TextView tvHotCall;
    @BindView(R.id.activity_menu_vp)
    FixedPager fixedPager;

    /**
     * Pages for the pager, rebuilt from scratch on every initData call.
     */
    private List<Fragment> fragments;
    private FragmentOrder orderFragment;
    private FragmentHistory historyFragment;
    private FragmentCoupon couponFragment;
    /**
     * Null means no user is logged in. initData then shows the login page, and the key handlers
     * skip the fragment forwarding.
     */
    private AuthorizeBean user;
    /**
     * Tab that matches the current page. Whenever the page changes, the old tab is deselected and
     * this one is focused and marked selected.
     */
    private TextView focusedTab;
    /**
     * Created on the first exit click and reused. Its loading flag blocks a second logout request
     * while one is still pending.
     */
    private ApiRequest logoutRequest;
    /**
     * Static, so other code can read the last selected page index: 0 order, 1 history, 2 coupons.
     */
    public  static int currentIndex;
    /**
     * Static flag, set on any successful logout response before its status is checked.
     */
    public static boolean loggedOut;

    private GlobalMsgHolder dataManager;
    private   PlayPopup   donePopup;
    private View contentView;

    /**
     * Each message requests focus on focusedTab and posts focusPoller again until the tab has
     * focus, then removes the pending poller. focusedTab must be non-null by the time a message
     * arrives.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!focusedTab.hasFocus()) {
                focusedTab.requestFocus();
                handler.post(focusPoller);
            } else {
                handler.removeCallbacks(focusPoller);
            }
        }
    };

    /**
     * Sends a message to the handler, then reschedules itself every 100 ms. It keeps retrying
     * focus until the handler removes it.
     */
    private Runnable focusPoller = new Runnable() {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, 100);
        }

    };

    /**
     * Tag for log lines.
     */
    private final String tag = getClass().getSimpleName();
    private final Context context = this;

    @Override
    public void initView() {

        // The content root is the anchor the message popup is shown against.
        contentView = getWindow().getDecorView().findViewById(android.R.id.content);

         donePopup = new PlayPopup(context);
        // The "got it" button only dismisses the popup. The dismiss listener below decides whether
        // another message follows.
        donePopup.setContent(R.layout.layout_play_done).findViewById(R.id.layout_play_done_iv_gotit).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                donePopup.dismiss();
            }
        });

        // While messages remain, each dismissal shows the popup again and removes the last
        // message. Example: 3 queued messages give one display from onMessages (2 left), then two
        // more after dismissals (1, then 0); the next dismissal finds the list empty and stops.
        donePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dataManager.msgList.size() > 0) {
                    donePopup.showAt(contentView,true);
                    dataManager.msgList.remove(dataManager.msgList.size()-1);
                }
            }
        });
    }

    @Override
    public void initData() {
        dataManager = GlobalMsgHolder.getInstance();
        // The listener shows the popup with donePopup and contentView, both set in initView, and
        // removes one message. Later messages are shown by the dismiss listener.
        dataManager.setListener(new GlobalMsgListener() {
            @Override
            public void onMessages(List<GlobalMsgBean> data) {

                donePopup.showAt(contentView,true);
                dataManager.msgList.remove(dataManager.msgList.size()-1);
            }
        });

        fragments = new ArrayList<Fragment>();
        // Reads the stored user, if any, to pick between the logged-out and logged-in layouts.
        user = (AuthorizeBean) readValuesByKey("ShareUser", AuthorizeBean.class);
        if(user == null){
            // Logged out: the only page is the login fragment. A successful login calls initData
            // again, which now finds the stored user and rebuilds the three content pages.
            Fragment fragmentLogin = new FragmentLogin();
            ((FragmentLogin)fragmentLogin).setLoginListener(new FragmentLogin.LoginListener() {
                @Override
                public void onLoginSuccess() {
                    initData();
                }
            });
            fragments.add(fragmentLogin);
            // Restores the plain tab titles, and INVISIBLE hides the avatar and name while keeping
            // their space in the layout.
            tvMenuOrder.setText(getResources().getString(R.string.order));
            tvMenuHistory.setText(getResources().getString(R.string.history));
            tvMenuCoupons.setText(getResources().getString(R.string.coupons));
            layoutLogin.setVisibility(View.INVISIBLE);
        }else{
            // Each content fragment gets its tab TextView, and the pages are added in the order
            // that the page indexes 0, 1 and 2 use.
            orderFragment = new FragmentOrder();
            orderFragment.setTitleView(tvMenuOrder);
            fragments.add(orderFragment);
            historyFragment = new FragmentHistory();
            historyFragment.setTitleView(tvMenuHistory);
            fragments.add(historyFragment);
            couponFragment = new FragmentCoupon();
            couponFragment.setTitleView(tvMenuCoupons);
            fragments.add(couponFragment);

            Glide.with(getApplicationContext()).load(user.headImg).dontAnimate().bitmapTransform(new GlideCircle(context)).into
                    (ivUserHead);
            tvUserName.setText(user.nickName);
            layoutLogin.setVisibility(View.VISIBLE);
        }
        // A new adapter replaces any previous pages. The offscreen limit equals the page count (1
        // logged out, 3 logged in), so every fragment stays alive.
        fixedPager.setAdapter(new AdapterFragment(getSupportFragmentManager(), fragments));
        fixedPager.setOffscreenPageLimit(fragments.size());
        fixedPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Records the page, deselects the old tab and picks the tab for the new position.
                // Position 0 also asks the order fragment to restore its inner focus.
                currentIndex = position;
                if(focusedTab != null)
                    focusedTab.setSelected(false);
                if(position == 0){
                    focusedTab = tvMenuOrder;
                    orderFragment.restoreFocus();
                }else if(position == 1){
                    focusedTab = tvMenuHistory;
                }else if(position == 2){
                    focusedTab = tvMenuCoupons;
                }
                if(focusedTab != null){
                    focusedTab.requestFocus();
                    focusedTab.setSelected(true);
                }
            }
        });

        // The starting page comes from the "index" extra, defaulting to 0. The tab is chosen here
        // directly as well, and the page report codes are sent for order and history only.
        int index = getIntent().getIntExtra("index", 0);
        currentIndex = index;
        fixedPager.setCurrentItem(index);
        if(focusedTab != null)
            focusedTab.setSelected(false);
        if(index == 0){
            focusedTab = tvMenuOrder;
            new CollectBehavior(context).init("key_page", "report", "1");
        }else if(index == 1){
            focusedTab = tvMenuHistory;
            new CollectBehavior(context).init("key_page", "report", "3");
        }else if(index == 2){
            focusedTab = tvMenuCoupons;
        }
        if(focusedTab != null){
            focusedTab.setFocusable(true);
            focusedTab.requestFocus();
            // The tab is shown selected only when a user is logged in.
            if(user != null)
                focusedTab.setSelected(true);
            else
                focusedTab.setSelected(false);
        }

        fixedPager.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    @OnClick({R.id.activity_menu_tv_mainpage, R.id.activity_menu_tv_order, R.id.activity_menu_tv_history, R.id
            .activity_menu_tv_coupons, R.id.activity_menu_tv_exit})
    @Override
    public void onClick(View v) {
        // Main page sets result code 242 with an empty "ACTIVITY" extra and finishes, the same as
        // Back. Each tab jumps to its page; order and history also send their page report.
        switch (v.getId()) {
            case R.id.activity_menu_tv_mainpage:
                Intent it = getIntent();
                it.putExtra("ACTIVITY", "");
                setResult(242, it);
                finish();
                break;
            case R.id.activity_menu_tv_order:
                fixedPager.setCurrentItem(0);
                new CollectBehavior(context).init("key_page", "report", "1");
                break;
            case R.id.activity_menu_tv_history:
                fixedPager.setCurrentItem(1);
                new CollectBehavior(context).init("key_page", "report", "3");
                break;
            case R.id.activity_menu_tv_coupons:
                fixedPager.setCurrentItem(2);
                break;
            case R.id.activity_menu_tv_exit:
                // The toast stays up until a successful logout closes it.
                ToastUtil.show(context, "退出中,请稍后");
                if (logoutRequest == null) {
                    logoutRequest = new ApiRequest(ApiUrls.LOGOUT);
                }
                // While a request is in flight, loading stays true, so repeated exit clicks send
                // nothing. A failure resets the flag so the user can try again.
                if (!logoutRequest.loading) {
                    logoutRequest.loading = true;
                    ApiClient client = new ApiClient(context);
                    client.send(logoutRequest, new ResponseCallback() {

                        @Override
                        public void onFailure(ApiRequest request, String errMsg) {
                            logoutRequest.loading = false;
                        }

                        @Override
                        public void onSuccess(ApiRequest request, String msg) {
                            loggedOut = true;
                            logoutRequest.loading = false;
                            ResultBean resultBean = JSON.parseObject(msg, ResultBean.class);
                            // Only status 2000 completes the logout. It clears the fragments'
                            // lists, the session and the stored user. initData then finds no user
                            // and switches the pager to the login page.
                            if (resultBean.status == 2000) {
                                ToastUtil.close();
                                LogSwitch.i(tag, "onClick", "Exit login success!");
                                new CollectBehavior(context).init("key_page", "report", "0,2");
                                String profile = "1,"+user.weixinId;
                                new CollectBehavior(context).init("key_user", "report", profile);
                                orderFragment.orders = new ArrayList<>();
                                historyFragment.items = new ArrayList<>();
                                couponFragment.coupons = new ArrayList<>();
                                SessionContext.setAuthorize(null);
                                deleteValuesByKey("ShareUser");
                                initData();
                            }
                        }
                    });
                }
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the base class's init hooks can bind views; the EventBus
        // subscription lets onEvent receive messages.
        setContentView(R.layout.activity_menu);
        //注册事件
        setEventBusEnable(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        //注销事件
        setEventBusEnable(false);
        // Releases the global message holder that initData connected to this screen.
        dataManager.release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(EventMessage eventMessage) {
        // Type 0 moves focus back to the tab for the current page, when logged in. Types 1–3 point
        // each tab's next-focus-down at itself, so a D-pad down press stays on that tab.
        if (eventMessage.type == 0) {
            if(user != null){
                if(focusedTab != null)
                    focusedTab.setSelected(false);
                if(fixedPager.getCurrentItem() == 0){
                    focusedTab = tvMenuOrder;
                } else if(fixedPager.getCurrentItem() == 1){
                    focusedTab = tvMenuHistory;
                } else if(fixedPager.getCurrentItem() == 2){
                    focusedTab = tvMenuCoupons;
                }
                if(focusedTab != null){
                    focusedTab.requestFocus();
                    focusedTab.setSelected(true);
                }
            }
        } else if(eventMessage.type == 1){

            tvMenuOrder.setNextFocusDownId(R.id.activity_menu_tv_order);
        } else if(eventMessage.type == 2){

            tvMenuHistory.setNextFocusDownId(R.id.activity_menu_tv_history);
        } else if(eventMessage.type == 3){

            tvMenuCoupons.setNextFocusDownId(R.id.activity_menu_tv_coupons);
        }
    }

    @OnFocusChange({R.id.activity_menu_tv_order, R.id.activity_menu_tv_history, R.id.activity_menu_tv_coupons})
    public void onTitleFocus(View v, boolean focus) {
        // Only gaining focus switches pages, so moving across the tab row pages through the
        // content without a click.
        if (focus) {
            switch (v.getId()) {
                case R.id.activity_menu_tv_order:
                    fixedPager.setCurrentItem(0);
                    break;
                case R.id.activity_menu_tv_history:
                    fixedPager.setCurrentItem(1);
                    break;
                case R.id.activity_menu_tv_coupons:
                    fixedPager.setCurrentItem(2);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the same result as the main-page tab.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            Intent it = getIntent();
            it.putExtra("ACTIVITY", "");
            setResult(242, it);
            finish();
            return true;
        } else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down on the main-page or exit button is consumed, so focus does not move off them.
            if(tvMenuMain.hasFocus() ||tvMenuExit.hasFocus()){
                return true;
            }
            // Down on a tab whose list is missing or empty is consumed, keeping focus on the tab.
            // Otherwise the order and history fragments restore their inner focus, and the key
            // still goes to the default handling at the end.
            if(tvMenuOrder.hasFocus()) {
                if(orderFragment == null || orderFragment.orders == null || orderFragment.orders.size() == 0)
                    return true;
                else
                    orderFragment.restoreFocus();
            }else if(tvMenuHistory.hasFocus()){
                if(historyFragment == null || historyFragment.items == null || historyFragment.items.size() == 0 )
                    return true;
                else
                    historyFragment.restoreFocus();
            }else if(tvMenuCoupons.hasFocus()){
                if(couponFragment == null || couponFragment.coupons == null || couponFragment.coupons.size() == 0)
                    return true;
            }
        }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT){
            // Left on the history page, with focus inside the fragment, is passed to the fragment
            // and still goes to the default handling. Right on the order page is handled the same
            // way through onKey.
            if(user != null && fixedPager.getCurrentItem() == 1 && !tvMenuHistory.hasFocus()){
                historyFragment.isLeftEdgeKey(keyCode,event);
            }
        }else if(event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if(user != null && fixedPager.getCurrentItem() == 0 && !tvMenuOrder.hasFocus()){
                orderFragment.onKey(keyCode, event);
            }
        }
        // All other keys, and the cases above that do not return early, go to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}

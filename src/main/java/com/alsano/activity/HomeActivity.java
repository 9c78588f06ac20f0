/*
 * Runs the home screen: it registers the device, loads the server config, shows an optional timed
 * image advert, then fetches the category list, the title popup items and each category's goods,
 * and shows them in two fragments. The network steps form a chain: initData calls registDevice,
 * success leads to getConfig, then configResult, then addClassifyData, which starts getHomeTitle
 * and addFragmentsData, and that last one fires one detail request per category. Each failed
 * request shows a toast and posts its flag to the handler after 5 seconds to retry. The handler
 * ignores every message once the fragment manager is destroyed. Focus or a click on a category
 * view swaps between the handpick and classify fragments using data cached by key, and the back
 * key first returns focus to the current category before toggling the exit popup.
 */
package com.alsano.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.alsano.bean.ClassifyBean;
import com.alsano.bean.ClassifyBeanV;
import com.alsano.bean.ClassifyDetailBeanV;
import com.alsano.bean.ConfigBean;
import com.alsano.bean.ConfigBeanV;
import com.alsano.bean.EventBean;
import com.alsano.bean.GoodDataBean;
import com.alsano.bean.HandpickBeanV;
import com.alsano.bean.RegistBeanV;
import com.alsano.bean.TitleBean;
import com.alsano.bean.TitleBeanV;
import com.alsano.bean.UserWXBean;
import com.alsano.data.CollectBehavior;
import com.alsano.data.ErrorCode;
import com.alsano.data.NetUrl;
import com.alsano.data.UserSession;
import com.alsano.interfas.RequestResult;
import com.alsano.mail.SendMail;
import com.alsano.net.LoadImage;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.ActivityManager;
import com.alsano.util.BaseTool;
import com.alsano.util.CustomTimer;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;
import com.alsano.widget.BaseActivity;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.ToastUtil;
import com.quarevex.home.ClassifyFragment;
import com.quarevex.home.HandpickFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity {

    /**
     * TAG stays null until the window first gains focus, and onWindowFocusChanged uses that null
     * as its first-time flag, so anything logged earlier carries a null tag.
     */
    private String TAG;

    @BindView(R.id.activity_home_imageview_userhead)
    ImageView ivUserHead;
    @BindView(R.id.activity_home_textview_tellno)
    TextView tvTellNo;
    @BindView(R.id.activity_home_imageview_default)
    ImageView ivDefault;
    @BindView(R.id.activity_home_imageview_search)
    ImageView ivSearch;
    @BindView(R.id.activity_home_layout_classify)
    LinearLayout layoutClassify;
    @BindView(R.id.activity_home_textview_time)
    TextView tvTime;
    @BindView(R.id.activity_home_textview_vertion)
    TextView tvVertion;

    /**
     * Element 0 is the text placed before the remaining seconds of the advert countdown and
     * element 1 the text placed after them.
     */
    @BindArray(R.array.advertsleep)
    String[] saAdvertSleep;

    /**
     * windowTitle remains null until getHomeTitle succeeds, and each success replaces it with a
     * newly built popup.
     */
    private PopupWindow windowExit, windowTitle;
    private Dialog dialogAdvert;
    private LinearLayout dLayoutLoading, dLayoutAdvert;
    private ImageView dIvAdvert;
    private TextView dTvDetail, dTvHome;
    private View dVPlace;

    private ClassifyBeanV classifyV;
    private HandpickBeanV handpick;
    /**
     * Holds the goods of each category keyed as "type,id", for example type 2 with id 15 gives
     * "2,15"; the detail requests fill it and a category selection reads it.
     */
    private Map<String, List<GoodDataBean>> mapClassifiers = new HashMap<>();
    /**
     * Once addFragmentsData has run, index 0 is the locally added handpick entry, so each index
     * equals the child position of that category's view in layoutClassify.
     */
    private List<ClassifyBean> listClassify;
    private HandpickFragment handpickFragment;
    private ClassifyFragment classifyFragment;

    /**
     * Counts presses on the loading icon and on the settings or menu key, to reveal the channel
     * and server text; it is reset in onResume.
     */
    private int settingClick;

    /**
     * The handler message codes: most re-run a failed request after its 5 second delay, and the
     * rest drive the advert countdown or dismiss windows later.
     */
    private final int Flag_Regist = 0;
    private final int Flag_Config = 1;
    private final int Flag_Timer = 2;
    private final int Flag_Classify = 3;
    private final int Flag_ClassifyDetail = 4;
    private final int Flag_SubjectDetail = 5;
    private final int Flag_HandpickDetail = 6;
    private final int Flag_Title = 7;
    private final int Flag_DismissAdvert = 8;
    private final int Flag_DismissTitle = 9;

    /**
     * The category view now selected; it is null until addFragmentsData creates the first one.
     */
    private View vLastClassify;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages may arrive up to 5 seconds after they were posted, when the screen may
            // already be gone, so in that case only the toast is closed.
            if (getSupportFragmentManager().isDestroyed()) {
                ToastUtil.close();
                LogSwitch.e(TAG, "handleMessage", "页面已销毁!");
            } else {
                switch (msg.what) {
                    case Flag_Regist:
                        registDevice();
                        break;
                    case Flag_Config:
                        getConfig();
                        break;
                    case Flag_Timer:  //首页广告停留时间
                        // Each tick schedules the next one before anything else, so the countdown
                        // runs once a second until removeMessages stops it. The view tag holds the
                        // seconds left: with a duration of 3 the text reads 3, 2, then 1, and the
                        // fourth tick, 3 seconds after the first, dismisses the dialog.
                        handler.sendEmptyMessageDelayed(Flag_Timer, 1000);
                        int sleep = Integer.parseInt(dTvDetail.getTag().toString());
                        if (sleep > 0) {
                            dTvDetail.setText(saAdvertSleep[0] + dTvDetail.getTag().toString() + saAdvertSleep[1]);
                            // When there is no jump URL the detail button is hidden, so the
                            // remaining seconds are shown on the home button as the gotit text
                            // followed by the count in brackets.
                            if (dTvDetail.getVisibility() != View.VISIBLE) {
                                dTvHome.setText(getString(R.string.gotit) + "(" + dTvDetail.getTag().toString() + ")");
                            }
                            dTvDetail.setTag(--sleep);
                        } else {
                            handler.removeMessages(Flag_Timer);
                            dialogAdvert.dismiss();
                        }
                        break;
                    case Flag_Classify:
                        addClassifyData();
                        break;
                    case Flag_ClassifyDetail: {
                        // obj is the int array {position, type, id, amount} that the fail callback
                        // of getClassifyDetail or getAlbumDetail saved for the retry.
                        int[] tem = (int[]) msg.obj;
                        getClassifyDetail(tem[0], tem[1], tem[2], tem[3]);
                    }
                    break;
                    case Flag_SubjectDetail: {
                        int[] tem = (int[]) msg.obj;
                        getAlbumDetail(tem[0], tem[1], tem[2], tem[3]);
                    }
                    break;
                    case Flag_HandpickDetail:
                        getRecommendDetail();
                        break;
                    case Flag_Title:
                        getHomeTitle();
                        break;
                    case Flag_DismissAdvert:
                        dialogAdvert.dismiss();
                        break;
                    case Flag_DismissTitle:
                        windowTitle.dismiss();
                        break;
                    default:
                        break;
                }
            }

        }
    };

    /**
     * The activity itself, kept so that the anonymous listeners and callbacks can pass it where a
     * Context is needed.
     */
    private final Context context;

    public HomeActivity() {
        context = this;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The null TAG check makes this block run on the first focus gain only. It shows the
        // advert dialog built in initWidget, which starts on its loading layout, and hides the
        // ivDefault image.
        if (hasFocus && TAG == null) {
            TAG = getClass().getSimpleName();
            if (dialogAdvert != null) {
                dialogAdvert.show();
                ivDefault.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Without this, onEvent would not receive EventBean posts.
        setEventBusEnable(true);

        // sendException runs on a new background thread so that it does not hold up onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new SendMail(context).sendException();
            }
        }).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hidden press counter starts again each time the screen comes back.
        settingClick = 0;
        new CollectBehavior(context).init("launcher", "enter_page_launcher", "", "");
        // A stored WeinXinUser JSON gives the head image URL; when it is absent or parses to null,
        // the default login drawable is shown instead.
        String userJson = readValuesByKey("WeinXinUser");
        UserWXBean wx = null;
        if (userJson != null) {
            wx = JSON.parseObject(userJson, UserWXBean.class);
        }
        if (wx == null) {
            Glide.with(context).load(R.drawable.ic_userlogin).dontAnimate().into(ivUserHead);
        } else {
            new LoadImage(context).showImage(wx.headImg, ivUserHead, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtil.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes null where initData passed the listener that updates tvTime.
        CustomTimer.getInstance().getHomeTime(null);

        if (windowTitle != null && windowTitle.isShowing())
            windowTitle.dismiss();
        if (windowExit != null && windowExit.isShowing())
            windowExit.dismiss();
        if (dialogAdvert != null && dialogAdvert.isShowing())
            dialogAdvert.dismiss();
    }

    @Override
    protected void initWidget() {
        // Elements 0 and 1 of the returned array are appended to the label's existing text in the
        // form V<0>(<1>).
        String[] vertions = new BaseTool().getVertion(context);
        tvVertion.setText(tvVertion.getText().toString() + "V" + vertions[0] + "(" + vertions[1] + ")");

        handpickFragment = new HandpickFragment();
        classifyFragment = new ClassifyFragment();

        windowExit = new PopupWindow(context);
        windowExit.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        windowExit.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        windowExit.setBackgroundDrawable(new ColorDrawable());
        windowExit.setFocusable(true);
        View vExit = inflate(R.layout.layout_exit, false);
        ExitListener listener = new ExitListener();
        vExit.findViewById(R.id.layout_exit_textview_stay).setOnClickListener(listener);
        vExit.findViewById(R.id.layout_exit_textview_exit).setOnClickListener(listener);
        windowExit.setContentView(vExit);
        windowExit.setFocusable(true);

        dialogAdvert = new Dialog(context, R.style.DialogAdvert);
        // The dialog cannot be cancelled by the user, so it closes only through the countdown, its
        // two buttons, configResult or onDestroy.
        dialogAdvert.setCancelable(false);
        if (dialogAdvert.getWindow() != null) {
            WindowManager.LayoutParams attributes = dialogAdvert.getWindow().getAttributes();
            // A dim amount of 0 leaves the screen behind the dialog undimmed.
            attributes.dimAmount = 0;
            dialogAdvert.getWindow().setAttributes(attributes);
        }
        View vAdvert = inflate(R.layout.layout_advert, false);
        dialogAdvert.setContentView(vAdvert);
        AdvertListener aListener = new AdvertListener();
        dLayoutLoading = (LinearLayout) vAdvert.findViewById(R.id.layout_advert_layout_loading);
        ImageView dIvLoading = (ImageView) vAdvert.findViewById(R.id.layout_advert_imageview_loading);
        dIvLoading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String msg;
                // The counter is compared before it is incremented, so the fifth tap shows the
                // channel name and server URL. After the reset the counter becomes 1, and the
                // toast then comes on every fourth tap; the menu key shares this counter with a
                // higher threshold.
                if (settingClick > 3) {
                    settingClick = 0;
                    msg = "渠道号:" + new BaseTool().getChannelName(context) + "\n" + NetUrl.SERVER_URL;
                    ToastUtil.show(context, msg);
                }
                settingClick++;
            }
        });
        Animation loading = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
        loading.setInterpolator(new LinearInterpolator());
        dIvLoading.setAnimation(loading);

        dLayoutAdvert = (LinearLayout) vAdvert.findViewById(R.id.layout_advert_layout_advert);
        dIvAdvert = (ImageView) vAdvert.findViewById(R.id.layout_advert_imageview_advert);
        dTvDetail = (TextView) vAdvert.findViewById(R.id.layout_advert_textview_deail);
        dVPlace = vAdvert.findViewById(R.id.layout_advert_v_place);
        dTvHome = (TextView) vAdvert.findViewById(R.id.layout_advert_textview_home);
        dTvDetail.setOnClickListener(aListener);
        dTvHome.setOnClickListener(aListener);
    }

    @Override
    protected void initData() {
        tvTime.setText(CustomTimer.getInstance().getHomeTime(new CustomTimer.TimeListener() {
            @Override
            public void result(String time) {
                tvTime.setText(time);
            }
        }));

        registDevice();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, settings and menu are treated as handled here, and only other keys reach the
        // superclass.
        boolean handled = true;
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The first back press moves focus to the selected category and scrolls its list to
            // the top, and once that category has focus, back opens or closes the exit popup.
            if (vLastClassify != null && !vLastClassify.hasFocus()) {
                vLastClassify.requestFocus();
                listScrollToTop();
            } else if (windowExit.isShowing()) {
                windowExit.dismiss();
            } else {
                windowExit.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS
                || event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            String msg;
            // Starting from 0, the twelfth settings or menu press is the first one to see a value
            // above 10, and after the reset it takes eleven more presses.
            if (settingClick > 10) {
                settingClick = 0;
                msg = "渠道号:" + new BaseTool().getChannelName(context) + "\n" + NetUrl.SERVER_URL;
                ToastUtil.show(context, msg);
            }
            settingClick++;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @OnFocusChange({R.id.activity_home_imageview_userhead, R.id.activity_home_imageview_search})
    public void onButtonFocusChange(View view, boolean hasFocus) {
        // Moving focus onto the user head opens the title popup, and moving it onto the search
        // icon starts SearchActivity; in both cases focus then goes back to the selected category,
        // so only focus, not a click, triggers these actions.
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.activity_home_imageview_userhead:
                    windowTitle.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
                    if (vLastClassify != null)
                        vLastClassify.requestFocus();
                    break;
                case R.id.activity_home_imageview_search:
                    startActivity(new Intent(context, SearchActivity.class));
                    vLastClassify.requestFocus();
                    break;
            }
        }
    }

    @OnClick({R.id.activity_home_imageview_userhead, R.id.activity_home_imageview_search, R.id.activity_home_imageview_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_home_imageview_userhead:
                windowTitle.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
                break;
            case R.id.activity_home_imageview_search:
                startActivity(new Intent(context, SearchActivity.class));
                break;
            case R.id.activity_home_imageview_logo:
                ActivityManager.exitApplication();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // For this cmd value the selected category is marked activated, and the next focus or
        // click on a category then only clears that mark and refocuses it, with no content switch.
        if (event.cmd == 65280) {
            vLastClassify.setActivated(true);
        }
    }

    /**
     * 注册设备
     */
    private void registDevice() {
        BaseTool tool = new BaseTool();
        // The query carries device identifiers, the build brand, model and release, the screen
        // size, the channel name and the app version, and it is sent as GET.
        UrlConnection connection = new UrlConnection(NetUrl.DeviceLogin);
        connection.putParams("imei", tool.getDeviceIMEI(context));
        connection.putParams("imsi", tool.getDeviceIMSI(context));
        connection.putParams("name", Build.BRAND);
        connection.putParams("type", "0");
        connection.putParams("brand", Build.BRAND);
        connection.putParams("model", Build.MODEL);
        connection.putParams("systemVersion", Build.VERSION.RELEASE);
        connection.putParams("model", Build.MODEL);
        connection.putParams("mac", tool.getMacAddress(getApplication()));
        connection.putParams("resolution", tool.getScreenSize(context));
        connection.putParams("operator", tool.getChannelName(context));
        connection.putParams("version", tool.getVertion(context)[0]);
        connection.setRequestType("GET");

        // The IMEI joined to the MAC address with "+" tags the behavior record for app entry and,
        // on a failed login, that record too.
        final String tag = tool.getDeviceIMEI(context) + "+" + tool.getMacAddress(getApplication());
        new CollectBehavior(context).init("loading", "main_app_enter", tag, "");
        connection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                // A network failure retries registration every 5 seconds until it gets a response.
                handler.sendEmptyMessageDelayed(Flag_Regist, 5000L);
            }

            @Override
            public void success(String result, String url) {
                LogSwitch.d(TAG, "regist info=" + result);
                RegistBeanV bean = JSON.parseObject(result, RegistBeanV.class);
                // Only status 2000 goes on: it saves the registration data, sets CustomTimer from
                // the server timestamp and then requests the config; any other status shows its
                // error text and retries after 5 seconds.
                if (bean.status == 2000) {
                    UserSession.getInstance().setRegistBean(bean.data);
                    new CollectBehavior(context).init("loading", "log_in_succeed", "", "");
                    CustomTimer.getInstance().setTime(bean.data.timestamp);
                    getConfig();
                } else {
                    new CollectBehavior(context).init("loading", "log_in_fail", tag, "");
                    ToastUtil.show(context, ErrorCode.getDescribe(bean.status));
                    handler.sendEmptyMessageDelayed(Flag_Regist, 5000L);
                }
            }
        });
    }

    /**
     * 获取配置
     */
    private void getConfig() {
        UrlConnection connection = new UrlConnection(context, NetUrl.UserConfig, true);
        connection.setRequestType("GET");
        connection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                handler.sendEmptyMessageDelayed(Flag_Config, 5000L);
            }

            @Override
            public void success(String result, String url) {
                ConfigBeanV bean = JSON.parseObject(result, ConfigBeanV.class);
                if (bean.status == 2000) {
                    configResult(bean.data);
                } else {
                    ToastUtil.show(context, ErrorCode.getDescribe(bean.status));
                    handler.sendEmptyMessageDelayed(Flag_Config, 5000L);
                }
            }
        });
    }

    /**
     * 配置信息结果处理
     */
    private void configResult(ConfigBean config) {
        tvTellNo.setText(getString(R.string.serviceno) + "  " + config.tel);
        UserSession.getInstance().setConfigBean(config);
        // An update opens UpdateActivity in place of the advert, but addClassifyData still runs at
        // the end of every branch.
        if (config.isNeedUpdate(context)) { //需要更新时先更新
            startActivity(new Intent(context, UpdateActivity.class));
        } else if (config.isImageAdvert()) {
            if (!dialogAdvert.isShowing())
                dialogAdvert.show();
            // With no jump URL the detail button and its spacer are hidden, and the home button
            // takes focus so it can be pressed right away.
            if (config.loading.jumpUrl == null || config.loading.jumpUrl.length() == 0) {
                dTvDetail.setVisibility(View.GONE);
                dVPlace.setVisibility(View.GONE);
                dTvHome.requestFocus();
            }
            dLayoutLoading.setVisibility(View.GONE);
            dLayoutAdvert.setVisibility(View.VISIBLE);
            new LoadImage(context).showImage(config.loading.url, dIvAdvert, 4.0F);
            // The tag holds the seconds left, which the Flag_Timer tick reads and decrements.
            dTvDetail.setTag(config.loading.duration);
            dTvDetail.setText(saAdvertSleep[0] + config.loading.duration + saAdvertSleep[1]);
            handler.sendEmptyMessage(Flag_Timer);
        } else {
            // Without an image advert, the dialog is closed; it may already be showing its loading
            // layout since the first focus.
            dialogAdvert.dismiss();
        }

        addClassifyData();
    }

    private void addClassifyData() {
        // The handpick fragment is added here once; a retry finds it added. Later tab changes use replace.
        if (!handpickFragment.isAdded()) switchFragment(handpickFragment, true); //显示推荐界面
        UrlConnection connection = new UrlConnection(context, NetUrl.HomeClassify, true);
        connection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                handler.sendEmptyMessageDelayed(Flag_Classify, 5000L);
            }

            @Override
            public void success(String result, String url) {
                // The categories are appended to listClassify rather than replacing it.
                classifyV = JSON.parseObject(result, ClassifyBeanV.class);
                if (listClassify == null) {
                    listClassify = new ArrayList<>();
                }
                if (classifyV.data != null) {
                    listClassify.addAll(classifyV.data);
                }
                // The search icon is made focusable only once the categories have loaded.
                ivSearch.setFocusable(true);
                getHomeTitle();
                addFragmentsData();
            }
        });
    }

    /**
     * 获取顶部功能栏数据
     */
    private void getHomeTitle() {
        UrlConnection urlConnection = new UrlConnection(context, NetUrl.HomeTitle, true);
        urlConnection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                handler.sendEmptyMessageDelayed(Flag_Title, 5000L);
            }

            @Override
            public void success(String result, String url) {
                TitleBeanV bean = JSON.parseObject(result, TitleBeanV.class);
                if (bean.status == 2000) {
                    ivUserHead.setVisibility(View.VISIBLE);
                    ivUserHead.setFocusable(true);

                    // The popup holds one icon and name per title item, and each icon's tag under
                    // R.id.index holds its TitleBean for TitleListener.
                    windowTitle = new PopupWindow(context);
                    windowTitle.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    windowTitle.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                    windowTitle.setBackgroundDrawable(new ColorDrawable());
                    windowTitle.setFocusable(true);
                    View v = inflate(R.layout.layout_title, false);
                    TitleListener listener = new TitleListener();
                    LinearLayout layout = (LinearLayout) v.findViewById(R.id.layout_title_layout);
                    TextView textView = (TextView) v.findViewById(R.id.layout_title_textview_vertion);
                    textView.setText("V:" + new BaseTool().getVertion(context)[0]);
                    for (int i = 0; i < bean.data.size(); i++) {
                        View vItem = getLayoutInflater().inflate(R.layout.layout_title_item, layout, false);
                        ImageView imageView = (ImageView) vItem.findViewById(R.id.layout_title_item_imageview_icon);
                        imageView.setTag(R.id.index, bean.data.get(i));
                        imageView.setOnClickListener(listener);
                        new LoadImage(context).showImage(bean.data.get(i).imageUrl, imageView);
                        TextView tvItem = (TextView) vItem.findViewById(R.id.layout_title_item_textview_name);
                        tvItem.setText(bean.data.get(i).name);
                        layout.addView(vItem);
                        new ViewReset().setViewsSize(vItem);
                    }
                    windowTitle.setContentView(v);
                    windowTitle.setAnimationStyle(R.style.window_title);
                    windowTitle.setFocusable(true);
                } else {
                    ToastUtil.show(context, ErrorCode.getDescribe(bean.status));
                    handler.sendEmptyMessageDelayed(Flag_Title, 5000L);
                }
            }
        });
    }

    private void addFragmentsData() {
        // A local entry with id -1 is put at position 0, so the first category view maps to the
        // handpick fragment and every server category moves up one place.
        ClassifyBean bean = new ClassifyBean();
        bean.name = getString(R.string.handpick);
        bean.id = -1;
        listClassify.add(0, bean);
        for (int i = 0; i < listClassify.size(); i++) {
            ClassifyBean classify = listClassify.get(i);
            View v = getLayoutInflater().inflate(R.layout.item_classify, layoutClassify, false);
            v.setOnClickListener(new ClassifyClickListener(i));
            v.setOnFocusChangeListener(new ClassifyFocusListener(i));
            new ViewReset().setViewsSize(v);
            TextView tvClassify = (TextView) v.findViewById(R.id.item_classify_textview_label);
            tvClassify.setText(listClassify.get(i).name);
            layoutClassify.addView(v);

            // Type 1 entries load from the album endpoint and type 2 from the classify endpoint.
            // Any other type makes no request, so its map entry stays missing and
            // classifyFragment.setData later receives null.
            if (i > 0) {
                if (classify.type == 1) {
                    getAlbumDetail(i, classify.type, classify.id, classify.size);
                } else if (classify.type == 2) {
                    getClassifyDetail(i, classify.type, classify.id, classify.size);
                }
            } else {
                // The first view becomes the selected category and takes default focus, and the
                // handpick data is requested for it.
                vLastClassify = v;
                vLastClassify.requestFocus(); //获取默认焦点
                getRecommendDetail();
            }
        }
    }

    /**
     * 设置聚焦焦点及点击监听
     */
    private void setFocusAndClickListener(int position, View v) {
        // If an event has marked the current view activated, this call only clears the mark and
        // gives focus back to that view, and returns before any selection change.
        if (vLastClassify != null) {
            if (vLastClassify.isActivated()) {
                vLastClassify.setActivated(false);
                vLastClassify.requestFocus();
                return;
            }
            vLastClassify.setSelected(false);
        }
        v.setSelected(true);

        // Choosing the view that is already selected keeps it as it is, and only a different view
        // swaps the fragment. For example, a type 1 category with id 8 reads the key "1,8".
        if (vLastClassify != v) {
            if (position == 0) {
                handpickFragment.setData(handpick, false);
                switchFragment(handpickFragment, false);
            } else {
                ClassifyBean classify = listClassify.get(position);
                String key = classify.type + "," + classify.id;
                classifyFragment.setData(mapClassifiers.get(key));
                switchFragment(classifyFragment, false);
            }

            vLastClassify = v;
            vLastClassify.requestFocus(); //获取默认焦点
        }
    }

    private void listScrollToTop() {
        if (vLastClassify != null) {
            // Child 0 of layoutClassify is the handpick entry, so it decides which fragment's list
            // to scroll.
            if (vLastClassify == layoutClassify.getChildAt(0))
                handpickFragment.listScrollToTop();
            else
                classifyFragment.listScrollToTop();
        }
    }

    /**
     * 获取推荐页面详情数据
     */
    private void getRecommendDetail() {
        UrlConnection urlConnection = new UrlConnection(context, NetUrl.HandPick, true);
        urlConnection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.neterror));
                handler.sendEmptyMessageDelayed(Flag_HandpickDetail, 5000L);
            }

            @Override
            public void success(String result, String url) {
                handpick = JSON.parseObject(result, HandpickBeanV.class);
                // A status other than 2000 shows the error text and schedules no retry, unlike a
                // network failure.
                if (handpick.status != 2000) {
                    ToastUtil.show(context, ErrorCode.getDescribe(handpick.status));
                } else {
                    // The data is pushed to the fragment only while the handpick tab is selected;
                    // otherwise it stays in handpick and is passed when that tab is chosen.
                    if (vLastClassify != null && vLastClassify == layoutClassify.getChildAt(0)) { //当前为推荐界面
                        handpickFragment.setData(handpick, true);
                    }
                }
            }
        });
    }

    /**
     * 获取专题页面的数据
     *
     * @param type    分类标识
     * @param albumId 分类对应ID
     * @param amount  该分类下存在数量
     */
    private void getAlbumDetail(final int position, final int type, final int albumId, final int amount) {
        // amount is sent as the page size of page 1, so the whole category is requested in one
        // page.
        if (mapClassifiers == null) {
            mapClassifiers = new HashMap<>();
        }
        UrlConnection connection = new UrlConnection(context, NetUrl.PublishSubject, true);
        connection.putParams("albumId", String.valueOf(albumId));
        connection.putParams("pageIdx", "1");
        connection.putParams("pageSize", String.valueOf(amount));
        connection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                Message msg = new Message();
                msg.obj = new int[]{position, type, albumId, amount};
                msg.what = Flag_SubjectDetail;
                handler.sendMessageDelayed(msg, 5000L);
            }

            @Override
            public void success(String result, String url) {
                ClassifyDetailBeanV classifyDetailV = JSON.parseObject(result, ClassifyDetailBeanV.class);
                if (classifyDetailV.status == 2000) {
                    // The key uses the same "type,id" form that setFocusAndClickListener reads, so
                    // the list is found when the category is chosen.
                    mapClassifiers.put(String.valueOf(type + "," + albumId), classifyDetailV.data);
                } else {
                    ToastUtil.show(context, ErrorCode.getDescribe(classifyDetailV.status));
                }
            }
        });
    }

    /**
     * 获取分类页面的数据
     *
     * @param type       分类标识
     * @param classifyID 分类对应ID
     * @param amount     该分类下存在数量
     */
    private void getClassifyDetail(final int position, final int type, final int classifyID, final int amount) {
        if (mapClassifiers == null) {
            mapClassifiers = new HashMap<>();
        }
        UrlConnection connection = new UrlConnection(context, NetUrl.PublishClassify, true);
        connection.putParams("classificationId", String.valueOf(classifyID));
        connection.putParams("pageIdx", "1");
        // As with albums, the full count is requested as one page.
        connection.putParams("pageSize", String.valueOf(amount));
        connection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                Message msg = new Message();
                msg.obj = new int[]{position, type, classifyID, amount};
                msg.what = Flag_ClassifyDetail;
                handler.sendMessageDelayed(msg, 5000L);
            }

            @Override
            public void success(String result, String url) {
                ClassifyDetailBeanV classifyDetailV = JSON.parseObject(result, ClassifyDetailBeanV.class);
                if (classifyDetailV.status == 2000) {
                    // Stored under the same "type,id" key; a status other than 2000 shows its
                    // error and is not retried.
                    mapClassifiers.put(String.valueOf(type + "," + classifyID), classifyDetailV.data);
                } else {
                    ToastUtil.show(context, ErrorCode.getDescribe(classifyDetailV.status));
                }
            }
        });
    }

    /**
     * index is the category's position in listClassify, which equals its child position in
     * layoutClassify.
     */
    private class ClassifyClickListener implements View.OnClickListener {

        private int index;

        private ClassifyClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            setFocusAndClickListener(index, v);
        }
    }

    /**
     * Only a gain of focus selects the category, so moving focus along the row switches the
     * content without a click.
     */
    private class ClassifyFocusListener implements View.OnFocusChangeListener {
        private int index;

        private ClassifyFocusListener(int index) {
            this.index = index;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                setFocusAndClickListener(index, v);
            }
        }
    }

    private class TitleListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent intent;
            TitleBean bean = (TitleBean) v.getTag(R.id.index);
            // Type 1 opens PersonalActivity, and every other type opens WebActivity with the
            // item's URL under the "Activity" extra.
            switch (bean.type) {
                case 1: //个人中心
                    intent = new Intent(context, PersonalActivity.class);
                    break;
                default:
                    intent = new Intent(context, WebActivity.class);
                    intent.putExtra("Activity", bean.url);
                    break;
            }

            startActivity(intent);
            // The popup is closed one second after the new screen starts, through the handler.
            handler.sendEmptyMessageDelayed(Flag_DismissTitle, 1000);
        }
    }

    private class ExitListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_exit_textview_stay:
                    windowExit.dismiss();
                    break;
                case R.id.layout_exit_textview_exit:
                    // Logs the exit behavior, closes the popup and finishes only this activity.
                    new CollectBehavior(context).init("loading", "main_app_exit", "launcher", "KEY_BACK");
                    windowExit.dismiss();
                    HomeActivity.this.finish();
                    break;
            }
        }
    }

    private class AdvertListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout_advert_textview_deail: {
                    // The advert is dismissed one second later, after WebActivity has started with
                    // the jump URL taken from the saved config.
                    handler.sendEmptyMessageDelayed(Flag_DismissAdvert, 1000);
                    Intent intent = new Intent(context, WebActivity.class);
                    String url = UserSession.getInstance().getConfigBean().loading.jumpUrl;
                    intent.putExtra("Activity", url);
                    startActivity(intent);
                }
                break;
                case R.id.layout_advert_textview_home: {
                    dialogAdvert.dismiss();
                }
                break;
            }
        }
    }

    /**
     * add is used only for the first display of the handpick fragment, and later tab changes
     * replace whatever is in the frame layout.
     */
    private void switchFragment(BaseFragment fragment, boolean isAdd) {
        if (isAdd) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_home_framelayout, fragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_home_framelayout, fragment).commit();
        }
    }
}

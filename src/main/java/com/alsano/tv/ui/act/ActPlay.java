/*
 * Plays a server-supplied, paged list of product videos full screen, driven by remote-control
 * keys, and lays shopping popups over them: an info bar, a horizontal item switcher with tabs, a
 * buy panel with a QR code, a pay panel and a done panel. The index of the playing item lives in
 * videoView's tag; loadPage fills the static videoList, and playOrAdvert either runs the session's
 * ad materials in a dialog first or goes straight to selectEpisode and playEpisode. Two Handlers
 * on the main thread turn Runnables into message codes for timers: hiding the loading view, speed
 * and stall checks, the ad countdown, the prepare timeout and the switcher auto-close. initView
 * must run before initData, which uses the grid and popups it creates, and the lifecycle callbacks
 * pause, log and resume playback.
 */
package com.alsano.tv.ui.act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alsano.util.PlayUltrasonic;
import com.alsano.util.BaseTool;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;
import com.alsano.util.qr.EncodeUtils;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.config.ApiUrls;
import com.alsano.tv.http.ApiClient;
import com.alsano.tv.http.ApiRequest;
import com.alsano.data.CollectBehavior;
import com.alsano.tv.http.GlobalMsgHolder;
import com.alsano.tv.ui.adapter.AdapterPlay;
import com.alsano.tv.ui.net.bean.GlobalMsgBean;
import com.alsano.tv.ui.net.bean.ICNAdDetailBean;
import com.alsano.tv.ui.net.bean.SelectedBean;
import com.alsano.tv.ui.net.bean.TimerAdvert;
import com.alsano.tv.ui.net.bean.VideoInfoBean;
import com.alsano.tv.ui.net.bean.VideoPlayBean;
import com.alsano.tv.ui.net.callback.GlobalMsgListener;
import com.alsano.tv.ui.net.callback.ResponseCallback;
import com.bramezo.ui.widget.AutoText;
import com.alsano.tv.ui.widget.PlayPopup;
import com.alsano.tv.ui.widget.TransActivity;
import com.alsano.widget.ToastUtil;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tv.icntv.adsdk.AdSDK;

/**
 * The ButterKnife-annotated fields below stay package-private because the generated binder in this
 * package assigns them directly; its unbinder later sets the views back to null but keeps the
 * strings.
 */
public class ActPlay extends TransActivity {
    /**
     * VideoView，负责播放商品短视频 R.id.activity_play_videoview
     */
    @BindView(R.id.activity_play_videoview)
    VideoView videoView;
    /**
     * 正在加载的状态布局 R.id.layout_loading
     */
    @BindView(R.id.layout_loading)
    RelativeLayout layoutLoading;
    /**
     * 正在加载的文字 R.string.videoloading
     */
    @BindString(R.string.videoloading)
    String sLoading;
    /**
     * 正在加载状态图标 R.id.layout_loading_iv_rotate
     */
    @BindView(R.id.layout_loading_iv_rotate)
    ImageView ivRotate;
    /**
     * 网络速度TextView R.id.layout_loading_tv_net
     */
    @BindView(R.id.layout_loading_tv_net)
    TextView tvNet;
    /**
     * 等待界面缩略图 R.id.activity_play_iv_thumb
     */
    @BindView(R.id.activity_play_iv_thumb)
    ImageView ivThumb;
    /**
     * Row around the hotline text; playEpisode makes it visible once an item's goods data is
     * loaded and writes the number into tvHotCall.
     */
    @BindView(R.id.layout_logo_layout_hotcall)
    LinearLayout layoutHotCall;
    /**
     * 热线 R.id.layout_logo_tv_hotcall
     */
    @BindView(R.id.layout_logo_tv_hotcall)
    AutoText tvHotCall;
    /**
     * 二维码生成失败 R.string.failtoqr
     */
    @BindString(R.string.failtoqr)
    String sFailToQR;
    /**
     * 商品编号 R.string.goodnumber
     */
    @BindString(R.string.goodnumber)
    String sGoodNumber;
    @BindString(R.string.rmb_yuan)
    String sYuan;
    /**
     * 再按一次退出 R.string.pressagaintoexit
     */
    @BindString(R.string.pressagaintoexit)
    String sPressAgainToExit;
    /**
     * 商品切换的PopuWindow
     */
    private PlayPopup switchPopup;
    /**
     * 单个商品信息的PopuwWindow
     */
    private PlayPopup goodPopup;
    /**
     * 二维码PopuWindow
     */
    private PlayPopup payPopup;
    /**
     * 购买
     */
    private PlayPopup buyPopup;
    /**
     * 购买成功
     */
    private PlayPopup donePopup;
    /**
     * 退出PopupWindow
     */
    private PlayPopup exitPopup;
    /**
     * 弹出框的父视图
     */
    private View rootView;
    /**
     * PopupWindow里面的商品名视图 R.id.layout_play_good_tv_name
     */
    private TextView goodNameText;
    /**
     * PopupWindow里面的商品编号视图 R.id.layout_play_good_tv_goodnumber
     */
    private TextView goodNumberText;
    /**
     * 价格视图视图 R.id.layout_play_good_tv_price
     */
    private TextView priceText;
    /**
     * 销售价格视图 R.id.layout_play_good_tv_sellprice
     */
    private TextView sellPriceText;
    /**
     * 优惠 R.id.layout_play_good_tv_promotions
     */
    private TextView promotionText;
    /**
     * 购买按钮 R.id.layout_play_good_tv_buy
     */
    private TextView buyText;
    /**
     * 订单 R.id.layout_play_switch_tv_order
     */
    private TextView orderTab;
    /**
     * 历史记录 R.id.layout_play_switch_tv_history
     */
    private TextView historyTab;
    /**
     * 优惠券 R.id.layout_play_switch_tv_coupons
     */
    private TextView couponTab;
    /**
     * 商品切换按钮布局 R.id.layout_play_switch_layout_gridview
     */
    private LinearLayout switchLayout;
    /**
     * 商品切换区域 R.id.layout_play_switch_gridview
     */
    private GridView episodeGrid;
    /**
     * 商品切换区域水平滚动 R.id.layout_play_switch_layout_hscrollview
     */
    private HorizontalScrollView episodeScroll;
    /**
     * 商品购买的二维码 R.id.layout_play_pay_iv_qr
     */
    private ImageView payQrImage;
    /**
     * 购买弹出框里的商品图 R.id.layout_play_buy_iv_goodthumb
     */
    private ImageView buyThumb;
    /**
     * 购买弹出框里的商品编号 R.id.layout_play_buy_tv_goodnumber
     */
    private TextView buyGoodNumberText;
    /**
     * 购买弹出框里的商品摘要 R.id.layout_play_buy_tv_goodnsummay
     */
    private TextView goodSummaryText;
    /**
     * 购买弹出框里的价格 R.id.layout_play_buy_tv_price
     */
    private TextView buyPriceText;
    /**
     * 购买弹出框里的优惠 R.id.layout_play_buy_tv_promotions
     */
    private TextView buyPromotionText;
    /**
     * 购买弹出框里的商品价格 R.id.layout_play_buy_tv_goodprice
     */
    private TextView goodPriceText;
    /**
     * 购买弹出框里的服务电话 R.id.layout_play_byt_tv_service
     */
    private TextView serviceText;
    /**
     * 购买弹出框里的二维码 R.id.layout_play_buy_qr
     */
    private ImageView buyQrImage;
    /**
     * 商品列表分页请求
     */
    private ApiRequest pageRequest;
    /**
     * 单个商品的请求
     */
    private ApiRequest goodsRequest;
    /**
     * 网络请求发送器
     */
    private ApiClient requestSender;
    /**
     * 是否处于前台运行
     */
    private boolean resumed;
    /**
     * 价格输出格式
     */
    private DecimalFormat priceFormat;
    /**
     * 商品剧集网格的适配器
     */
    private AdapterPlay episodeAdapter;
    /**
     * 日志TAG
     */
    private final String tag = getClass().getSimpleName();
    /**
     * 上下文
     */
    private final Context context = this;
    /**
     * 全局消息holder
     */
    private GlobalMsgHolder msgHolder;
    /**
     * 二维码
     */
    private Bitmap qrBitmap;
    /**
     * Category id from the ACTIVITY_CAT extra; while it is null loadPage builds its request on the
     * general video list URL, otherwise on the category list URL with catId as a parameter.
     */
    private String catId;
    /**
     * 传入的商品编号
     */
    private String productId;
    /**
     * 开机引导和活动跳转
     */
    private SelectedBean selectedBean;
    /**
     * 计算卡顿的计数器
     */
    private int stuckCounter;
    /**
     * 是否是切换剧集模式
     */
    private boolean switchMode;
    /**
     * 广告播放器 R.id.layout_play_advert_vv
     */
    private VideoView advertVideo;
    /**
     * 广告图
     */
    private ImageView advertImage;
    /**
     * 广告时间
     */
    private TextView advertTime;
    /**
     * 广告对话框
     */
    private Dialog advertDialog;
    /**
     * 广告对象
     */
    private ICNAdDetailBean adDetail;
    /**
     * 广告播放时的计时和状态控制
     */
    private TimerAdvert timerAdvert;
    /**
     * 广告开始播放的时间
     */
    private long adStartTime;
    /**
     * 页面是否暂停了
     */
    private boolean paused;
    /**
     * 媒体播放器
     */
    private MediaPlayer mediaPlayer;
    /**
     * 视频是否播放出错
     */
    private boolean errorReported;
    /**
     * 广告播放器对象
     */
    private MediaPlayer advertPlayer;
    /**
     * 节目列表
     */
    public static List<VideoInfoBean.DataBean> videoList;
    /**
     * 播放情况变更
     */
    public static VideoPlayBean currentPlayBean;
    /**
     * 上次播放的视频位置
     */
    public static int lastPlayIndex = -1;
    /**
     * Goes through uiHandler, which reloads the page that failed. loadPage still returns early
     * while a request is in flight or every item is already held.
     */
    private Runnable retryRequest = new Runnable() {
        @Override
        public void run() {
            // Posted by loadPage's failure callback, 10 s later for a network failure and at once
            // for a timeout; the empty message hands the reload to uiHandler.
            uiHandler.sendEmptyMessage(0);
        }
    };
    /**
     * Every message, whatever its what, loads again the page last asked for.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // pageRequest is set here, since only loadPage's failure callback schedules this
            // message and loadPage creates the request before it sends anything.
            loadPage(pageRequest.pageIndex);
        }
    };
    /**
     * 当前播放商品id
     */
    private String currentProductId;
    /**
     * Attached in each item's onPrepared, so it runs when the current product video ends and moves
     * on to the next item, wrapping after the last one.
     */
    private MediaPlayer.OnCompletionListener playCompletion = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The tag holds the playing index; with 5 items and tag 4 this gives 5, which
            // playEpisode wraps to 0.
            int playIndex = (Integer) videoView.getTag() + 1;
            playEpisode(playIndex, false);
            // Read back after playEpisode has stored its clamped index; a value still at or past
            // the end is mapped to 0 before the tracker looks up the product.
            int current = (int) videoView.getTag();
            if (current >= videoList.size()) {
                current = 0;
            }
            CollectBehavior eventTracker = new CollectBehavior(context);
            eventTracker.init("main", "switch_on_item", videoList.get(current).goods.productId, "");
            // The switcher grid follows the new item only while switchMode is set; selectEpisode
            // sets the mode for a picked item and clears it otherwise.
            if (switchMode)//切换状态下播放下一节时
            {
                if (playIndex > videoList.size() - 1) {
                    playIndex = 0;
                }
                // Same scroll rule as selectEpisode: the first four items scroll to the start, the
                // last one scrolls to the far end, and any other index N scrolls N-3 item widths
                // so it sits fourth from the left, e.g. index 7 scrolls 4 widths.
                if (playIndex <= 3) {
                    episodeScroll.smoothScrollTo(-itemWidth, 0);
                } else {
                    if (playIndex >= videoList.size() - 1) {
                        episodeScroll.smoothScrollTo((playIndex + 1) * itemWidth, 0);
                    } else if (playIndex >= 4) {
                        episodeScroll.smoothScrollTo((playIndex - 3) * itemWidth, 0);
                    }
                }
            }
        }
    };
    /**
     * Posted in onResume and removed in onPause; in between it sends what 0 to playHandler and
     * posts itself again every 40 s.
     */
    private Runnable keepAliveTask = new Runnable() {
        @Override
        public void run() {
            playHandler.sendEmptyMessage(0);
            playHandler.postDelayed(this, 40000);
        }
    };
    /**
     * Runs each timed step on the main thread, chosen by msg.what: 0 keep-alive tick, 1 show the
     * info bar, 2 reload after a prepare timeout, 3 start the current ad material, 4 ad countdown
     * label, 5 hide the waiting view, 6 speed and stall check, 7 close the switcher. The Runnables
     * below only send these codes, so the work itself stays here.
     */
    @SuppressLint("HandlerLeak")
    private Handler playHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!resumed) {
                }
            } else if (msg.what == 1) {
                // The info bar is shown only when none of the switcher, buy, pay or done popups
                // covers the video and the activity is not paused.
                if (!switchPopup.isShowing() && !buyPopup.isShowing() && !payPopup.isShowing() && !donePopup.isShowing() && !paused) {
                    goodPopup.showAt(rootView, false);
                }
            } else if (msg.what == 2) {
                // Arrives from autoHideTask 10 s after playEpisode unless onPrepared removed it
                // first; the same tag index is then loaded again from scratch.
                if (resumed) {
                    goodPopup.showAt(rootView, false);
                    int index = (int) videoView.getTag();
                    playEpisode(index, false);
                }
            } else if (msg.what == 3) {
                // Reports the material at timerAdvert.playIndex to the ad SDK before it starts;
                // adDetail and timerAdvert were set by playOrAdvert just before this message was
                // sent.
                AdSDK.getInstance().report(String.valueOf(adDetail.mid), String.valueOf(adDetail.aid), String.valueOf(adDetail.materials.get(timerAdvert.playIndex).id), null, null, String.valueOf(adDetail.materials.get(timerAdvert.playIndex).play_time), null);
                if (videoList != null && videoList.size() > 0) {
                    int index = (int) videoView.getTag();
                    // Clamps a tag at or past the end to the last item, e.g. 10 items and tag 12
                    // give 9, so the log line names an existing item.
                    if (index > videoList.size() - 1) {
                        index = videoList.size() - 1;
                    }
                    VideoInfoBean.DataBean data = videoList.get(index);
                    if (data.video.vod != null) {
                        VideoInfoBean.DataBean.VideoBean.VodBean vod = data.video.vod;
                        // Ad records are comma-separated lines with a leading number: 0 here, 1
                        // once the material is prepared and 2 on completion or cancel.
                        String videoLog = 0 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + adDetail.mid + "," + adDetail.aid + "," + adDetail.materials.get(timerAdvert.playIndex).id + ",0";
                        new CollectBehavior(context).init("type_ad", "report", videoLog);
                    }
                }
                // The ad image and ad player belong to advertDialog, which playOrAdvert has
                // already shown when this message runs.
                advertImage.setVisibility(View.VISIBLE);
                String adUrl = adDetail.materials.get(timerAdvert.playIndex).file_path;
                advertVideo.setVideoURI(Uri.parse(adUrl));
                advertVideo.start();
                adStartTime = System.currentTimeMillis();
                advertVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The countdown label starts 2 s after preparation; advertCountdownTask
                        // then resends what 4 each second until advertDialog's dismiss listener
                        // removes it.
                        playHandler.postDelayed(advertCountdownTask, 2000);
                        // The product video is paused behind the dialog; the dialog's dismiss
                        // listener starts it again.
                        videoView.pause();
                        advertTime.setVisibility(View.VISIBLE);
                        // Any failure while building this log record is printed and does not stop
                        // the ad.
                        try {
                            int index = (int) videoView.getTag();
                            VideoInfoBean.DataBean data = videoList.get(index);
                            if (data.video.vod != null) {
                                VideoInfoBean.DataBean.VideoBean.VodBean vod = data.video.vod;
                                long playPosition = mp.getCurrentPosition();
                                String videoLog = 1 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + adDetail.mid + "," + adDetail.aid + "," + 0 + adDetail.materials.get(timerAdvert.playIndex).id + "," + playPosition;
                                new CollectBehavior(context).init("type_ad", "report", videoLog);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // An ad that fails to play cancels the dialog, and advertDialog's cancel listener
                // then logs and finishes the activity, so an ad error closes this screen.
                advertVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                        ToastUtil.show(context, "播放出错");
                        advertDialog.cancel();
                        // Returning true marks the error handled, so MediaPlayer does not go on to
                        // call the completion listener below.
                        return true;
                    }
                });
                /**
                 * 广告播放完成处理
                 */
                advertVideo.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {

                        int index = 0;
                        try {
                            index = (int) videoView.getTag();
                            VideoInfoBean.DataBean data = videoList.get(index);
                            if (data.video.vod != null) {
                                VideoInfoBean.DataBean.VideoBean.VodBean vod = data.video.vod;
                                String videoLog = 2 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + adDetail.mid + "," + adDetail.aid + "," + adDetail.materials.get(timerAdvert.playIndex).id + "," + 0;
                                new CollectBehavior(context).init("type_ad", "report", videoLog);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Materials play in list order: with 3 materials, finishing index 0 or 1
                        // advances the index and sends what 3 again; after index 2 the index
                        // returns to 0 and the product video starts.
                        if (timerAdvert.playIndex < adDetail.materials.size() - 1) {
                            timerAdvert.playIndex++;
                            playHandler.sendEmptyMessage(3);
                        } else {
                            ivThumb.setVisibility(View.VISIBLE);
                            timerAdvert.playIndex = 0;
                            if (selectedBean != null) {
                                // selectedBean gives a 1-based page and an offset within it, so
                                // page 2 with pageSize 20 and itemIndex 5 is overall index 25.
                                int episodeIndex = (selectedBean.pageIdx - 1) * selectedBean.pageSize + selectedBean.itemIndex;
                                selectEpisode(episodeIndex, false);
                                playEpisode(episodeIndex, false);//video加载当前视频
                            } else {
                                videoView.setVisibility(View.VISIBLE);
                                index = (int) videoView.getTag();
                                selectEpisode(index, false);
                                playEpisode(index, false);
                            }
                            // dismiss rather than cancel, so the cancel listener's finish is
                            // skipped and only the dismiss listener runs, which restarts the
                            // product video.
                            advertDialog.dismiss();
                        }
                    }
                });
            } else if (msg.what == 4) {//广告中
                // The label shows what TimerAdvert.getLeaveTime returns for the ad player's
                // current position, followed by s.
                advertTime.setText("广告" + timerAdvert.getLeaveTime(advertVideo.getCurrentPosition()) + "s");

            } else if (msg.what == 5) {
                // Integer division keeps this at 0 for the first 999 ms, so the thumbnail and
                // loading view stay up until playback passes 1 s; after that adProgressTask stops
                // polling.
                if (videoView.getCurrentPosition() / 1000 > 0) {
                    ivThumb.setVisibility(View.GONE);
                    layoutLoading.setVisibility(View.GONE);
                    playHandler.removeCallbacks(adProgressTask);
                }
            } else if (msg.what == 6) {
                // The speed label is refreshed only while the loading view shows, so
                // buildNetSpeedText's byte baseline only moves on during those ticks.
                if (layoutLoading.getVisibility() == View.VISIBLE) {
                    tvNet.setText(buildNetSpeedText());
                }
                // Stall counter, run every 500 ms: 1 means the position moved on the last tick,
                // and 0 upward counts stalled time in ms. Four unchanged ticks give 500, 1000,
                // 1500 and 2000 and show the loading view at 2 s; a toast follows at 9000 and
                // again every further 10 s (19000, 29000).
                if (lastPosition == videoView.getCurrentPosition()) {
                    if (stuckCounter == 1) {
                        stuckCounter = 0;
                    }
                    stuckCounter += 500;
                } else {
                    stuckCounter = 1;
                    lastPosition = videoView.getCurrentPosition();
                }
                if (stuckCounter == 2000) {
                    layoutLoading.setVisibility(View.VISIBLE);
                } else {
                    if (stuckCounter % 10000 == 9000) {
                        ToastUtil.show(context, "网络不给力");
                    } else if (stuckCounter == 1) {
                        stuckCounter = 0;
                        layoutLoading.setVisibility(View.GONE);
                        ToastUtil.close();
                    }
                }
                // The valid-view event is sent once per playEpisode (needReportView), after 10 s
                // of playback, and not when lastPlayIndex already names the same index;
                // lastPlayIndex is static, so this holds across instances.
                if (currentPlayBean == null) {
                    currentPlayBean = new VideoPlayBean();
                }
                if (needReportView && videoView.getCurrentPosition() / 1000 >= 10 && lastPlayIndex != currentPlayBean.playIndex) {
                    needReportView = false;
                    lastPlayIndex = currentPlayBean.playIndex;
                    CollectBehavior viewTracker = new CollectBehavior(context);
                    viewTracker.init("main", "view_item_valid", currentProductId, "");
                }
            } else if (msg.what == 7) {
                // The switcher's dismiss listener then brings the info bar back.
                switchPopup.dismiss();
            }
        }
    };

    /**
     * 显示商品信息栏
     */
    private Runnable showControlsTask = new Runnable() {

        @Override
        public void run() {
            playHandler.sendEmptyMessage(1);
        }
    };
    /**
     * 视频准备超时后重新播放
     */
    private Runnable autoHideTask = new Runnable() {
        @Override
        public void run() {
            playHandler.sendEmptyMessage(2);
        }
    };
    /**
     * 广告播放倒数时间
     */
    private Runnable advertCountdownTask = new Runnable() {
        @Override
        public void run() {
            playHandler.sendEmptyMessage(4);
            playHandler.postDelayed(this, 1000);
        }
    };
    /**
     * 视频开始播放后隐藏等待界面
     */
    private Runnable adProgressTask = new Runnable() {
        @Override
        public void run() {
            playHandler.sendEmptyMessage(5);
            playHandler.postDelayed(this, 500);
        }
    };
    /**
     * 更新网络速度
     */
    private Runnable netSpeedTask = new Runnable() {
        @Override
        public void run() {
            playHandler.sendEmptyMessage(6);
            playHandler.postDelayed(netSpeedTask, 500);
        }
    };

    /**
     * Moves focus between the switcher's three tabs and the item grid: focusing a tab clears the
     * grid selection, and when focus leaves all three tabs it returns to the grid and
     * re-highlights the cell stored in the grid's tag_view, at its tag_index position or 0.
     */
    private class TabFocusListener implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                episodeGrid.setSelection(-1);
            } else {
                if (!orderTab.hasFocus() && !historyTab.hasFocus() && !couponTab.hasFocus()) {
                    episodeGrid.requestFocus();
                    View itemView = (View) episodeGrid.getTag(R.id.tag_view);
                    int index = episodeGrid.getTag(R.id.tag_index) == null ? 0 : (int) episodeGrid.getTag(R.id.tag_index);
                    if (itemView != null) {
                        // false only moves the highlight and the scroll; nothing new is played.
                        focusItem(itemView, index, false);
                    }
                }
            }
        }
    }

    /**
     * 订单、历史、优惠券标签的点击事件
     */
    private class SwitchTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Each tab maps to a menu index, order 0, history 1 and coupons 2, passed as the index
            // extra to ActMenu; the result comes back through onActivityResult with request code
            // 0.
            int current = 0;
            switch (v.getId()) {
                case R.id.layout_play_switch_tv_order:
                    current = 0;
                    CollectBehavior orderTracker = new CollectBehavior(context);
                    orderTracker.init("main", "open_page_buyed", "", "KEY_OK");
                    break;
                case R.id.layout_play_switch_tv_history:
                    current = 1;
                    CollectBehavior historyTracker = new CollectBehavior(context);
                    historyTracker.init("main", "open_page_history", "", "KEY_OK");
                    break;
                case R.id.layout_play_switch_tv_coupons:
                    current = 2;
                    CollectBehavior couponsTracker = new CollectBehavior(context);
                    couponsTracker.init("main", "open_page_coupon", "", "KEY_OK");
                    break;
            }
            switchPopup.dismiss();
            Intent mainIntent = new Intent(context,
                    ActMenu.class);
            mainIntent.putExtra("index", current);
            startActivityForResult(mainIntent, 0);
        }

    }

    /**
     * 商品列表每项的宽度
     */
    private final int itemWidth = new ViewReset().dp2px(140);

    /**
     * picked true means the user picked an item: the index is stored in the tag and playback or the
     * advert starts. picked false only moves the grid and scroll position. Both paths restart the 10 s
     * auto-close of the switcher.
     */
    private void selectEpisode(int index, boolean picked) {
        // Removing before posting keeps a single pending auto-close, so each call pushes the
        // switcher's dismissal 10 s into the future.
        playHandler.removeCallbacks(dismissSwitchTask);
        playHandler.postDelayed(dismissSwitchTask, 10000);
        if (picked) {
            // Written before onEpisodeChanged, which writes the same value and then calls
            // playOrAdvert to start the ad or the video.
            videoView.setTag(index);
            onEpisodeChanged(index);
            // The grid selection follows a pick only when switch mode was off; the flag is then
            // set, so the next pick leaves the selection alone.
            if (!switchMode) {

                episodeGrid.setSelection(index);
            }

            switchMode = true;
        } else {
            switchMode = false;
            // The grid's tag_index holds the last focused index, written by focusItem, or 0 when
            // nothing has been focused yet.
            int current = episodeGrid.getTag(R.id.tag_index) == null ? 0 : (int) episodeGrid.getTag(R.id.tag_index);
            episodeGrid.setSelection(current);
            episodeGrid.setTag(R.id.tag_index_switch);
            // Scrolls so the item is in view: indexes 0 to 3 scroll to the start, the last item
            // scrolls to the far end, and others scroll index-3 item widths, e.g. index 6 gives 3
            // widths.
            if (index <= 3) {
                episodeScroll.smoothScrollTo(-itemWidth, 0);
            } else {
                if (index >= videoList.size() - 1) {
                    episodeScroll.smoothScrollTo((index + 1) * itemWidth, 0);
                } else if (index >= 4) {
                    episodeScroll.smoothScrollTo((index - 3) * itemWidth, 0);
                }
            }
        }
    }

    /**
     * 获取焦点,也就是选中状态
     */
    private void focusItem(View item, int index, boolean tm) {
        // The previously highlighted cell is kept in the grid's tag_view; it is set back to normal
        // size and deselected before the new one is marked.
        View current = (View) episodeGrid.getTag(R.id.tag_view);
        if (current != null) {
            current.setScaleX(1);
            current.setScaleY(1);
            current.scrollTo(0, (int) current.getY());

            current.setSelected(false);
        }
        if (item != null) {
            item.setSelected(true);
            // The focused cell grows by 10 % and is shifted by 5 % of its height; its index is
            // kept both on the cell and on the grid.
            item.setScaleX(1.1f);
            item.setScaleY(1.1f);
            item.scrollTo(0, (int) item.getY() + (int) (item.getHeight() * 0.05));
            item.setTag(R.id.tag_index, index);
            episodeGrid.setTag(R.id.tag_view, item);
        }
        episodeGrid.setTag(R.id.tag_index, index);
        // Prefetch: once focus comes within five items of the loaded end, e.g. index 15 of 20, the
        // next page is asked for; loadPage drops the call while a request is running or all items
        // are held.
        if (index >= videoList.size() - 5) {
            loadPage(pageRequest.pageIndex + 1);
        }
        // The third argument goes straight to selectEpisode as picked: true plays the item, false
        // only moves the grid and the scroll.
        selectEpisode(index, tm);
    }

    /**
     * 自动隐藏切换剧集弹出框
     */
    private Runnable dismissSwitchTask = new Runnable() {

        @Override
        public void run() {
            // what 7 dismisses the switcher, whose dismiss listener shows the info bar again.
            playHandler.sendEmptyMessage(7);
        }
    };

    /**
     * 显示价格
     */
    private void showSellPrice(VideoInfoBean.DataBean.GoodsBean.QianmiBean goodsBean) {
        // Called with null at the start of playEpisode to blank the prices while the next item
        // loads, then again with that item's pricing.
        if (goodsBean == null) {
            sellPriceText.setText("");
            priceText.setText("");
            promotionText.setVisibility(View.GONE);
        } else {
            String price = "¥" + goodsBean.price;
            // The first character is the currency sign, drawn at 80 % size; the digits after it
            // are bold and black, so "¥99.00" shows a small sign and a bold 99.00.
            SpannableString sellPrice = new SpannableString(price);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            sellPrice.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sellPrice.setSpan(new ForegroundColorSpan(Color.BLACK), 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sellPrice.setSpan(boldSpan, 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sellPriceText.setText(sellPrice);
            // An empty reducedPrice or the literal text "null" means there is no original price;
            // anything else is shown struck through, with the promotion label visible.
            if (!goodsBean.reducedPrice.equals("") && !goodsBean.reducedPrice.equals("null")) {
                // setFlags replaces every paint flag, so anti-aliasing is switched back on right
                // after the strike-through flag is set.
                priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                priceText.getPaint().setAntiAlias(true);
                priceText.setText("原价:\n¥" + goodsBean.reducedPrice);
                promotionText.setVisibility(View.VISIBLE);
            } else {
                promotionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示购买的参数
     */
    private void showBuyParams(VideoInfoBean.DataBean data) {
        // Fills the buy panel for one item; the thumbnail shows the default drawable until Glide
        // has loaded the cart image.
        Glide.with(getApplicationContext()).load(data.goods.cartImage).dontAnimate().placeholder(R.drawable.ic_goodthumb_default).into(buyThumb);
        String price = "¥" + data.goods.qianmi.price;
        String snumber = sGoodNumber + ":\t" + data.number_list;
        buyGoodNumberText.setText(snumber);
        String wholeName = "【" + data.goods.qianmi.providerName + "】" + data.goods.name + "\t" + data.goods.desc;
        goodSummaryText.setText(wholeName);
        String functionTel = data.goods.qianmi.callPrefix + "  " + data.goods.qianmi.callNumber;
        serviceText.setText(functionTel);
        goodPriceText.setText(price);
        String purchaseUrl = data.goods.qianmi.qianmiAllUrl;
        int purchaseBarSize = new ViewReset().dp2px(205);
        // The QR cache file is named by BaseTool.stringToMD5 of the purchase URL inside the app
        // files directory, so each distinct URL has its own file.
        File qrCache = new File(context.getFilesDir(), new BaseTool().stringToMD5(purchaseUrl));//由链接生成缓存文件名
        try {
            Bitmap mark = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_small);
            // With no cached file the QR is encoded 205 dp square with the small launcher icon as
            // a mark and the cache file handed to the encoder; the bitmap is kept in qrBitmap,
            // which onDestroy recycles. An existing file is loaded through Glide instead.
            if (!qrCache.exists()) {
                qrBitmap = EncodeUtils.encode(purchaseUrl, BarcodeFormat.QR_CODE, "UTF-8", purchaseBarSize, purchaseBarSize, null, mark, qrCache);
                buyQrImage.setImageBitmap(qrBitmap);
            } else {
                Glide.with(getApplicationContext()).load(qrCache).dontAnimate().into(buyQrImage);
            }
        } catch (Exception e) {
            LogSwitch.e(tag, "showBuyParams", e);
        } catch (OutOfMemoryError error) {
            LogSwitch.e(tag, "showBuyParams", error);
        }
        // Same original-price rule as showSellPrice; INVISIBLE keeps the price slot's space in the
        // layout, while the promotion label is removed with GONE.
        if (!data.goods.qianmi.reducedPrice.equals("") && !data.goods.qianmi.reducedPrice.equals("null")) {
            buyPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            buyPriceText.getPaint().setAntiAlias(true);
            buyPriceText.setText("原价:\t¥" + data.goods.qianmi.reducedPrice);
            buyPriceText.setVisibility(View.VISIBLE);
            buyPromotionText.setVisibility(View.VISIBLE);
        } else {
            buyPriceText.setVisibility(View.INVISIBLE);
            buyPromotionText.setVisibility(View.GONE);
        }
    }

    /**
     * Set by playEpisode when the item starts, or resumes, under 10 s, and cleared once the
     * valid-view event is sent from what 6.
     */
    private boolean needReportView;

    /**
     * Switches playback to the item at index. It logs the outgoing item, stores the clamped index
     * in the tag, fills hotline, name, number and price, shows the waiting thumbnail and loading
     * view, drops the old MediaPlayer and starts the new URI; onPrepared then wires completion,
     * buffering and logging.
     */
    private void playEpisode(int index, boolean recovery) {
        showSellPrice(null);
        // Any item change pushes the switcher auto-close 10 s ahead, as selectEpisode does.
        playHandler.removeCallbacks(dismissSwitchTask);
        playHandler.postDelayed(dismissSwitchTask, 10000);
        // An index at or past the end wraps to 0 before it is recorded in currentPlayBean; 5 items
        // and index 5 give 0.
        if (index >= videoList.size()) {
            index = 0;
        }
        if (currentPlayBean == null) {
            currentPlayBean = new VideoPlayBean();
        }
        currentPlayBean.playIndex = index;
        // Prepare timeout: unless onPrepared removes autoHideTask within 10 s, what 2 reloads the
        // same item.
        playHandler.removeCallbacks(autoHideTask);
        playHandler.postDelayed(autoHideTask, 10000);
        goodPopup.dismiss();
        playHandler.removeCallbacks(showControlsTask);
        // With an empty list only the timers and currentPlayBean are touched; nothing plays.
        if (videoList.size() != 0) {
            // Negative indexes also fall back to 0.
            if (index < 0) {
                index = 0;
            } else if (index > videoList.size() - 1) {
                index = 0;
            }
            try {
                // The tag still holds the outgoing item here, so its stop point is logged before
                // the tag moves on; duration is in seconds and position in ms.
                int curentIndex = (int) videoView.getTag();
                VideoInfoBean.DataBean current = videoList.get(curentIndex);
                if (current.video.vod != null && mediaPlayer != null) {
                    VideoInfoBean.DataBean.VideoBean.VodBean vod = current.video.vod;
                    long duration = mediaPlayer.getDuration() / 1000;
                    long playPosition = mediaPlayer.getCurrentPosition();
                    String videoLog = 3 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + duration + "," + playPosition;
                    if (playPosition >= duration / 1000) {
                        videoLog += 0;
                    } else {
                        videoLog += 1;
                    }
                    new CollectBehavior(context).init("type_play", "report", videoLog);
                }
            } catch (Exception e) {
                LogSwitch.e(tag, "showGoodInfo", e);
            }
            // tag_index_1 keeps the last played index so onActivityResult can put focus back on
            // it.
            videoView.setTag(index);
            episodeGrid.setTag(R.id.tag_index_1, index);
            VideoInfoBean.DataBean data = videoList.get(index);
            String functionTel = data.goods.qianmi.callPrefix + "  " + data.goods.qianmi.callNumber;//热线
            layoutHotCall.setVisibility(View.VISIBLE);
            tvHotCall.setText(functionTel);
            serviceText.setText(data.goods.qianmi.callNumber);
            currentProductId = data.goods.productId;//通过event埋点统计
            // The SD URL is preferred; the VOD URL is used when the SD one is null.
            String url = data.video.sd;
            if (url == null) {
                url = data.video.vod.url;
            }
            ivThumb.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(data.waitImage).dontAnimate().placeholder(R.drawable.bg_home).into(ivThumb);
            // A zero baseline makes the next speed update only record the byte count and show
            // 0b/s, so bytes received for the previous item are not counted.
            lastRxBytes = 0;
            layoutLoading.setVisibility(View.VISIBLE);
            try {
                // The old player is paused, rewound, reset and dropped; any exception here is
                // printed and the new item still starts.
                videoView.pause();
                videoView.seekTo(0);
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            playHandler.removeCallbacks(adProgressTask);
            // adProgressTask polls every 500 ms from 1 s on and hides the waiting view once
            // playback passes 1 s.
            playHandler.postDelayed(adProgressTask, 1000);
            videoView.setVideoURI(Uri.parse(url));
            // Stall detection restarts from position 0 for the new item.
            lastPosition = 0;
            videoView.start();
            // ActLauncher.savedPosition is a one-time resume point in ms, cleared after use; the
            // valid-view event is armed only when it is under 10 s, so 8000 arms it and 15000 does
            // not.
            if (ActLauncher.savedPosition != 0) {
                videoView.seekTo((int) ActLauncher.savedPosition);
                if (ActLauncher.savedPosition / 1000 < 10) {
                    needReportView = true;
                }
                ActLauncher.savedPosition = 0;
            } else {
                needReportView = true;
            }
            videoView.buildDrawingCache(false);
            videoView.setDrawingCacheBackgroundColor(Color.BLACK);
            String wholeName = "【" + data.goods.qianmi.providerName + "】" + data.goods.name + "\t" + data.goods.desc;
            goodNameText.setText(wholeName);
            String snumber = sGoodNumber + ":\t" + data.number_list;
            goodNumberText.setText(snumber);
            showSellPrice(data.goods.qianmi);
            // Buffer state is cleared until the buffering listener sees data ahead of playback.
            lastBufferState = null;
            try {
                // PlayUltrasonic is stopped before the new item loads; onPrepared starts it with
                // the new item's m4a.
                PlayUltrasonic.getInstance().stopPlay(true);
                // playStartTime feeds the prepare-time field of the record 7 written in
                // onPrepared.
                playStartTime = System.currentTimeMillis();
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // The error listener logs at most once per prepared item, guarded by this
                        // flag.
                        errorReported = false;
                        videoView.setOnCompletionListener(playCompletion);
                        // Stored so the pause, switch and key handlers can log duration and
                        // position; playEpisode resets it before the next item.
                        mediaPlayer = mp;

                        if (data.video.vod != null) {
                            VideoInfoBean.DataBean.VideoBean.VodBean vod = data.video.vod;
                            long duration = mp.getDuration() / 1000;
                            String videoLog = 3 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + duration;
                            new CollectBehavior(context).init("type_play", "report", videoLog);
                        }
                        try {
                            int curentIndex = (int) videoView.getTag();
                            PlayUltrasonic.getInstance().init(data.goods.m4a);
                            VideoInfoBean.DataBean current = videoList.get(curentIndex);
                            if (current.video.vod != null) {
                                VideoInfoBean.DataBean.VideoBean.VodBean vod = current.video.vod;
                                long duration = mediaPlayer.getDuration() / 1000;
                                long playPosition = mediaPlayer.getCurrentPosition();
                                long prepareConsume = System.currentTimeMillis() - playStartTime;
                                String videoLog = 7 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + duration + "," + playPosition + "," + prepareConsume;
                                new CollectBehavior(context).init("type_play", "report", videoLog);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Prepared in time: the reload timeout is cancelled and the info bar
                        // appears 500 ms later through what 1.
                        playHandler.removeCallbacks(autoHideTask);
                        playHandler.removeCallbacks(showControlsTask);
                        playHandler.postDelayed(showControlsTask, 500);
                        mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

                            @Override
                            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                                int currentPosition = videoView.getCurrentPosition();
                                int duration = videoView.getDuration();
                                // Buffered data ahead of playback hides the waiting views: 30 s
                                // into a 120 s video is 25 %, so 40 % buffered hides them and
                                // writes record 13, while 20 % stops adProgressTask and writes
                                // record 4. The duration check avoids dividing by zero before the
                                // length is known.
                                if (duration > 0 && percent > currentPosition * 100 / duration) {
                                    lastBufferState = "";
                                    ivThumb.setVisibility(View.GONE);
                                    layoutLoading.setVisibility(View.GONE);
                                    if (data.video.vod != null) {
                                        VideoInfoBean.DataBean.VideoBean.VodBean vod = data.video.vod;
                                        long videoDuration = mp.getDuration() / 1000;
                                        long playPosition = mp.getCurrentPosition();
                                        String videoLog = 13 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + videoDuration + "," + playPosition;
                                        new CollectBehavior(context).init("type_play", "report", videoLog);
                                    }
                                } else {
                                    playHandler.removeCallbacks(adProgressTask);
                                    if (data.video.vod != null) {
                                        VideoInfoBean.DataBean.VideoBean.VodBean vod = data.video.vod;
                                        long videoDuration = mp.getDuration() / 1000;
                                        long playPosition = mp.getCurrentPosition();
                                        String videoLog = 4 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + videoDuration + "," + playPosition;
                                        new CollectBehavior(context).init("type_play", "report", videoLog);
                                    }
                                }
                            }
                        });
                    }
                });
            } catch (Exception e) {
                // If setting up playback throws, the timeout is dropped, the info bar is closed,
                // the switcher opens and the next item is tried through onEpisodeChanged.
                playHandler.removeCallbacks(autoHideTask);
                goodPopup.showAt(rootView, false);
                goodPopup.dismiss();
                switchPopup.show(rootView);
                onEpisodeChanged(((int) videoView.getTag()) + 1);
            }
        }
    }

    /**
     * 载入商品信息
     *
     * @param productId 商品编号
     */
    private void loadProduct(final String productId) {
        // A running sender is cancelled and replaced; the request itself goes through a new
        // ApiClient below.
        if (requestSender != null) {
            requestSender.cancel();
            requestSender = new ApiClient(context);
        }
        // One goodsRequest is reused; a call while it is still loading is dropped.
        if (goodsRequest == null) {
            goodsRequest = new ApiRequest(ApiUrls.PRODUCT_DETAIL);
        } else {
            if (goodsRequest.loading) {
                return;
            }
        }
        goodsRequest.put("productId", productId);
        goodsRequest.put("pageSize", goodsRequest.pageSize);
        goodsRequest.loading = true;
        ApiClient client = new ApiClient(context);
        client.send(goodsRequest, new ResponseCallback() {

            @Override
            public void onSuccess(ApiRequest request, String response) {
                goodsRequest.loading = false;
                // The product response gives the page, page size and offset that loadPage and
                // playOrAdvert use to start on this product.
                selectedBean = JSON.parseObject(response, SelectedBean.class);
                // Status 5001 shows a toast and closes the screen; any other status starts loading
                // from page 1.
                if (selectedBean.status == 5001) {
                    ToastUtil.show(context, "商品已下架");
                    finish();
                } else {
                    loadPage(1);
                }
            }

            @Override
            public void onFailure(ApiRequest request, String errorMsg) {
                // Failure shows the error and closes the screen; the loading flag is cleared
                // first.
                goodsRequest.loading = false;
                ToastUtil.show(context, errorMsg);
                finish();
            }
        });
    }

    /**
     * Fetches one page of items, appends it to videoList and the grid, and starts playback only
     * for the page that holds the wanted item: page 1 normally, or selectedBean's page when a
     * target is pending.
     */
    private void loadPage(final int pageIndex) {
        // The first call picks the endpoint once: the general list without catId, the category
        // list with it.
        if (pageRequest == null) {
            if (catId == null) {
                pageRequest = new ApiRequest(ApiUrls.VIDEO_LIST);
            } else {
                pageRequest = new ApiRequest(ApiUrls.CATEGORY_VIDEO_LIST);
                pageRequest.put("catId", catId);
            }
        } else {
            // No request is sent while one is in flight or when the list already holds totalCount
            // items; an empty list after a failed first page is asked for again.
            if (pageRequest.loading || !videoList.isEmpty() && videoList.size() >= pageRequest.total) {
                return;
            }
        }
        // initData has already created the list; this covers a call made without it.
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        pageRequest.put("pageIdx", pageIndex);
        pageRequest.put("pageSize", pageRequest.pageSize);
        // Set before sending and cleared in both callbacks, so a second call in the meantime is
        // dropped by the check above.
        pageRequest.loading = true;
        ApiClient client = new ApiClient(context);
        client.send(pageRequest, new ResponseCallback() {
            @Override
            public void onSuccess(ApiRequest request, String response) {
                pageRequest.loading = false;
                VideoInfoBean responseBean = JSON.parseObject(response, VideoInfoBean.class);
                // The response's count becomes the total that stops further paging.
                videoList.addAll(responseBean.data);
                pageRequest.total = responseBean.count;
                // Resizing the grid keeps the position the user had highlighted.
                int current = episodeGrid.getSelectedItemPosition();
                updateGridWidth();
                episodeGrid.setSelection(current);
                // Only the grid's plain tag is cleared; keyed tags such as tag_index stay.
                episodeGrid.setTag(null);
                // While a target product is pending, each page below its pageIdx asks for the next
                // one; the page that reaches it falls through to playOrAdvert, which clears
                // selectedBean when no ad runs. Without a target only page 1 starts playback, and
                // later pages just extend the grid.
                if (selectedBean != null) {
                    if (pageIndex < selectedBean.pageIdx) {
                        loadPage(pageRequest.pageIndex + 1);
                        return;
                    } else {
                        if (pageIndex > 1 && selectedBean.pageIdx < 2) {
                            return;
                        }
                    }
                } else {
                    if (pageIndex > 1) {
                        return;
                    }
                }
                playOrAdvert();
            }

            @Override
            public void onFailure(ApiRequest request, String errorMsg) {
                pageRequest.loading = false;
                episodeGrid.setTag(null);
                ToastUtil.show(context, errorMsg);
                // A fixed off-shelf message text closes the screen; the network-failure text
                // retries after 10 s and the timeout text retries at once, both through
                // retryRequest.
                if (errorMsg.equals("该商品已下架")) {
                    finish();
                } else if (errorMsg.equals(context.getResources().getString(R.string.requestfail_checknet))) {
                    playHandler.postDelayed(retryRequest, 10000);
                } else if (errorMsg.equals(context.getResources().getString(R.string.requesttimeout_checknet))) {
                    playHandler.post(retryRequest);
                }
            }
        });
    }

    private void onEpisodeChanged(int value) {
        // The item to play is stored in the tag, which playOrAdvert reads.
        videoView.setTag(value);
        playOrAdvert();
    }

    /**
     * Does nothing while paused. If the session holds ad materials they play first in advertDialog
     * via what 3, and the ad completion path then starts the item; otherwise the item starts now.
     * Each call reads the ad from SessionContext again, so each item change can show an ad.
     */
    private void playOrAdvert() {
        if (!paused) {
            adDetail = SessionContext.getAdDetail();
            if (adDetail != null && adDetail.materials.size() > 0) {
                timerAdvert = new TimerAdvert();
                timerAdvert.addTimeAdBefore(adDetail);
                timerAdvert.playIndex = 0;
                advertDialog.show();
                playHandler.sendEmptyMessage(3);
            } else {//播放视频
                // The tag is the default; a pending selectedBean overrides it with its overall
                // index and is consumed, so later changes use the tag.
                int index = (int) videoView.getTag();
                if (selectedBean != null) {
                    index = (selectedBean.pageIdx - 1) * selectedBean.pageSize + selectedBean.itemIndex;
                    selectedBean = null;
                }
                selectEpisode(index, false);
                playEpisode(index, false);
            }
        }
    }

    /**
     * 长度需要重新计算
     */
    private void updateGridWidth() {
        // One grid row with one column per item and a width of all items together, so the
        // surrounding horizontal scroll view scrolls it; 25 items give 25 columns and 25 item
        // widths.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) episodeGrid.getLayoutParams();
        params.width = itemWidth * videoList.size();
        episodeGrid.setNumColumns(videoList.size());
        episodeGrid.setLayoutParams(params);
        // The adapter is told of new items only after columns and width are set, so the new cells
        // fit the resized grid.
        episodeAdapter.notifyDataSetChanged();
    }

    @Override
    public void initView() {
        // All popups are anchored on the window's content view.
        rootView = getWindow().getDecorView().findViewById(android.R.id.content);
        // Handlers throughout unbox the tag as int, so it starts at 0 before any item is loaded.
        videoView.setTag(0);
        goodPopup = new PlayPopup(context);
        goodPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        /**************START 商品信息栏************/
        View goodLayout = goodPopup.setContent(R.layout.layout_play_good);
        // Clicking the info bar swaps it for the switcher positioned at the playing item and
        // restarts the 10 s auto-close.
        goodLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goodPopup.dismiss();
                switchPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                int current = videoView.getTag() != null ? (int) videoView.getTag() : 0;
                episodeGrid.setSelection(current);
                episodeGrid.requestFocus();
                playHandler.removeCallbacks(dismissSwitchTask);
                playHandler.postDelayed(dismissSwitchTask, 10000);
            }
        });
        goodNameText = (TextView) goodLayout.findViewById(R.id.layout_play_good_tv_name);
        goodNumberText = (TextView) goodLayout.findViewById(R.id.layout_play_good_tv_goodnumber);
        promotionText = (TextView) goodLayout.findViewById(R.id.layout_play_good_tv_promotions);
        promotionText.setVisibility(View.GONE);
        sellPriceText = (TextView) goodLayout.findViewById(R.id.layout_play_good_tv_sellprice);
        priceText = (TextView) goodLayout.findViewById(R.id.layout_play_good_tv_price);
        buyText = (TextView) goodLayout.findViewById(R.id.layout_play_good_tv_buy);
        buyText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Guards against a click before the first page arrives; the panel is filled for
                // the playing item before it is shown.
                if (videoList.size() > 0) {
                    showBuyParams(videoList.get((int) videoView.getTag()));
                    goodPopup.dismiss();
                    buyPopup.show(rootView);
                    CollectBehavior orderTracker = new CollectBehavior(context);
                    orderTracker.init("main", "open_page_order", "", "KEY_OK");
                    CollectBehavior enterTracker = new CollectBehavior(context);
                    enterTracker.init("order", "enter_page_order", videoList.get((int) videoView.getTag()).goods.productId, "");
                }
            }
        });
        /**************END 商品信息栏************/
        /**************START 系列剧集弹出框************/
        switchPopup = new PlayPopup(context);
        switchPopup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the switcher brings back the info bar, re-aligns the grid to the playing
                // item through selectEpisode and writes record 15 with the current position.
                goodPopup.showAt(rootView, false);
                playHandler.removeCallbacks(dismissSwitchTask);
                switchMode = true;
                episodeGrid.requestFocus();
                selectEpisode((int) videoView.getTag(), false);
                if (videoView.isPlaying()) {
                    goodPopup.showAt(rootView, false);
                }
                try {
                    int index = (int) videoView.getTag();
                    VideoInfoBean.DataBean item = videoList.get(index);
                    if (item.video.vod != null) {
                        VideoInfoBean.DataBean.VideoBean.VodBean vod = item.video.vod;
                        long duration = mediaPlayer.getDuration() / 1000;
                        long playPosition = mediaPlayer.getCurrentPosition();
                        String videoLog = 15 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + duration + "," + playPosition;
                        new CollectBehavior(context).init("type_play", "report", videoLog);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The switcher covers the whole screen and ignores outside touches; its content is the tab
        // row above the horizontally scrolling grid.
        switchPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        switchPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        switchPopup.setAnimationStyle(R.style.Window_Play);
        switchPopup.setOutsideTouchable(false);
        switchPopup.setBackgroundDrawable(new ColorDrawable());
        View layout = switchPopup.setContent(R.layout.layout_play_switct);
        orderTab = (TextView) layout.findViewById(R.id.layout_play_switch_tv_order);
        historyTab = (TextView) layout.findViewById(R.id.layout_play_switch_tv_history);
        couponTab = (TextView) layout.findViewById(R.id.layout_play_switch_tv_coupons);
        switchLayout = (LinearLayout) layout.findViewById(R.id.layout_play_switch_layout_gridview);
        // One listener instance serves all three tabs and tells them apart by view id.
        ActPlay.SwitchTabClickListener tabClick = new ActPlay.SwitchTabClickListener();
        orderTab.setOnClickListener(tabClick);
        historyTab.setOnClickListener(tabClick);
        couponTab.setOnClickListener(tabClick);
        // One focus listener is shared by the three tabs, so focus returns to the grid only after
        // it has left all of them.
        ActPlay.TabFocusListener tabFocus = new ActPlay.TabFocusListener();
        orderTab.setOnFocusChangeListener(tabFocus);
        historyTab.setOnFocusChangeListener(tabFocus);
        couponTab.setOnFocusChangeListener(tabFocus);
        episodeGrid = (GridView) layout.findViewById(R.id.layout_play_switch_gridview);
        episodeScroll = (HorizontalScrollView) layout.findViewById(R.id.layout_play_switch_layout_hscrollview);
        /**************END 系列剧集弹出框************/

        /**************START 购买的弹出框************/
        buyPopup = new PlayPopup(context);
        buyPopup.setOnDismissListener(new OnDismissListener() {// 当PopupWindow消失的时候执行该方法
            @Override
            public void onDismiss() {
                // Closing the buy panel brings back the info bar, logs a back-key exit unless
                // confirmed was set, resets the flag and writes record 14.
                goodPopup.showAt(rootView, false);
                if (!buyPopup.confirmed) {
                    CollectBehavior payTracker = new CollectBehavior(context);
                    payTracker.init("order", "open_page_main", "", "KEY_BACK");
                }
                buyPopup.confirmed = false;
                try {
                    int index = (int) videoView.getTag();
                    VideoInfoBean.DataBean item = videoList.get(index);
                    if (item.video.vod != null) {
                        VideoInfoBean.DataBean.VideoBean.VodBean vod = item.video.vod;
                        long duration = mediaPlayer.getDuration() / 1000;
                        long playPosition = mediaPlayer.getCurrentPosition();
                        String videoLog = 14 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + duration + "," + playPosition;
                        new CollectBehavior(context).init("type_play", "report", videoLog);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        View buyLayout = buyPopup.setContent(R.layout.layout_play_buy);
        buyPromotionText = (TextView) buyLayout.findViewById(R.id.layout_play_buy_tv_promotions);
        buyThumb = (ImageView) buyLayout.findViewById(R.id.layout_play_buy_iv_goodthumb);
        buyGoodNumberText = (TextView) buyLayout.findViewById(R.id.layout_play_buy_tv_goodnumber);
        goodSummaryText = (TextView) buyLayout.findViewById(R.id.layout_play_buy_tv_goodnsummay);
        buyPriceText = (TextView) buyLayout.findViewById(R.id.layout_play_buy_tv_price);
        goodPriceText = (TextView) buyLayout.findViewById(R.id.layout_play_buy_tv_goodprice);
        serviceText = (TextView) buyLayout.findViewById(R.id.layout_play_byt_tv_service);
        buyQrImage = (ImageView) buyLayout.findViewById(R.id.layout_play_buy_qr);
        // Clicking the product thumbnail closes the buy panel.
        buyThumb.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                buyPopup.dismiss();
            }
        });
        /**************END 购买的弹出框************/

        /**************START 二维码弹出框************/
        payPopup = new PlayPopup(context);
        View payLayout = payPopup.setContent(R.layout.layout_play_pay);
        payQrImage = (ImageView) payLayout.findViewById(R.id.layout_play_pay_iv_qr);
        payQrImage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // confirmed is set before dismiss so the dismiss listener skips the back-key log;
                // that listener then resets the flag.
                payPopup.confirmed = true;
                CollectBehavior payTracker = new CollectBehavior(context);
                payTracker.init("order", "open_page_main", "", "KEY_OK");
                payPopup.update();
                payPopup.dismiss();
            }
        });
        payPopup.setOnDismissListener(new OnDismissListener() {// 当PopupWindow消失的时候执行该方法

            @Override
            public void onDismiss() {
                // A dismissal without confirming counts as a back-key exit; in both cases the info
                // bar returns.
                if (!payPopup.confirmed) {
                    CollectBehavior payTracker = new CollectBehavior(context);
                    payTracker.init("order", "open_page_main", "", "KEY_BACK");
                }
                payPopup.confirmed = false;
                goodPopup.showAt(rootView, false);
            }
        });
        /**************END 二维码弹出框************/
        /**************START 购买完成弹出框************/
        donePopup = new PlayPopup(context);
        View doneLayout = donePopup.setContent(R.layout.layout_play_done);
        View gotitButton = doneLayout.findViewById(R.id.layout_play_done_iv_gotit);
        gotitButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                donePopup.dismiss();
            }
        });
        donePopup.setOnDismissListener(new OnDismissListener() {// 当PopupWindow消失的时候执行该方法
            @Override
            public void onDismiss() {
                // Pending global messages are shown one after another: each dismissal reopens the
                // panel and removes the last message while any remain, so with 2 left after the
                // first showing, two more follow.
                if (msgHolder.msgList.size() > 0) {//如果还有消息
                    donePopup.showAt(rootView, true);
                    msgHolder.msgList.remove(msgHolder.msgList.size() - 1);
                }
            }
        });
        /**************END 购买完成弹出框************/
        /**************START 退出弹出框************/
        exitPopup = new PlayPopup(context);
        exitPopup.setContent(R.layout.layout_play_exit);
        /**************END 退出弹出框************/
        Animation rotateLoading = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
        // Linear interpolation keeps the loading icon spinning at a constant speed.
        rotateLoading.setInterpolator(new LinearInterpolator());
        ivRotate.setAnimation(rotateLoading);
        /**************START 广告窗口****************/
        advertDialog = new Dialog(context, R.style.VideoDialog);
        // Back during the ad cancels the dialog; the cancel listener writes record 2 with the ad
        // position and finishes the activity, unlike a dismiss from ad completion.
        advertDialog.setCancelable(true);
        advertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                try {
                    int index = (int) videoView.getTag();
                    VideoInfoBean.DataBean data = videoList.get(index);
                    if (data.video.vod != null) {
                        VideoInfoBean.DataBean.VideoBean.VodBean vod = data.video.vod;
                        String videoLog = 2 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + adDetail.mid + "," + adDetail.aid + "," + adDetail.materials.get(timerAdvert.playIndex).id + "," + advertVideo.getCurrentPosition();
                        new CollectBehavior(context).init("type_ad", "report", videoLog);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        WindowManager.LayoutParams advertParams = advertDialog.getWindow().getAttributes();
        // A zero dim amount keeps the screen behind the dialog undarkened.
        advertParams.dimAmount = 0.0f;
        advertDialog.getWindow().setAttributes(advertParams);
        // A throwaway parent lets the inflater apply the layout's root params without attaching
        // the view.
        View advertView = getLayoutInflater().inflate(R.layout.layout_play_advert, new LinearLayout(context), false);
        advertDialog.setContentView(advertView);
        advertVideo = (VideoView) advertView.findViewById(R.id.layout_play_advert_vv);
        advertImage = (ImageView) advertView.findViewById(R.id.layout_play_advert_iv);
        advertTime = (TextView) advertView.findViewById(R.id.layout_play_advert_tv_time);
        advertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Ends the ad: the countdown stops, the ad player pauses, the product video
                // resumes and the label is reset to the total ad time for the next run.
                playHandler.removeCallbacks(advertCountdownTask);
                advertVideo.pause();
                advertVideo.destroyDrawingCache();
                videoView.start();
                advertTime.setVisibility(View.GONE);
                advertTime.setText("广告" + timerAdvert.totalTime + "s");
            }
        });
        /**************END 广告窗口******************/
    }

    @Override
    public void initData() {
        // JSON in the ACTIVITY extra names a target page and offset that loadPage and playOrAdvert
        // jump to.
        String json = getIntent().getStringExtra("ACTIVITY");
        if (json != null) {
            selectedBean = JSON.parseObject(json, SelectedBean.class);
        }
        catId = getIntent().getStringExtra("ACTIVITY_CAT");
        if (catId != null) {
            // Logs the category id with a leading 0 field.
            new CollectBehavior(context).init("type_category", "report", "0" + "," + catId);
        }
        productId = getIntent().getStringExtra("productId");
        msgHolder = GlobalMsgHolder.getInstance();
        // Each batch of global messages opens the done panel once and drops the last message; the
        // done panel's dismiss listener shows the rest.
        msgHolder.setListener(new GlobalMsgListener() {

            @Override
            public void onMessages(List<GlobalMsgBean> msgList) {
                donePopup.showAt(rootView, true);
                msgHolder.msgList.remove(msgHolder.msgList.size() - 1);
            }
        });
        priceFormat = new DecimalFormat("##0.00");
        // The grid adapter gets this list instance, and loadPage appends to it and then calls
        // notifyDataSetChanged through updateGridWidth, so the grid sees each new page.
        videoList = new ArrayList<VideoInfoBean.DataBean>();
        episodeAdapter = new AdapterPlay(this.getApplicationContext(), videoList);
        episodeGrid.setAdapter(episodeAdapter);
        // Remote focus only moves the highlight and scroll (focusItem with false); a click logs
        // the switch, closes the switcher and plays the item (focusItem with true).
        episodeGrid.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View item, int index, long arg3) {
                focusItem(item, index, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        episodeGrid.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View item, int index, long arg3) {
                CollectBehavior switchTracker = new CollectBehavior(context);
                switchTracker.init("main", "switch_on_item", videoList.get(index).goods.productId, "KEY_OK");
                switchPopup.dismiss();
                focusItem(item, index, true);
            }
        });
        // Losing focus disables the highlighted cell.
        episodeGrid.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View arg0, boolean active) {
                View current = (View) episodeGrid.getTag(R.id.tag_view);
                if (current != null && !active) {
                    current.setEnabled(false);
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                // Writes one error record per prepared item; returning true keeps the player from
                // calling the completion listener.
                if (!errorReported) {
                    int index = (int) videoView.getTag();
                    VideoInfoBean.DataBean data = videoList.get(index);
                    if (data.video.vod != null) {
                        VideoInfoBean.DataBean.VideoBean.VodBean vod = data.video.vod;
                        long duration = arg0.getDuration() / 1000;
                        long playPosition = arg0.getCurrentPosition();
                        String videoLog = 3 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + duration + "," + playPosition + "2";
                        new CollectBehavior(context).init("type_play", "report", videoLog);
                    }
                    errorReported = true;
                }
                return true;
            }
        });
        // With ACTIVITY_P the menu opens directly with request code 242 and no page is loaded
        // here; otherwise entry events are logged and either the product or page 1 is fetched.
        int menuIndex = getIntent().getIntExtra("ACTIVITY_P", -1);
        if (menuIndex != -1) {// 直接打开菜单页
            Intent mainIntent = new Intent(context, ActMenu.class);
            mainIntent.putExtra("index", menuIndex);
            startActivityForResult(mainIntent, 242);
        } else {
            CollectBehavior onEnterpageMainTracker = new CollectBehavior(context);
            onEnterpageMainTracker.init("launcher", "open_page_main", "", "KEY_OK");
            CollectBehavior onShowpageMainTracker = new CollectBehavior(context);
            onShowpageMainTracker.init("main", "enter_page_main", "", "");
            if (productId != null) {
                loadProduct(productId);
            } else {
                loadPage(1);
            }
        }
    }

    /**
     * Returns the receive rate since the previous call as text, e.g. 51200 bytes in one 500 ms
     * tick doubles to 102400 and shows 100K/s; below 1000 it stays in b/s. The first call after a
     * reset only records a baseline and returns 0b/s.
     */
    public String buildNetSpeedText() {
        String netSpeed = "0b/s";
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // When the per-uid counter is unsupported the value is 0; otherwise the device-wide
        // received byte total is used.
        long nowTotalRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid()) == TrafficStats.UNSUPPORTED ? 0
                : (TrafficStats.getTotalRxBytes());
        if (lastRxBytes == 0) {
            lastRxBytes = nowTotalRxBytes;
        } else {
            // Called every 500 ms, so the bytes of one call are doubled for a per-second figure.
            long speedK = (nowTotalRxBytes - lastRxBytes) * 2;
            lastRxBytes = nowTotalRxBytes;
            if (speedK < 1000) {
                netSpeed = speedK + "b/s";
            } else if (speedK / 1024f < 1000) {
                netSpeed = new DecimalFormat("#0").format(speedK / 1024f) + "K/s";
            } else if (speedK / 1024f / 1024f < 1000) {
                netSpeed = decimalFormat.format((speedK / 1024f / 1024f)) + "M/s";
            } else if (speedK / 1024f / 1024f / 1024f < 1000) {
                netSpeed = decimalFormat.format((speedK / 1024f / 1024f / 1024f)) + "G/s";
            }
        }
        return netSpeed;
    }

    /**
     * 播放开始时间
     */
    private long playStartTime;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode 242 closes this screen; any other result refocuses or jumps within the grid.
        if (resultCode == 242) {
            finish();
        } else {//接收返回回来的值,
            try {
                // A returned ACTIVITY extra names a product by page and offset: with no pages yet
                // page 1 is loaded, a later page loads the next one, and an item on a loaded page
                // is focused and played right away.
                if (data != null && data.getStringExtra("ACTIVITY") != null) {
                    layoutLoading.setVisibility(View.VISIBLE);
                    selectedBean = JSON.parseObject(data.getStringExtra("ACTIVITY"), SelectedBean.class);
                    episodeGrid.requestFocus();
                    if (pageRequest == null) {
                        loadPage(1);
                    } else if (selectedBean.pageIdx > pageRequest.pageIndex) {
                        loadPage(pageRequest.pageIndex + 1);
                    } else {
                        // Overall index: page 1 with pageSize 20 and itemIndex 3 gives 3; page 2
                        // would give 23.
                        int tm = (selectedBean.pageIdx - 1) * selectedBean.pageSize + selectedBean.itemIndex;
                        // This runs just before onResume, so the chosen item may play now.
                        paused = false;
                        switchLayout.requestFocus();
                        episodeGrid.setSelection(-1);
                        // focusItem with true stores and plays the item; grid focus and selection
                        // are then put on it.
                        focusItem(episodeGrid.getChildAt(tm), tm, true);
                        episodeGrid.requestFocus();
                        episodeGrid.setSelection(tm);
                    }
                } else {
                    // Without a target, focus returns to the last played item from tag_index_1, or
                    // 0 if none, and that item is played again through focusItem with true.
                    switchLayout.requestFocus();
                    episodeGrid.setSelection(-1);
                    int index = 0;
                    if (episodeGrid.getTag(R.id.tag_index_1) != null) {
                        index = (int) episodeGrid.getTag(R.id.tag_index_1);
                    }
                    View v = episodeGrid.getChildAt(index);
                    focusItem(v, index, true);
                    episodeGrid.requestFocus();
                    episodeGrid.setSelection(index);
                    episodeGrid.getChildAt(index).setSelected(true);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * 上次的播放位置和网络接收字节数
     */
    private long lastPosition, lastRxBytes;
    /**
     * 缓冲状态
     **/
    private String lastBufferState;

    @Override
    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * The layout set here supplies the ids that the binder and initView look up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A popup still showing when the activity goes away would leak its window, so it is
        // dismissed here.
        if (goodPopup.isShowing()) {
            goodPopup.dismiss();
        }
        // The message holder outlives the screen, and the first-second poll may still be pending.
        msgHolder.release();
        // Only adProgressTask is removed here; the other timers were removed in onPause.
        playHandler.removeCallbacks(adProgressTask);
        videoView.stopPlayback();
        // The QR bitmap from showBuyParams is recycled once.
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            System.gc();
        }
        try {
            if (advertPlayer != null) {
                advertPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 遥控器按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back closes the switcher if it is open; otherwise it records the playing item's URL,
        // name, position, product id and index as JSON in the ACTIVITY extra with result 250, logs
        // the exit and finishes.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (switchPopup.isShowing()) {
                switchPopup.dismiss();
                result = true;
            } else {
                if (currentPlayBean == null) {
                    currentPlayBean = new VideoPlayBean();
                }
                if (videoView.getTag() != null && videoList != null && videoList.size() > 0) {
                    // Same URL choice as playEpisode: SD first, then VOD.
                    currentPlayBean.url = videoList.get((int) videoView.getTag()).video.sd;
                    if (currentPlayBean.url == null) {
                        currentPlayBean.url = videoList.get((int) videoView.getTag()).video.vod.url;
                    }
                    currentPlayBean.name = videoList.get((int) videoView.getTag()).goods.name;
                    currentPlayBean.current = videoView.getCurrentPosition();
                    currentPlayBean.productID = videoList.get((int) videoView.getTag()).goods.productId;
                    currentPlayBean.playIndex = (int) videoView.getTag();
                    Intent data = getIntent();
                    data.putExtra("ACTIVITY", JSON.toJSONString(currentPlayBean));
                    setResult(250, data);
                }
                if (productId != null) {
                    CollectBehavior orderTracker = new CollectBehavior(context);
                    orderTracker.init("main", "open_page_launcher", "main_app_exit", "KEY_BACK");
                } else {
                    CollectBehavior orderTracker = new CollectBehavior(context);
                    orderTracker.init("main", "open_page_launcher", "", "KEY_BACK");
                }
                finish();
                result = true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            // Home finishes the screen and logs an exit.
            finish();
            CollectBehavior switchTracker = new CollectBehavior(context);
            switchTracker.init("main", "main_app_exit", false, "KEY_BACK");
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            // Enter or centre on the info bar opens the buy panel and logs the buy source; on the
            // switcher it plays the highlighted item; on the pay panel it closes it. Other cases
            // fall through to the default handling.
            if (goodPopup.isShowing()) {
                goodPopup.dismiss();
                if (videoList.size() > 0) {
                    showBuyParams(videoList.get((int) videoView.getTag()));
                    goodPopup.dismiss();
                    buyPopup.show(rootView);
                    CollectBehavior orderTracker = new CollectBehavior(context);
                    orderTracker.init("main", "open_page_order", "", "KEY_OK");
                    CollectBehavior enterTracker = new CollectBehavior(context);
                    enterTracker.init("order", "enter_page_order", videoList.get((int) videoView.getTag()).goods.productId, "");
                    new CollectBehavior(context).init("type_buy_source", "report", "5");//在播放过程中点商品详情页的商品立即购买
                    VideoInfoBean.DataBean.VideoBean.VodBean bvod = videoList.get((int) videoView.getTag()).video.vod;
                    if (bvod != null) {
                        new CollectBehavior(context).init("type_buy_asset", "report", 0 + "," + bvod.titleAssetId);
                    }
                }
                return true;
            } else if (switchPopup.isShowing()) {
                switchPopup.dismiss();
                onEpisodeChanged(episodeGrid.getSelectedItemPosition());
                return true;
            } else if (payPopup.isShowing()) {
                payPopup.update();
                payPopup.dismiss();
                return true;
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left on the info bar swaps it for the switcher at the playing item and writes record
            // 6 with the position; without the info bar it still opens the switcher. Both consume
            // the key.
            if (goodPopup.isShowing()) {
                goodPopup.dismiss();
                switchPopup.show(rootView);
                int index = videoView.getTag() != null ? (int) videoView.getTag() : 0;
                episodeGrid.setSelection(index);
                episodeGrid.requestFocus();
                CollectBehavior orderTracker = new CollectBehavior(context);
                orderTracker.init("main", "open_page_list", "", "KEY_LEFT");
                try {
                    int episodeIndex = (int) videoView.getTag();
                    VideoInfoBean.DataBean item = videoList.get(episodeIndex);
                    if (item.video.vod != null) {
                        VideoInfoBean.DataBean.VideoBean.VodBean vod = item.video.vod;
                        long duration = mediaPlayer.getDuration() / 1000;
                        long playPosition = mediaPlayer.getCurrentPosition();
                        String videoLog = 6 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + duration + "," + playPosition;
                        new CollectBehavior(context).init("type_play", "report", videoLog);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            switchPopup.show(rootView);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Right, up and down behave like left without the play record, each logging its own
            // key name.
            if (goodPopup.isShowing()) {
                goodPopup.dismiss();
                switchPopup.show(rootView);
                int index = videoView.getTag() != null ? (int) videoView.getTag() : 0;
                episodeGrid.setSelection(index);
                episodeGrid.requestFocus();
                CollectBehavior orderTracker = new CollectBehavior(context);
                orderTracker.init("main", "open_page_list", "", "KEY_RIGHT");
                return true;
            }
            switchPopup.show(rootView);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            if (goodPopup.isShowing()) {
                goodPopup.dismiss();
                switchPopup.show(rootView);
                int index = videoView.getTag() != null ? (int) videoView.getTag() : 0;
                episodeGrid.setSelection(index);
                episodeGrid.requestFocus();
                CollectBehavior orderTracker = new CollectBehavior(context);
                orderTracker.init("main", "open_page_list", "", "KEY_UP");
                return true;
            }
            switchPopup.show(rootView);
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (goodPopup.isShowing()) {
                goodPopup.dismiss();
                switchPopup.show(rootView);
                int index = videoView.getTag() != null ? (int) videoView.getTag() : 0;
                episodeGrid.setSelection(index);
                episodeGrid.requestFocus();
                CollectBehavior orderTracker = new CollectBehavior(context);
                orderTracker.init("main", "open_page_list", "", "KEY_DOWN");
                return true;
            }
            switchPopup.show(rootView);
            return true;
        }
        // Keys not consumed above go to the default handling.
        if (!result) {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Polling stops, paused makes playOrAdvert do nothing, and the position is kept in
        // tag_playprogress for onRestart.
        playHandler.removeCallbacks(netSpeedTask);
        PlayUltrasonic.getInstance().stopPlay(true);
        paused = true;
        super.onPause();
        if (goodPopup.isShowing()) {
            goodPopup.dismiss();
        }
        videoView.pause();
        // A stored progress value tells onRestart to start the video again.
        videoView.setTag(R.id.tag_playprogress, videoView.getCurrentPosition());
        try {
            int index = (int) videoView.getTag();
            VideoInfoBean.DataBean item = videoList.get(index);
            if (item.video.vod != null) {
                VideoInfoBean.DataBean.VideoBean.VodBean vod = item.video.vod;
                long duration = mediaPlayer.getDuration() / 1000;
                long playPosition = mediaPlayer.getCurrentPosition();
                String videoLog = 3 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + duration + "," + playPosition;
                new CollectBehavior(context).init("type_play", "report", videoLog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The keep-alive, info-bar and prepare-timeout timers stop while the screen is not in
        // front.
        playHandler.removeCallbacks(keepAliveTask);
        playHandler.removeCallbacks(showControlsTask);
        if (advertPlayer != null) {
            advertPlayer.release();
            advertPlayer = null;
        }
        // With resumed false a late what 2 skips the reload.
        resumed = false;
        playHandler.removeCallbacks(autoHideTask);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // paused stays true until onResume, so onEpisodeChanged here only stores the index; a
        // pending selectedBean is left for onActivityResult.
        if (videoView.getTag() != null && selectedBean == null) {
            onEpisodeChanged((int) videoView.getTag());
        }
        if (videoView.getTag(R.id.tag_playprogress) != null && selectedBean == null) {
            // Restarts the paused video and writes record 11 with duration and position.
            videoView.start();
            try {
                int index = (int) videoView.getTag();
                VideoInfoBean.DataBean item = videoList.get(index);
                if (item.video.vod != null) {
                    VideoInfoBean.DataBean.VideoBean.VodBean vod = item.video.vod;
                    long duration = mediaPlayer.getDuration() / 1000;
                    long playPosition = mediaPlayer.getCurrentPosition();
                    String videoLog = 11 + "," + vod.folderAssetId + "," + vod.titleAssetId + "," + 0 + "," + 0 + "," + duration + "," + playPosition;
                    new CollectBehavior(context).init("type_play", "report", videoLog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onResume() {
        // Speed and stall polling starts again, paused is cleared so playOrAdvert works, and the
        // keep-alive tick resumes.
        playHandler.post(netSpeedTask);
        paused = false;
        super.onResume();
        playHandler.post(keepAliveTask);
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}

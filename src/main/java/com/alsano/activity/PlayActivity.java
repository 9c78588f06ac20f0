/*
 * Plays a product video or a plain video, shows the product's price, QR code and hotline, and
 * moves on to a next item when the video ends. Items arrive as JSON in the intent or from a
 * network request; showGoodInfo fills the views, playVideo starts playback and checkPlayState
 * re-posts itself every two seconds to track progress, stalls and the end. A second loop every 500
 * ms refreshes the speed and time labels, counts a ten-second view and shows the bottom bar near
 * the end. All deferred work runs through one Handler keyed by the Flag_ constants, and
 * goodItem.goods decides between product and plain-video views.
 */
package com.alsano.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alsano.bean.GoodItemBean;
import com.alsano.bean.QianmiBean;
import com.alsano.data.CollectBehavior;
import com.alsano.data.ErrorCode;
import com.alsano.data.NetUrl;
import com.alsano.interfas.RequestResult;
import com.alsano.net.LoadImage;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.AnimationListener;
import com.alsano.util.BaseTool;
import com.alsano.util.LogSwitch;
import com.alsano.util.PlayUltrasonic;
import com.alsano.util.ViewReset;
import com.alsano.util.qr.EncodeUtils;
import com.bramezo.ui.widget.AutoText;
import com.alsano.widget.BaseActivity;
import com.alsano.widget.RotateText;
import com.alsano.widget.ToastUtil;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 播放视频页面
 *
 * @see #getNextVideo(String)
 * @see #getGoodInfo(String)
 * @see #controlBottomBar(boolean)
 * @see #showGoodInfo(GoodItemBean)
 * @see #playVideo()
 * @see #checkPlayState()
 * @see #formatVideoTime(int, int, boolean)
 * @see #onKeyDown(int, KeyEvent)
 * @see #onCreate(Bundle)
 * @see #onResume()
 * @see #onPause()
 * @see #onDestroy()
 */
public class PlayActivity extends BaseActivity {
    @BindView(R.id.activity_play_layout_hotcall)
    LinearLayout layoutHotCall;
    @BindView(R.id.activity_play_textview_hotcall_remind)
    TextView tvHotCallRemind;
    @BindView(R.id.activity_play_textview_hotcall)
    AutoText tvHotCall;
    @BindView(R.id.activity_play_layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.activity_play_imageview_loading)
    ImageView ivLoading;
    @BindView(R.id.activity_play_textview_loading)
    TextView tvLoading;
    @BindView(R.id.activity_play_videoview)
    VideoView videoView;
    @BindView(R.id.activity_play_layout_defaultthumb)
    RelativeLayout layoutDefaultThumb;
    @BindView(R.id.activity_play_textview_defaultname)
    TextView tvDefaultName;
    @BindView(R.id.activity_play_imageview_defaultstatus)
    ImageView ivDefaultStatus;
    @BindView(R.id.activity_play_textview_defaultnet)
    TextView tvDefaultNet;
    @BindView(R.id.activity_play_imageview_videothumb)
    ImageView ivVideoThumb;
    @BindView(R.id.activity_play_imageview_selling)
    ImageView ivSelling;
    @BindView(R.id.activity_play_layout_sellout)
    LinearLayout layoutSellOut;
    @BindView(R.id.activity_play_layout_videotype_pure)
    LinearLayout layoutPure;
    @BindView(R.id.activity_play_textview_pure_videotime)
    TextView tvPureTime;
    @BindView(R.id.activity_play_textview_pure_gooddname)
    TextView tvPureGoodName;
    @BindView(R.id.activity_play_pure_seekbar)
    SeekBar seekBarPure;
    @BindView(R.id.activity_play_layout_videotype_mixture)
    LinearLayout layoutMixture;
    @BindView(R.id.activity_play_layout_bottombar)
    RelativeLayout layoutBottomBar;
    @BindView(R.id.activity_play_layout_goodparent)
    LinearLayout layoutGoodParent;
    @BindView(R.id.activity_play_seekbar)
    SeekBar seekBar;
    @BindView(R.id.activity_play_imageview_code)
    ImageView ivCode;
    @BindView(R.id.layout_play_good_layout_code)
    LinearLayout layoutCode;
    @BindView(R.id.activity_play_textview_goodnumber)
    TextView tvGoodNumber;
    @BindView(R.id.activity_play_textview_videotime)
    TextView tvVideoTime;
    @BindView(R.id.activity_play_textview_goodname)
    TextView tvGoodName;
    @BindView(R.id.activity_play_textview_promotions)
    TextView tvPromotions;
    @BindView(R.id.activity_play_textview_sellprice)
    TextView tvSellPrice;
    @BindView(R.id.activity_play_textview_price)
    TextView tvPrice;
    @BindView(R.id.activity_play_layout_good)
    LinearLayout layoutGood;
    @BindView(R.id.activity_play_imageview_timer)
    ImageView ivTimer;
    @BindView(R.id.activity_play_textview_nextname)
    TextView tvNextName;
    /**
     * Kept so a left-key press can close a next-item request that is still in flight.
     */
    private UrlConnection connectionNext;
    private BaseTool baseTool;//网络信息
    private GoodItemBean goodItem;//商品信息
    /**
     * Set after more than ten seconds of play and reset by showGoodInfo, so the valid-view event
     * is sent at most once per item shown.
     */
    private boolean isValidPlay;
    /**
     * Position in ms used to resume or to mark the end: key seeks set it to the moved bar
     * position, completion sets it to the bar maximum, and showGoodInfo resets it to 0. playVideo
     * seeks to it when positive, and checkPlayState treats a value at or past the duration as
     * finished.
     */
    private int lastPlayProgress = 0;
    private AnimationListener animationListener;
    /**
     * Item fetched by getNextVideo and switched to by Flag_PlayNext or the right key; null when no
     * usable next item is known.
     */
    private GoodItemBean nextGoodItem;
    private SimpleDateFormat formatVideo;
    private DecimalFormat priceFormat;
    /**
     * Full-screen buy popup built in initWidget; the w-prefixed views below live inside it and are
     * filled by showGoodInfo alongside the matching on-page views.
     */
    private PopupWindow windowBuy;
    private RotateText wTvPromotions;
    private ImageView wIvGoodThumb, wIvBuyQr;
    private TextView wTvGoodNo, wTvGoodSummary, wTvPrice, wTvGoodPrice, wTvServiceTell;

    /**
     * Message codes for handler, each mapped to one case in handleMessage; removeMessages with a
     * code cancels only that kind of pending work.
     */
    private final int Flag_GoodInfo = 1;
    private final int Flag_CheckPlay = 2;
    private final int Flag_PlayVideo = 3;
    private final int Flag_GetNext = 4;
    private final int Flag_PlayNext = 5;
    private final int Flag_PlaySeek = 6;
    private final int Flag_ShowNet = 7;
    private final int Flag_HideGoodInfo = 8;
    /**
     * Period in ms of the Flag_ShowNet polling loop.
     */
    private final int Time_NetCheck = 500;
    private final Context context;
    private final String TAG;
    /**
     * Position seen at the previous checkPlayState run, compared with the current one to tell
     * normal progress, a jump and a stall apart.
     */
    private int progressLast;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Delayed messages can still arrive after the activity is gone; this check drops them
            // once the fragment manager reports destruction.
            if (getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "handleMessage", "页面已销毁!");
                return;
            }
            switch (msg.what) {
                //显示视频详情
                case Flag_GoodInfo:
                    // obj carries the publish id of a failed request, re-posted five seconds after
                    // the failure in getGoodInfo.
                    getGoodInfo(msg.obj.toString());
                    break;
                //检查播放状态
                case Flag_CheckPlay:
                    checkPlayState();
                    break;
                //播放视频
                case Flag_PlayVideo:
                    playVideo();
                    break;
                //获取下一个商品数据
                case Flag_GetNext:
                    getNextVideo(msg.obj.toString());
                    break;
                //切换到下一个商品
                case Flag_PlayNext:
                    showGoodInfo(nextGoodItem);
                    break;
                //视频跳转
                case Flag_PlaySeek:
                    // Reached one second after the last left or right key press; each press
                    // removes and re-posts this message, so several quick presses collapse into
                    // one seek to wherever the bar was moved.
                    if (goodItem.goods != null) {
                        tvVideoTime.setTag("seek");
                    } else {
                        tvPureTime.setTag("seek");
                    }
                    if (goodItem.goods != null) {
                        videoView.seekTo(seekBar.getProgress());
                    } else {
                        videoView.seekTo(seekBarPure.getProgress());
                    }
                    // Shows loading and clears the pending-seek tags so the time label follows
                    // real progress again, then reloads the hd URL and seeks to the bar position
                    // before starting.
                    layoutLoading.setVisibility(View.VISIBLE);
                    tvVideoTime.setTag(null);
                    tvPureTime.setTag(null);
                    videoView.stopPlayback();
                    String url = goodItem.video.hd;
                    videoView.setVideoURI(Uri.parse(url));
                    if (goodItem.goods != null) {
                        videoView.seekTo(seekBar.getProgress());
                    } else {
                        videoView.seekTo(seekBarPure.getProgress());
                    }
                    videoView.start();
                    // Restores the grey 14sp time style that the key handler switched to yellow
                    // 18sp while seeking.
                    tvVideoTime.setTextColor(Color.parseColor("#66f0f0f0"));
                    tvVideoTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, new ViewReset().txtSize(14));
                    // Runs checkPlayState at once so jump and stall detection resumes from the new
                    // position.
                    handler.sendEmptyMessage(Flag_CheckPlay);
                    break;
                //测试网速
                case Flag_ShowNet:
                    // On the first run BaseTool is created and getNetState(true) is called before
                    // the regular getNetState(false) polls; checkPlayState does the same, so
                    // whichever runs first does it.
                    if (baseTool == null) {
                        baseTool = new BaseTool();
                        baseTool.getNetState(true);
                    }
                    String netInfo = baseTool.getNetState(false);
                    if (tvDefaultNet.getText().toString().equals("商品已下架")) {
                        //当商品下架时,顽固显示下架标签.
                        tvDefaultNet.setVisibility(View.VISIBLE);
                    } else {
                        tvDefaultNet.setText(netInfo);
                        // A reading of 0b/s hides the label instead of showing a zero speed.
                        if (netInfo.equals("0b/s")) {
                            tvDefaultNet.setVisibility(View.GONE);
                        } else {
                            tvDefaultNet.setVisibility(View.VISIBLE);
                        }
                    }
                    tvLoading.setText(netInfo);
                    // While the cover image is up, the loading layer is kept hidden so the two are
                    // not shown at once.
                    if (layoutDefaultThumb.getVisibility() == View.VISIBLE) {
                        layoutLoading.setVisibility(View.INVISIBLE);
                    }
                    // Length is the max of the bar for the item type, which onPrepared or
                    // formatVideoTime set; it stays 0 while no item is set.
                    int videoLength = 0;
                    if (goodItem != null) {
                        if (goodItem.goods != null) {
                            videoLength = seekBar.getMax();
                        } else {
                            videoLength = seekBarPure.getMax();
                        }
                    }
                    int videoCurrent = videoView.getCurrentPosition();
                    // More than 500 ms of played video means frames are on screen, so the cover is
                    // removed.
                    if (videoCurrent > 500 && layoutDefaultThumb.getVisibility() == View.VISIBLE) {
                        layoutDefaultThumb.setVisibility(View.GONE);
                    }
                    // A non-null tag means a key seek is pending, so the label keeps showing the
                    // chosen target instead of the live position.
                    if (tvVideoTime.getTag() == null) {
                        formatVideoTime(videoCurrent, videoLength, false);
                    }
                    //统计播放10秒
                    if (!isValidPlay && videoCurrent > 10 * 1000) {
                        // The !isValidPlay test makes this fire once per item. It also posts
                        // Flag_HideGoodInfo, so the bars shown at start are hidden after ten
                        // seconds of play.
                        isValidPlay = true;
                        if (goodItem.goods != null) {
                            //统计10s播放次数
                            new CollectBehavior(context).init("main", "view_item_valid", goodItem.goods.productId, "");
                        }
                        handler.sendEmptyMessage(Flag_HideGoodInfo);
                    }
                    //剩余不足15秒时显示底部栏
                    if (goodItem != null && videoLength - videoCurrent < 15 * 1000) {
                        // Example: length 60000 and position 47000 leave 13000 ms, under 15000, so
                        // the bar for the item type is shown.
                        if (goodItem.goods != null) {
                            layoutBottomBar.setVisibility(View.VISIBLE);
                        } else {
                            layoutPure.setVisibility(View.VISIBLE);
                        }
                    }
                    // Re-posts itself, so the loop runs every 500 ms from initWidget until
                    // onDestroy removes it.
                    handler.sendEmptyMessageDelayed(Flag_ShowNet, Time_NetCheck);
                    break;
                case Flag_HideGoodInfo://隐藏视频信息
                    // Hides the bar for the item type unless the video is already within its last
                    // 15 seconds, where the ShowNet loop keeps it visible.
                    videoCurrent = videoView.getCurrentPosition();
                    if (goodItem != null) {
                        if (goodItem.goods != null) {
                            if (seekBar.getMax() - videoCurrent < 15 * 1000) {
                                layoutBottomBar.setVisibility(View.VISIBLE);
                            } else {
                                layoutBottomBar.setVisibility(View.GONE);
                            }
                        } else {
                            if (seekBarPure.getMax() - videoCurrent < 15 * 1000) {
                                layoutPure.setVisibility(View.VISIBLE);
                            } else {
                                layoutPure.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public PlayActivity() {
        // context is the activity itself; TAG is the runtime class's simple name, so a subclass
        // logs under its own name.
        context = this;
        TAG = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        // activity_play also holds ActPlay's loading layer; this page shows its own
        findViewById(R.id.layout_loading).setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops a pending error retry, next-item switch and seek, so playback is not restarted
        // while the page is in the background; onRestart queues the switch or seek again.
        handler.removeMessages(Flag_PlayVideo);
        handler.removeMessages(Flag_PlayNext);
        handler.removeMessages(Flag_PlaySeek);
        // Playback pauses and the ultrasonic player stops while in the background; onRestart
        // starts both again.
        videoView.pause();
        PlayUltrasonic.getInstance().stopPlay(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the paused video, then re-queues whichever deferred step onPause dropped. That
        // is the next-item switch, after a fresh 5 s wait, if the next-item panel shows with a
        // known item; otherwise it is a pending seek marked by a time-label tag.
        videoView.start();
        if (layoutGood.getVisibility() == View.VISIBLE && nextGoodItem != null) {
            handler.sendEmptyMessageDelayed(Flag_PlayNext, 5 * 1000);
        } else if (tvVideoTime.getTag() != null || tvPureTime.getTag() != null) {
            handler.sendEmptyMessage(Flag_PlaySeek);
        }
        // Only product items have ultrasonic audio, so plain videos skip the re-init.
        if (goodItem != null && goodItem.goods != null) {
            PlayUltrasonic.getInstance().init(goodItem.goods.m4a);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 500 ms loop and any pending good-info retry; other pending messages are
        // dropped by the isDestroyed guard in handleMessage.
        handler.removeMessages(Flag_ShowNet);
        handler.removeMessages(Flag_GoodInfo);
        System.gc();
    }

    @Override
    protected void initWidget() {
        // Starts the speed and time polling loop; its length check guards against goodItem still
        // being null at this point.
        handler.sendEmptyMessage(Flag_ShowNet);
        windowBuy = new PopupWindow(context);
        windowBuy.setBackgroundDrawable(new ColorDrawable());
        View v = inflate(R.layout.layout_play_buy, true);
        windowBuy.setContentView(v);
        windowBuy.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        windowBuy.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // Focusable so the popup takes key events while shown.
        windowBuy.setFocusable(true);
        // Leaving the popup after the video has reached its end closes the page instead of
        // returning to a finished video.
        windowBuy.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                int videoLength = videoView.getDuration();
                int videoCurrent = videoView.getCurrentPosition();
                if (videoCurrent >= videoLength) {
                    finish();
                }
            }
        });
        // 购买界面
        wTvPromotions = (RotateText) v.findViewById(R.id.layout_play_buy_tv_promotions);
        wIvGoodThumb = (ImageView) v.findViewById(R.id.layout_play_buy_iv_goodthumb);
        // Clicking the product image closes the popup, which runs the dismiss check above.
        wIvGoodThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                windowBuy.dismiss();
            }
        });
        wTvGoodNo = (TextView) v.findViewById(R.id.layout_play_buy_tv_goodnumber);
        wTvGoodSummary = (TextView) v.findViewById(R.id.layout_play_buy_tv_goodsummay);
        wTvPrice = (TextView) v.findViewById(R.id.layout_play_buy_tv_price);
        wTvGoodPrice = (TextView) v.findViewById(R.id.layout_play_buy_tv_goodprice);
        wIvBuyQr = (ImageView) v.findViewById(R.id.layout_play_buy_qr);
        wTvServiceTell = (TextView) v.findViewById(R.id.layout_play_byt_tv_servicetell);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Playback is retried by Flag_PlayVideo one second after an error, and onPause
                // cancels that retry. Returning true marks the error as handled, so VideoView
                // shows no error dialog and does not report completion.
                handler.sendEmptyMessageDelayed(Flag_PlayVideo, 1000);
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Pins the bar and lastPlayProgress to the bar's maximum so checkPlayState's
                // lastPlayProgress check sees the end even when the reported position stops short
                // of the duration.
                if (goodItem.goods != null) {
                    seekBar.setProgress(seekBar.getMax());
                    lastPlayProgress = seekBar.getMax();
                } else {
                    seekBarPure.setProgress(seekBarPure.getMax());
                    lastPlayProgress = seekBarPure.getMax();
                }
            }
        });
    }

    @Override
    protected void initData() {
        if (animationListener == null) {
            animationListener = new AnimationListener(context);
        }
        // Two fixed decimals; for example 5 formats as 5.00 and 12.5 as 12.50.
        priceFormat = new DecimalFormat("#0.00");
        // 旋转动画
        Animation animLoading = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
        LinearInterpolator interpolator = new LinearInterpolator();
        animLoading.setInterpolator(interpolator);
        ivLoading.setAnimation(animLoading);
        // 获取视频信息
        String info = getIntent().getStringExtra("HistoryPlay");
        //无浏览信息时请求商品数据,否则直接解析json
        if (info == null) {
            getGoodInfo(getIntent().getStringExtra("Activity"));
        } else {
            showGoodInfo(JSON.parseObject(info, GoodItemBean.class));
        }
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Once prepared, the duration becomes the max of the bar for the item type; a
                // negative duration leaves the max unchanged.
                if (videoView.getDuration() >= 0) {
                    if (goodItem.goods != null) {
                        seekBar.setMax(videoView.getDuration());
                    } else {
                        seekBarPure.setMax(videoView.getDuration());
                    }
                }
                // The buffered percentage scales the duration into the goods bar's secondary
                // progress; for example 120000 ms at 25 gives 30000. The plain-video bar shows no
                // buffer.
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        if (goodItem.goods != null) {
                            seekBar.setSecondaryProgress(videoView.getDuration() * percent / 100);
                        }
                    }
                });
            }
        });
        ((AnimationDrawable) ivDefaultStatus.getBackground()).start();
    }

    /**
     * 按键处理
     * 确定键: 商品视频播放时弹出购买界面
     * 左键: 下一商品提示显示时重新显示当前商品,否则后退5秒
     * 右键: 下一商品提示显示时切换到下一商品,否则快进5秒
     * 其它按键交由父类处理,返回键先暂停播放
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are handled here only once an item is set; before that every key goes to the
        // parent.
        if (goodItem == null) {
            return super.onKeyDown(keyCode, event);
        }
        // Stays true for enter and the arrow keys, so they are consumed even when their conditions
        // lead to no action.
        boolean isKeyDown = true;
        int videoLength, videoCurrent;
        if (goodItem.goods != null) {
            videoLength = seekBar.getMax();
        } else {
            videoLength = seekBarPure.getMax();
        }
        videoCurrent = videoView.getCurrentPosition();
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            // The buy popup opens only when the info layer is up, the cover image is gone and the
            // item is a product.
            if (layoutGoodParent.getVisibility() == View.VISIBLE && layoutDefaultThumb.getVisibility() != View.VISIBLE) {
                //播放商品视频
                if (goodItem.goods != null) {
                    windowBuy.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Arrow keys do nothing while the cover image is shown; otherwise they show the bar
            // with a 5 second hide timer.
            if (layoutDefaultThumb.getVisibility() != View.VISIBLE) {
                controlBottomBar(false);
                // With the next-item panel up, left closes the next request, cancels its retry and
                // the automatic switch, and replays the current item from the start.
                if (layoutGood.getVisibility() == View.VISIBLE) {
                    if (connectionNext != null) {
                        connectionNext.close();
                    }
                    handler.removeMessages(Flag_PlayNext);
                    handler.removeMessages(Flag_GetNext);
                    showGoodInfo(goodItem);
                } else if (layoutGoodParent.getVisibility() == View.VISIBLE) {
                    // Seeking happens on the bar first. Playback pauses, and the target is 5000 ms
                    // earlier, clamped at 0: 12000 becomes 7000 and 3000 becomes 0. The label
                    // shows it in yellow with a tag, and Flag_PlaySeek applies it one second after
                    // the last press.
                    videoView.pause();
                    handler.sendEmptyMessage(Flag_CheckPlay);
                    handler.removeMessages(Flag_PlaySeek);
                    if (goodItem.goods != null) {
                        lastPlayProgress = seekBar.getProgress();
                    } else {
                        lastPlayProgress = seekBarPure.getProgress();
                    }
                    if (lastPlayProgress < 5 * 1000) {
                        lastPlayProgress = 0;
                    } else {
                        lastPlayProgress = lastPlayProgress - 5 * 1000;
                    }
                    if (goodItem.goods != null) {
                        seekBar.setProgress(lastPlayProgress);
                    } else {
                        seekBarPure.setProgress(lastPlayProgress);
                    }
                    formatVideoTime(lastPlayProgress, videoLength, true);
                    tvVideoTime.setTextColor(Color.parseColor("#ffdf00"));
                    tvVideoTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, new ViewReset().txtSize(18));
                    layoutLoading.setVisibility(View.INVISIBLE);
                    handler.sendEmptyMessageDelayed(Flag_PlaySeek, 1000);
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (layoutDefaultThumb.getVisibility() != View.VISIBLE) {
                controlBottomBar(false);
                if (layoutGood.getVisibility() == View.VISIBLE) {
                    // Right skips the 5 s wait and switches to the fetched item at once; with no
                    // usable next item it does nothing.
                    if (nextGoodItem != null) {
                        handler.removeMessages(Flag_PlayNext);
                        showGoodInfo(nextGoodItem);
                        nextGoodItem = null;
                    }
                } else if (layoutGoodParent.getVisibility() == View.VISIBLE) {
                    videoView.pause();
                    handler.sendEmptyMessage(Flag_CheckPlay);
                    handler.removeMessages(Flag_PlaySeek);
                    if (goodItem.goods != null) {
                        lastPlayProgress = seekBar.getProgress();
                    } else {
                        lastPlayProgress = seekBarPure.getProgress();
                    }
                    // Moves 5000 ms forward only while the position is before the last 5 seconds;
                    // with length 60000, 50000 becomes 55000 but 56000 stays.
                    if (lastPlayProgress < videoLength - 5 * 1000) {
                        lastPlayProgress = lastPlayProgress + 5 * 1000;
                    }
                    if (goodItem.goods != null) {
                        seekBar.setProgress(lastPlayProgress);
                    } else {
                        seekBarPure.setProgress(lastPlayProgress);
                    }
                    formatVideoTime(lastPlayProgress, videoLength, true);
                    tvVideoTime.setTextColor(Color.parseColor("#ffdf00"));
                    tvVideoTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, new ViewReset().txtSize(18));
                    layoutLoading.setVisibility(View.INVISIBLE);
                    handler.sendEmptyMessageDelayed(Flag_PlaySeek, 1000);
                }
            }
        } else {
            // Back pauses a playing video before the parent handles the key.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && videoView.isPlaying()) {
                videoView.pause();
            }
            isKeyDown = super.onKeyDown(keyCode, event);
        }
        return isKeyDown;
    }

    @OnClick({R.id.activity_play_imageview_logo, R.id.activity_play_textview_ok2buy})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_play_imageview_logo:
                // The logo jumps to five seconds before the end; a duration of 90000 seeks to
                // 85000, so the end-of-video path runs soon after.
                videoView.seekTo(videoView.getDuration() - 5 * 1000);
                break;
            case R.id.activity_play_textview_ok2buy:
                // Opens the same popup as the enter key, without the enter key's visibility and
                // item-type checks.
                windowBuy.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
                break;
            default:
                break;
        }
    }

    private void getGoodInfo(final String id) {
        tvDefaultName.setText("正在加载数据");
        ivSelling.setVisibility(View.GONE);
        // Fetches an item by publish id. A failure shows a toast and re-requests the same id five
        // seconds later through Flag_GoodInfo, repeating on each failure.
        UrlConnection urlConnection = new UrlConnection(context, NetUrl.GoodInfo, true);
        urlConnection.putParams("publishId", id);
        urlConnection.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                Message msg = new Message();
                msg.what = Flag_GoodInfo;
                msg.obj = id;
                handler.sendMessageDelayed(msg, 5000);
            }

            @Override
            public void success(String result, String url) {
                GoodItemBean goodItem = JSON.parseObject(result, GoodItemBean.class);
                // Status 2000 hands a freshly parsed bean to showGoodInfo. Any other status keeps
                // the cover up with the item's name and the sold-out label, which the ShowNet loop
                // then keeps visible.
                if (goodItem.status != 2000) {
                    tvDefaultName.setText(goodItem.goods != null ? goodItem.goods.name : goodItem.name);
                    tvDefaultNet.setText("商品已下架");
                    ivSelling.setVisibility(View.GONE);
                    ivVideoThumb.setVisibility(View.VISIBLE);
                    layoutSellOut.setVisibility(View.VISIBLE);
                } else {
                    showGoodInfo(JSON.parseObject(result, GoodItemBean.class));
                }
            }
        });
    }

    /**
     * 显示底部栏,并定时隐藏
     */
    private void controlBottomBar(boolean isInitPlay) {
        // Removing the pending Flag_HideGoodInfo first means only the latest call's timer hides
        // the bar: 10 s with isInitPlay, 5 s without.
        if (goodItem.goods != null) {
            layoutBottomBar.setVisibility(View.VISIBLE);
        } else {
            layoutPure.setVisibility(View.VISIBLE);
        }
        handler.removeMessages(Flag_HideGoodInfo);
        if (isInitPlay) {
            handler.sendEmptyMessageDelayed(Flag_HideGoodInfo, 10 * 1000);
        } else {
            handler.sendEmptyMessageDelayed(Flag_HideGoodInfo, 5 * 1000);
        }
    }

    /**
     * 显示视频内容,判断是视频还是活动
     *
     * @see #getGoodInfo(String id)  视频内容显示
     * @see #getNextVideo(String id) 获取下个视频内容
     * @see #playVideo()             视频播放
     */
    private void showGoodInfo(GoodItemBean goodItem) {
        // Makes the item current and resets per-item state before any view is filled. Callers are
        // the first load, the next-item switch, the left key, and checkPlayState when the buy
        // popup is open at the end.
        this.goodItem = goodItem;
        isValidPlay = false;//重置有效播放标记
        // Hides the next-item panel and shows the info layer plus the cover, which stays until
        // more than 500 ms has played.
        if (layoutGood.getVisibility() != View.GONE) {
            layoutGood.setVisibility(View.GONE);
        }
        layoutGoodParent.setVisibility(View.VISIBLE);
        layoutDefaultThumb.setVisibility(View.VISIBLE);
        ivVideoThumb.setTag(R.id.index, "");
        new LoadImage(context).showImage(goodItem.waitImage, ivVideoThumb);
        // Each item shown plays from the start.
        lastPlayProgress = 0;
        //有商品时显示商品信息,否则按普通视频显示
        if (goodItem.goods != null) {
            layoutMixture.setVisibility(View.VISIBLE);
            layoutPure.setVisibility(View.GONE);
            ivSelling.setVisibility(View.VISIBLE);
            layoutSellOut.setVisibility(View.GONE);
            //统计进入活动用户
            new CollectBehavior(context).init("main", "enter_page_main", goodItem.goods.productId, "");
            //热线显示与否
            if (goodItem.goods.qianmi != null && goodItem.goods.qianmi.callNumber != null) {
                layoutHotCall.setVisibility(View.VISIBLE);
                tvHotCallRemind.setText(goodItem.goods.qianmi.callPrefix);
                tvHotCall.setText(goodItem.goods.qianmi.callNumber);
            } else {
                layoutHotCall.setVisibility(View.INVISIBLE);
            }
            // Placed after the hotline check so the price, summary and service-number code below
            // can read qianmi fields without a null check.
            if (goodItem.goods.qianmi == null) goodItem.goods.qianmi = new QianmiBean();
            //购物车信息生成
            new LoadImage(context).showImage(goodItem.goods.image, wIvGoodThumb);
            //有优惠价时显示优惠价,原价加删除线
            if (goodItem.goods.qianmi.reducedPrice != 0) {
                tvPromotions.setVisibility(View.VISIBLE);
                wTvPromotions.setVisibility(View.VISIBLE);
                // For example, a reduced price of 99 and a price of 129 show ¥99.00 as the selling
                // price and a struck-through original of ¥129.00. The popup separates the two with
                // a tab and the page puts them on separate lines.
                String price = "¥" + priceFormat.format(goodItem.goods.qianmi.reducedPrice);
                wTvGoodPrice.setText(price);
                tvSellPrice.setText(price);
                //价格栏打擦除线
                wTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                wTvPrice.getPaint().setAntiAlias(true);
                wTvPrice.setText(getString(R.string.originalprice_d) + "\t¥" + priceFormat.format(goodItem.goods.qianmi.price));
                tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.getPaint().setAntiAlias(true);
                tvPrice.setText(getString(R.string.originalprice_d) + "\n¥" + priceFormat.format(goodItem.goods.qianmi.price));
            } else {
                // Without a reduction the regular price is the selling price and both
                // original-price labels are blanked.
                String price = "¥" + priceFormat.format(goodItem.goods.qianmi.price);
                wTvGoodPrice.setText(price);
                tvSellPrice.setText(price);
                tvPromotions.setVisibility(View.GONE);
                wTvPromotions.setVisibility(View.GONE);
                wTvPrice.setText("");
                tvPrice.setText("");
            }
            String goodNumber = getString(R.string.goodno_d) + goodItem.number_list;
            wTvGoodNo.setText(goodNumber);
            tvGoodNumber.setText(goodNumber);
            // The page shows 【name】desc; the popup puts the provider name in front of it.
            String goodSummary = "【" + goodItem.goods.name + "】" + goodItem.goods.desc;
            wTvGoodSummary.setText("【" + goodItem.goods.qianmi.providerName + "】" + goodSummary);
            tvDefaultName.setText(goodItem.goods.name);
            tvGoodName.setText(goodSummary);
            //二维码设置
            int rect = new ViewReset().dp2px(220);
            File file = new File(context.getFilesDir(), "Buy_QR.jpg");
            try {
                // A failed file creation is only logged; encoding still goes ahead.
                if (!file.exists() && !file.createNewFile()) {
                    LogSwitch.e(TAG, getString(R.string.saveqrfail));
                }
                Bitmap bitmapQR = EncodeUtils.encode(goodItem.goods.qianmi.qianmiAllUrl, BarcodeFormat.QR_CODE, "UTF-8", rect, rect, null, null, file);
                wIvBuyQr.setImageBitmap(bitmapQR);
                ivCode.setImageBitmap(bitmapQR);
                layoutCode.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                LogSwitch.e(TAG, "showGoodInfo", e);
                // On failure the popup gets a placeholder and the on-page code is hidden, so no
                // earlier item's code stays on screen.
                wIvBuyQr.setImageResource(R.drawable.ic_loading_logo_1);
                layoutCode.setVisibility(View.GONE);
            }
            wTvServiceTell.setText(goodItem.goods.qianmi.callPrefix + "  " + goodItem.goods.qianmi.callNumber);
            // Prepares the item's ultrasonic audio; onPause stops it and onRestart calls init
            // again.
            PlayUltrasonic.getInstance().init(goodItem.goods.m4a);
        } else {
            // Plain videos hide the product block and show the plain bar with the item name.
            layoutMixture.setVisibility(View.GONE);
            layoutPure.setVisibility(View.VISIBLE);
            ivSelling.setVisibility(View.GONE);
            layoutSellOut.setVisibility(View.GONE);
            tvDefaultName.setText(goodItem.name);
            tvPureGoodName.setText(goodItem.name);
        }
        playVideo();
    }

    /**
     * 播放指定的视频视频
     */
    private void playVideo() {
        String url = goodItem.video.hd;
        // A null hd URL becomes an empty string so Uri.parse gets a non-null argument.
        if (url == null) {
            url = "";
        }
        videoView.setVideoURI(Uri.parse(url));
        // Resumes only from a positive saved position, such as an error retry after key seeks;
        // showGoodInfo resets it to 0 before a new item.
        if (lastPlayProgress > 0) {
            videoView.seekTo(lastPlayProgress);
        }
        videoView.start();
        // Runs the first check at once, which then schedules the two-second loop.
        checkPlayState();
    }

    /**
     * 检查播放状态,播放结束时获取下一个商品
     */
    private void checkPlayState() {
        if (baseTool == null) {
            baseTool = new BaseTool();
            baseTool.getNetState(true);
        }
        int videoLength = videoView.getDuration();
        int videoCurrent = videoView.getCurrentPosition();
        LogSwitch.e(TAG, "videoCurrent=" + videoCurrent + "\nvideoLength=" + videoLength);
        // Duration is -1 until VideoView is prepared, so no end is detected before that. The end
        // counts as reached when the position or lastPlayProgress, set to the maximum on
        // completion, reaches the duration.
        if (videoLength != -1 && (videoCurrent >= videoLength || lastPlayProgress >= videoLength)) {
            // If the buy popup is open at the end, the same item restarts instead of moving on.
            if (windowBuy.isShowing()) {
                showGoodInfo(goodItem);
            } else {
                // Hides the info layer, stops the progress loop and shows the next-item panel with
                // its timer animation restarted from the first frame. The next item is then
                // requested with the current item's id.
                layoutGoodParent.setVisibility(View.INVISIBLE);
                handler.removeMessages(Flag_CheckPlay);
                AnimationDrawable anim = (AnimationDrawable) ivTimer.getBackground();
                anim.stop();
                anim.setOneShot(false);
                layoutGood.setVisibility(View.VISIBLE);
                layoutLoading.setVisibility(View.GONE);
                anim.start();
                anim.setOneShot(true);
                //播放完毕直接取下一个
                getNextVideo(String.valueOf(goodItem.id));
                videoView.pause();
                seekBar.setProgress(videoCurrent);
            }
        } else {
            // Compares the position with the previous run's, taken two seconds earlier. A step
            // from 10000 to 11900 is 1900 ms of normal play: cover and loading are hidden and the
            // time is updated. A step over 3000 is a jump and shows loading while playing. A step
            // of 500 or less is a stall, which shows loading if neither cover nor loading is up.
            int seek = Math.abs(videoView.getCurrentPosition() - progressLast);
            if (seek > 3000) {
                if (videoView.isPlaying() && layoutDefaultThumb.getVisibility() != View.VISIBLE) {
                    layoutLoading.setVisibility(View.VISIBLE);
                }
            } else if (seek > 500) {
                if (layoutDefaultThumb.getVisibility() == View.VISIBLE) {
                    layoutDefaultThumb.setVisibility(View.GONE);
                }
                layoutLoading.setVisibility(View.GONE);
                formatVideoTime(videoCurrent, videoLength, false);
            } else if (layoutDefaultThumb.getVisibility() != View.VISIBLE && layoutLoading.getVisibility() == View.GONE) {
                //如果视频后期进度卡住了，则需要显示缓冲loading画面
                layoutLoading.setVisibility(View.VISIBLE);
            }
            progressLast = videoView.getCurrentPosition();
            // Removing first keeps a single pending check even when this method is also called
            // directly.
            handler.removeMessages(Flag_CheckPlay);
            handler.sendEmptyMessageDelayed(Flag_CheckPlay, 2 * 1000);
        }
    }

    /**
     * 显示视频当前播放时间和总时间
     */
    private void formatVideoTime(int current, int length, boolean isTag) {
        // Created on first use and reused afterwards.
        if (formatVideo == null) {
            formatVideo = new SimpleDateFormat("mm:ss", Locale.CHINA);
        }
        // Zero or negative values, as before preparation or at the very start, leave the labels
        // unchanged.
        if (current <= 0 || length <= 0) {
            return;
        }
        if (goodItem.goods != null) {
            // The first shown update reveals the bar and sets its max from length.
            if (seekBar.getVisibility() != View.VISIBLE) {
                seekBar.setVisibility(View.VISIBLE);
                seekBar.setMax(length);
            }
            // With isTag true, from a key seek, the target time is stored as the tag and shown.
            // With isTag false, a live update is skipped while the tag differs from the current
            // time. It clears the tag once playback formats to the same text: a tag of 01:15
            // blocks updates until the position shows as 01:15.
            if (isTag) {
                tvVideoTime.setTag(formatVideo.format(current));
                tvVideoTime.setText(formatVideo.format(current) + " / " + formatVideo.format(length));
            } else {
                if (tvVideoTime.getTag() != null) {
                    if (!tvVideoTime.getTag().toString().equals(formatVideo.format(current))) {
                        return;
                    }
                    tvVideoTime.setTag(null);
                }
                seekBar.setProgress(current);
                tvVideoTime.setText(formatVideo.format(current) + " / " + formatVideo.format(length));
            }
        } else {
            // Same rules for the plain-video bar and label.
            if (seekBarPure.getVisibility() != View.VISIBLE) {
                seekBarPure.setVisibility(View.VISIBLE);
                seekBarPure.setMax(length);
            }
            if (isTag) {
                tvPureTime.setTag(formatVideo.format(current));
                tvPureTime.setText(formatVideo.format(current) + " / " + formatVideo.format(length));
            } else {
                if (tvPureTime.getTag() != null) {
                    if (!tvPureTime.getTag().toString().equals(formatVideo.format(current))) {
                        return;
                    }
                    tvPureTime.setTag(null);
                }
                seekBarPure.setProgress(current);
                tvPureTime.setText(formatVideo.format(current) + " / " + formatVideo.format(length));
            }
        }
    }

    /**
     * 获取下一个视频内容,失败将进行重复获取
     */
    private void getNextVideo(final String publishId) {
        // Kept in connectionNext so the left key can close it. A failure shows a toast and
        // re-requests the same id every five seconds through Flag_GetNext, a retry the left key
        // removes.
        connectionNext = new UrlConnection(context, NetUrl.AutoNext, true);
        connectionNext.putParams("publishId", publishId);
        connectionNext.setRequestListener(new RequestResult() {
            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                Message msg = new Message();
                msg.what = Flag_GetNext;
                msg.obj = publishId;
                handler.sendMessageDelayed(msg, 5 * 1000);
            }

            @Override
            public void success(String result, String url) {
                nextGoodItem = JSON.parseObject(result, GoodItemBean.class);
                // A status other than 2000 shows the error's description and clears nextGoodItem,
                // leaving the panel up with no automatic switch.
                if (nextGoodItem.status != 2000) {
                    //下个商品不可用时提示错误信息
                    ToastUtil.show(context, ErrorCode.getDescribe(nextGoodItem.status));
                    nextGoodItem = null;
                } else {
                    // Otherwise the panel shows the next name, and Flag_PlayNext switches to that
                    // item five seconds later unless a key does it first.
                    tvNextName.setText(nextGoodItem.goods != null ? nextGoodItem.goods.name : nextGoodItem.name);
                    handler.sendEmptyMessageDelayed(Flag_PlayNext, 5 * 1000);
                }
            }
        });
    }
}

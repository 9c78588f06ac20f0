/*
 * Shows a start-up advert described by JSON in the "intent" extra, either an image with a seconds
 * countdown or a video with its remaining time as mm:ss, then opens ActHome with a fade and
 * finishes. tickRunnable, posted once by loadAdvert, re-posts itself every second on the main
 * handler and sends message 0 to refresh the timer or 1 when video loading times out. The image
 * countdown, video completion, player error, loading timeout and an unusable advert each lead to
 * ActHome. onCreate binds views before setupPlayer attaches listeners and loadAdvert starts
 * playback.
 */
package com.alsano.tv.ui.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.HaiTaiAnalytics;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.ui.player.IjkVideoView;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 开机广告
 */
public class ActAdvert extends Activity {
    @BindView(R.id.activity_advert_iv_loading)
    ImageView ivLoading;
    @BindView(R.id.activity_advert_vv_layout)
    RelativeLayout layoutVideo;
    @BindView(R.id.activity_advert_vv)
    IjkVideoView vvAdvert;
    @BindView(R.id.activity_advert_layout_vv_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.activity_advert_tv_time)
    TextView tvTimer;
    @BindView(R.id.activity_advert_iv_vv_loading)
    ImageView ivVVLoading;
    @BindView(R.id.activity_advert_tv_loading)
    TextView tvLoading;

    /**
     * Counts ticks while the video is unprepared; onPrepared sets it to -1, which stops the
     * 15-second loading timeout.
     */
    private int loadingSeconds;//已经加载视频多少秒
    private boolean isImageAdvert;
    private SimpleDateFormat timeFormat;
    /**
     * Non-null only while playback is prepared and buffered ahead of the play position; null
     * pauses the timer refresh.
     */
    private IMediaPlayer player;
    private int countdown;
    private View rootView;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 is a timer tick from tickRunnable; what 1 is the video loading timeout.
            if (msg.what == 0) {
                if (isImageAdvert) {
                    // Example: duration 5 gives countdown 6, so ticks show 6 down to 1, and the
                    // seventh tick, about 6 s after the first, opens ActHome.
                    if (countdown <= 0) {
                        // By the time this message is handled, tickRunnable has already re-posted
                        // itself, so this removal is what stops further ticks.
                        handler.removeCallbacks(tickRunnable);
                        startActivity(new Intent(context,ActHome.class));
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    } else {
                        tvTimer.setText(countdown+"秒");
                    }
                    countdown--;
                } else if (player != null){
                    try {
                        // Remaining milliseconds shown as mm:ss, e.g. 75000 ms shows 01:15. A
                        // player in a bad state throws IllegalStateException, which skips this
                        // tick.
                        long remainTime = player.getDuration() - player.getCurrentPosition();
                        if (remainTime > 0){
                            tvTimer.setText(timeFormat.format(remainTime));
                        }
                    }catch (IllegalStateException ignored){}
                }
            }else if (msg.what == 1) {
                startActivity(new Intent(context,ActHome.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        }
    };
    private Runnable tickRunnable = new Runnable() {
        public void run() {
            // Loading is counted only for video and only until onPrepared sets -1: ticks raise it
            // to 1..15, and the 16th, about 15 s after the first, gives up.
            if (!isImageAdvert && loadingSeconds != -1){
                loadingSeconds+=1;
                if (loadingSeconds > 15){
                    handler.removeCallbacks(tickRunnable);
                    // Returning here skips the re-post, so ticking stops, and message 1 opens
                    // ActHome.
                    handler.sendEmptyMessage(1);
                    HaiTaiAnalytics.onEvent(context,"广告页面","视频广告:播放失败");
                    return;
                }
            }
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, 1000);
        }
    };
    private final String logTag = getClass().getSimpleName();
    private final Context context = this;

    /**
     * Listeners are set before loadAdvert calls start, so prepare, completion and error callbacks
     * are in place for playback.
     */
    private void setupPlayer() {
        vvAdvert.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                loadingSeconds = -1;
                vvAdvert.setVisibility(View.VISIBLE);
                player = mp;
                // The buffering listener goes on the prepared player, so loading progress is
                // tracked only after preparation.
                mp.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
                        tvTimer.setVisibility(View.VISIBLE);
                        int currentPosition = vvAdvert.getCurrentPosition();
                        int duration = vvAdvert.getDuration();
                        // Compares buffered percent with played percent: at 30000 of 60000 ms, 50%
                        // played, a buffer of 60% hides the overlay and re-enables the timer,
                        // while 40% shows it. duration > 0 avoids division by zero.
                        if (duration > 0 && percent > currentPosition * 100 / duration) {
                            player = mp;
                            layoutLoading.setVisibility(View.INVISIBLE);
                            tvLoading.setText("正在加载" + percent + "%");
                        } else {
                            player = null;
                            layoutLoading.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });

        // 播放完成后
        vvAdvert.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                HaiTaiAnalytics.onEvent(context,"广告页面","视频广告:播放成功");
                tvTimer.setVisibility(View.GONE);
                startActivity(new Intent(context,ActHome.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
            }
        });

        // 错误处理
        vvAdvert.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                startActivity(new Intent(context,ActHome.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                finish();
                HaiTaiAnalytics.onEvent(context, "广告页面", "视频广告:播放失败");
                return true;
            }
        });

        // A linear interpolator makes the loading icon turn at an even speed.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
        animation.setInterpolator(new LinearInterpolator());
        ivVVLoading.setAnimation(animation);
    }

    private void loadAdvert() {
        timeFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        TimeZone timeZone = TimeZone.getTimeZone("ETC/GMT-8");
        // setDefault changes the default time zone for the whole process, not just this formatter.
        TimeZone.setDefault(timeZone);
        timeFormat.setTimeZone(timeZone);

        // 解析广告参数
        String jsonString = getIntent().getStringExtra("intent");
        // The extra holds JSON with keys type, url and, for images, duration.
        JSONObject dataJO = JSON.parseObject(jsonString);
        // Any type other than image or video, or a missing or empty url, goes straight to ActHome.
        if (dataJO.getString("type") == null
                || (!dataJO.getString("type").equals("image") && !dataJO.getString("type").equals("video"))
                || dataJO.getString("url") == null || (dataJO.getString("url").length() <= 0)) {
            startActivity(new Intent(context,ActHome.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
            return;
        }

        // 图片广告
        if (dataJO.getString("type").equals("image")){
            isImageAdvert = true;
            layoutVideo.setVisibility(View.INVISIBLE);
            Glide.with(context).load(dataJO.getString("url")).into(ivLoading);
            // The extra 1 makes the first tick show the full duration before counting down. A
            // missing duration counts as 0.
            countdown = dataJO.getIntValue("duration") + 1;
            tvTimer.setVisibility(View.VISIBLE);
            HaiTaiAnalytics.onEvent(context,"广告页面","图片广告");
        }else  // 视频广告
            if (dataJO.getString("type").equals("video")){
                isImageAdvert = false;
                layoutVideo.setVisibility(View.VISIBLE);
                // The loading overlay stays visible until buffering moves ahead of the play
                // position.
                layoutLoading.setVisibility(View.VISIBLE);
                vvAdvert.setVideoURI(Uri.parse(dataJO.getString("url")));
                vvAdvert.start();
        }

        // 显示时间
        handler.post(tickRunnable);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The power key pauses a playing video and sets a non-null tag; onPause checks that tag
        // and restarts playback, and this activity never clears it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_POWER){
            if (vvAdvert.isPlaying()){
                vvAdvert.pause();
                vvAdvert.setTag("");
            }
            HaiTaiAnalytics.onEvent(context,"启动页面","退出:按电源键");
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogSwitch.d(logTag, "onCreate", "running");

        rootView = LayoutInflater.from(context).inflate(R.layout.activity_advert, new LinearLayout(context), false);
        setContentView(rootView);
        ButterKnife.bind(ActAdvert.this);
        new ViewReset().setViewsSize(rootView);

        setupPlayer();
        loadAdvert();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops future ticks; messages already queued on handler are not removed.
        handler.removeCallbacks(tickRunnable);
    }

    @Override
    protected void onPause() {
        // Pauses the video, but restarts it at once if the power-key tag was set.
        super.onPause();
        vvAdvert.pause();
        if (vvAdvert.getTag() != null){
            vvAdvert.start();
        }
    }
}

/*
 * Plays a channel's live stream full screen, loads its playbill page by page, and lets the user
 * replay ended programs from that list. initData parses the channel from the intent extra, then
 * getPlayBillInfo fetches the stream info and getPlayBillList fetches 15-entry pages until the
 * reported count is reached. Only after the last page loads are the list adapter set and playLive
 * started. One Handler drives all timed work: 5 s network retries, a 1 s playback check loop, a
 * 500 ms network-speed loop, the 10 s playbill auto-hide and the 1 s restart after playback
 * errors. A non-null list tag records the replayed position; refreshTimePoint clears it.
 */
package com.alsano.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import com.alibaba.fastjson.JSON;
import com.alsano.adapter.LiveAdapter;
import com.alsano.bean.DvbBean;
import com.alsano.bean.DvbItemBean;
import com.alsano.bean.PlayBillBean;
import com.alsano.bean.PlayBillBeanV;
import com.alsano.bean.PlayBillInfoBean;
import com.alsano.data.NetUrl;
import com.alsano.data.PlaySession;
import com.alsano.interfas.RequestResult;
import com.alsano.net.LoadImage;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.AnimationListener;
import com.alsano.util.BaseTool;
import com.alsano.util.CustomTimer;
import com.alsano.util.LogSwitch;
import com.bramezo.ui.widget.AutoText;
import com.alsano.widget.BaseActivity;
import com.alsano.widget.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LiveActivity extends BaseActivity {

    @BindView(R.id.activity_live_imageview_logo)
    ImageView ivLogo;// 频道logo
    @BindView(R.id.activity_live_layout_hotcall)
    LinearLayout layoutHotCall;// 热门电话布局
    @BindView(R.id.activity_live_textview_hotcall_remind)
    TextView tvHotCallRemind;// 热门电话描述
    @BindView(R.id.activity_live_textview_hotcall)
    AutoText tvHotCall;// 热门电话
    @BindView(R.id.activity_live_layout_loading)
    LinearLayout layoutLoading;// 加载布局
    @BindView(R.id.activity_live_imageview_loading)
    ImageView ivLoading;// 加载图标
    @BindView(R.id.activity_live_textview_loading)
    TextView tvLoading;// 网速
    @BindView(R.id.activity_live_videoview)
    VideoView videoView;// 视频
    @BindView(R.id.activity_play_layout_defaultthumb)
    RelativeLayout layoutDefaultThumb;// 默认缩略图
    @BindView(R.id.activity_play_textview_defaultname)
    TextView tvDefaultName;// 默认缩略图标题
    @BindView(R.id.activity_play_imageview_defaultstatus)
    ImageView ivDefaultStatus;// 默认缩略图状态
    @BindView(R.id.activity_play_textview_defaultnet)
    TextView tvDefaultNet;// 默认缩略图网络速度
    @BindView(R.id.activity_play_imageview_videothumb)
    ImageView ivVideoThumb;// 缩略图
    @BindView(R.id.activity_play_imageview_selling)
    ImageView ivSelling;// 全场购
    @BindView(R.id.activity_play_layout_sellout)
    LinearLayout layoutSellOut;// 售罄布局
    @BindView(R.id.activity_live_imageview_videothumb)
    ImageView ivMaskFull;// 全屏图背景
    @BindView(R.id.activity_live_listview_playbill)
    ListView lvPlayBill;// 节目单列表

    private final Context context;
    private final String TAG;
    private AnimationListener animationListener;
    private BaseTool baseTool;
    /**
     * Built lazily on the first refreshTimePoint call.
     */
    private SimpleDateFormat dateFormat;
    private DvbItemBean dvb;
    private PlayBillBeanV playBillV;
    private PlayBillInfoBean playBillInfo;
    /**
     * Collects every loaded page; it is created by the first successful page, and the adapter is
     * built over it.
     */
    private List<PlayBillBean> listPlayBills;
    private MediaPlayer mediaPlayer;
    /**
     * Playback position in ms seen by the previous checkPlayState run, used to measure progress
     * between checks.
     */
    private int progressLast;

    /**
     * Message codes for the handler; each one has its own case in handleMessage.
     */
    private final int Flag_PlayVideo = 0;// 播放视频
    private final int Flag_GetPlayBillInfoFail = 1;// 刷新直播管理信息
    private final int Flag_GetPlayBillFail = 2;// 刷新节目单
    private final int Flag_HidePlayBill = 3;// 隐藏节目单
    private final int Flag_CheckPlay = 4;// 视频播放状态检测
    private final int Flag_ShowNet = 5;// 设置网速
    /**
     * Delay in ms between Flag_ShowNet refreshes.
     */
    private final int Time_NetCheck = 500;// 网速检测频率

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Returns early once the fragment manager reports it is destroyed, so delayed messages
        // arriving after the page closes touch no views. The looping cases repost only after this
        // check, so both loops stop here too.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getSupportFragmentManager().isDestroyed()) {
                LogSwitch.e(TAG, "handleMessage", "页面已销毁!");
                return;
            }
            switch (msg.what) {
                case Flag_PlayVideo:
                    // Queued by the error listener 1 s after a playback error, so a failed stream
                    // keeps being reopened and restarted.
                    videoView.resume();
                    videoView.start();
                    break;
                case Flag_GetPlayBillInfoFail:
                    // Retries with the same asset id the failed request used.
                    getPlayBillInfo(msg.obj.toString());
                    break;
                case Flag_GetPlayBillFail:
                    // The retry repeats the failed page; msg.arg1 carries its index.
                    getPlayBillList(msg.arg1, msg.obj.toString());
                    break;
                case Flag_HidePlayBill:
                    lvPlayBill.setVisibility(View.GONE);
                    break;
                case Flag_CheckPlay:
                    checkPlayState();
                    break;
                case Flag_ShowNet:
                    // BaseTool is created lazily and called once with true before the first
                    // reading; each later reading is taken with false.
                    if (baseTool == null) {
                        baseTool = new BaseTool();
                        baseTool.getNetState(true);
                    }
                    String netInfo = baseTool.getNetState(false);
                    // While the label shows the product-removed text, that message is kept and
                    // stays visible instead of being replaced by the speed.
                    if (!tvDefaultNet.getText().toString().equals("商品已下架")) {
                        tvDefaultNet.setText(netInfo);
                        // A zero reading hides the speed label.
                        if (netInfo.equals("0b/s")) {
                            tvDefaultNet.setVisibility(View.GONE);
                        } else {
                            tvDefaultNet.setVisibility(View.VISIBLE);
                        }
                    } else {
                        tvDefaultNet.setVisibility(View.VISIBLE);
                    }
                    tvLoading.setText(netInfo);
                    // While the default thumbnail covers the screen, the separate loading overlay
                    // stays hidden, since the thumbnail has its own speed label.
                    if (layoutDefaultThumb.getVisibility() == View.VISIBLE) {
                        layoutLoading.setVisibility(View.INVISIBLE);
                    }
                    // Reposts itself, so the speed refreshes every 500 ms for as long as the page
                    // lives.
                    handler.sendEmptyMessageDelayed(Flag_ShowNet, Time_NetCheck);
                    break;
            }
        }
    };

    /**
     * context and TAG are final, so they are set here; TAG is the runtime class's simple name.
     */
    public LiveActivity() {
        context = this;
        TAG = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Pauses playback, then sets isReset on the shared session's DVB info and writes it back. The
     * last MediaPlayer captured by a player callback is reset only if it is still playing, and the
     * reference is dropped.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ToastUtil.close();
        videoView.pause();
        DvbBean dvbInfo = PlaySession.getInstance().getDvbInfo();
        if (dvbInfo != null) {
            dvbInfo.isReset = true;
            PlaySession.getInstance().setDvbInfo(dvbInfo);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                    mediaPlayer = null;
                }
            } catch (Exception e) {
                LogSwitch.e(TAG, "onPause", e);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the video that onPause paused; onResume adds nothing beyond the superclass.
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void initWidget() {
        // Starts the network-speed loop, which handleMessage keeps reposting.
        handler.sendEmptyMessage(Flag_ShowNet);
    }

    /**
     * Starts the loading animation, starts the data requests when an Intent_PlayType extra is
     * present, and registers the player callbacks. Without the extra nothing is requested, dvb
     * stays null and no stream starts.
     */
    @Override
    protected void initData() {
        // 加载动画
        if (animationListener == null)
            animationListener = new AnimationListener(context);
        Animation animLoading = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
        animLoading.setInterpolator(new LinearInterpolator());
        ivLoading.setAnimation(animLoading);

        String playType = getIntent().getStringExtra("Intent_PlayType");
        if (playType != null) {
            // The extra is JSON for a DvbItemBean; a channel of type 2 has its logo hidden.
            dvb = JSON.parseObject(playType, DvbItemBean.class);
            if (dvb.type == 2) {
                ivLogo.setVisibility(View.INVISIBLE);
            }
            tvDefaultName.setText(dvb.name);
            // Starts the request chain that ends in playLive.
            getPlayBillInfo(dvb.id);
        }
        // Returning true marks the error as handled, so the completion callback is not called for
        // it; a restart is queued 1 s later.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Each callback keeps the latest MediaPlayer so onPause can reset it.
                mediaPlayer = mp;
                handler.sendEmptyMessageDelayed(Flag_PlayVideo, 1000);
                return true;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer = mp;
                // When a replay finishes, statuses are recomputed, which also moves the selection
                // to the program now airing.
                refreshTimePoint();
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer = mp;
                // The first stream is ready, so the default thumbnail that covered the screen
                // during loading is removed.
                if (layoutDefaultThumb.getVisibility() == View.VISIBLE) {
                    layoutDefaultThumb.setVisibility(View.GONE);
                }
            }
        });
        ((AnimationDrawable) ivDefaultStatus.getBackground()).start();
    }

    /**
     * Enter and center are consumed. Left and right close a visible playbill; otherwise they pass
     * on, and a toast says seeking is unsupported while no replay is chosen. Back closes a visible
     * playbill and is consumed; otherwise it goes to the superclass like every other key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            flag = true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (lvPlayBill.getVisibility() == View.VISIBLE) {
                lvPlayBill.setVisibility(View.GONE);
                flag = true;
            } else {
                if (lvPlayBill.getTag() == null) {
                    ToastUtil.show(context, "直播中，不支持快进快退");
                }
                flag = super.onKeyDown(keyCode, event);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (lvPlayBill.getVisibility() == View.VISIBLE) {
                lvPlayBill.setVisibility(View.GONE);
                flag = true;
            } else {
                if (lvPlayBill.getTag() == null) {
                    ToastUtil.show(context, "直播中，不支持快进快退");
                }
                flag = super.onKeyDown(keyCode, event);
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            // Up and down open the playbill only when all its pages have loaded and it has entries. The list auto-hides 10 s
            // after the last key press or selection.
            if (lvPlayBill.getAdapter() != null && listPlayBills.size() > 0) {
                // The adapter is set only after listPlayBills is filled, so the size check above
                // cannot see null. Statuses are refreshed first, so the list opens with the airing
                // program selected.
                refreshTimePoint();
                lvPlayBill.setVisibility(View.VISIBLE);
                lvPlayBill.requestFocus();
                handler.removeMessages(Flag_HidePlayBill);
                handler.sendEmptyMessageDelayed(Flag_HidePlayBill, 10000);
            } else {
                ToastUtil.show(context, "当前频道无回看节目单");
            }
            // Even when the list opens, the key is still passed to the superclass.
            flag = super.onKeyDown(keyCode, event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Same handling as the up key.
            if (lvPlayBill.getAdapter() != null && listPlayBills.size() > 0) {
                refreshTimePoint();
                lvPlayBill.setVisibility(View.VISIBLE);
                lvPlayBill.requestFocus();
                handler.removeMessages(Flag_HidePlayBill);
                handler.sendEmptyMessageDelayed(Flag_HidePlayBill, 10000);
            } else {
                ToastUtil.show(context, "当前频道无回看节目单");
            }
            flag = super.onKeyDown(keyCode, event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && lvPlayBill.getVisibility() == View.VISIBLE) {
            lvPlayBill.setVisibility(View.GONE);
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Each selection restarts the 10 s hide timer, then scrolls two rows beyond the selection
     * toward whichever edge it is nearer. The doubled position is compared with first+last to
     * avoid dividing: with rows 4 to 10 visible (sum 14), position 9 gives 18>14 and scrolls
     * toward 11, position 5 gives 10<14 and scrolls toward 3, and position 7 equals 14 and does
     * not scroll.
     */
    @OnItemSelected(R.id.activity_live_listview_playbill)
    public void onLiveItemSelected(View view, int position) {
        handler.removeMessages(Flag_HidePlayBill);
        handler.sendEmptyMessageDelayed(Flag_HidePlayBill, 10000);
        int firstPos = lvPlayBill.getFirstVisiblePosition();
        int lastPos = lvPlayBill.getLastVisiblePosition();
        if (position * 2 > firstPos + lastPos) {
            lvPlayBill.smoothScrollToPosition(position + 2);
        } else if (position * 2 < firstPos + lastPos) {
            lvPlayBill.smoothScrollToPosition(position - 2);
        }
    }

    /**
     * Status -1 (ended) starts replay of that program: the list hides at once, the tag and the
     * adapter's playIndex record the position, and its URI plays. Status 0 (airing) returns to
     * live only while a replay is recorded in the tag. Status 1 (upcoming) does nothing.
     */
    @OnItemClick(R.id.activity_live_listview_playbill)
    public void onLiveItemClick(View view, int position) {
        if (listPlayBills.get(position).status == -1) {
            handler.removeMessages(Flag_HidePlayBill);
            handler.sendEmptyMessage(Flag_HidePlayBill);
            lvPlayBill.setTag(position);
            // The loading overlay stays up until checkPlayState sees normal progress.
            layoutLoading.setVisibility(View.VISIBLE);
            LiveAdapter adapter = (LiveAdapter) lvPlayBill.getAdapter();
            adapter.playIndex = position;
            adapter.notifyDataSetChanged();
            playLookBack(listPlayBills.get(position).video.getPlayUri());
        } else if (listPlayBills.get(position).status == 0) {
            if (lvPlayBill.getTag() != null) {
                handler.removeMessages(Flag_HidePlayBill);
                handler.sendEmptyMessage(Flag_HidePlayBill);
                playLive();
            }
        }
    }

    /**
     * 获取节目单信息
     */
    private void getPlayBillInfo(final String id) {
        // Requests the asset's stream info. On success the info is stored and page 1 of the
        // playbill is requested. On failure a toast shows and the same id is retried after 5 s
        // through the handler, with no limit on retries.
        UrlConnection urlConnection = new UrlConnection(context, NetUrl.PlayBillInfo, true);
        urlConnection.putParams("assetId", id);
        urlConnection.setRequestListener(new RequestResult() {

            @Override
            public void success(String result, String url) {
                // playLive reads maskFull and playUrl from this, and every path to playLive runs
                // after this assignment.
                playBillInfo = JSON.parseObject(result, PlayBillInfoBean.class);// 填充视图
                tvDefaultName.setText(playBillInfo.name);
                getPlayBillList(1, id);
            }

            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                Message msg = new Message();
                msg.what = Flag_GetPlayBillInfoFail;
                msg.obj = id;
                handler.sendMessageDelayed(msg, 5000);// 获取失败刷新
            }

        });
    }

    /**
     * 获取节目单列表
     */
    private void getPlayBillList(final int index, final String id) {
        // Fetches one page of 15 entries. Pages accumulate in listPlayBills, and the next index is
        // requested while the collected size is below the server's count: a count of 40 takes
        // pages 1, 2 and 3 (15+15+10). Then the adapter is set, the shared timer gets the server
        // time, and live playback starts.
        UrlConnection urlConnection = new UrlConnection(context, NetUrl.PlayBill, true);
        urlConnection.putParams("assetId", id);
        urlConnection.putParams("pageIdx", String.valueOf(index));
        urlConnection.putParams("pageSize", String.valueOf(15));
        urlConnection.setRequestListener(new RequestResult() {

            @Override
            public void success(String result, String url) {
                playBillV = JSON.parseObject(result, PlayBillBeanV.class);
                if (listPlayBills == null) {
                    // Created once and shared by all pages.
                    listPlayBills = new ArrayList<>();
                }
                listPlayBills.addAll(playBillV.data);
                if (listPlayBills.size() < playBillV.count) {
                    getPlayBillList(index + 1, id);
                } else {// 填充视图
                    lvPlayBill.setAdapter(new LiveAdapter(context, listPlayBills));
                    // The server's current time is taken from the last page received.
                    CustomTimer.getInstance().setTime(playBillV.currentTime);
                    playLive();
                }
            }

            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
                Message msg = new Message();
                msg.what = Flag_GetPlayBillFail;
                msg.obj = id;
                msg.arg1 = index;
                // A retry repeats this same page index; earlier pages stay in the list.
                handler.sendMessageDelayed(msg, 5000);// 获取失败刷新
            }
        });
    }

    /**
     * 获取节目单状态
     */
    private void refreshTimePoint() {
        // Classifies each entry by comparing now with its start and end: -1 ended, 0 airing, 1
        // upcoming. For the airing entry it also moves the adapter's playIndex and the selection
        // there, and clears the list tag so no replay counts as chosen. The format uses GMT+8, so
        // entry strings are read as GMT+8 times.
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        }
        if (listPlayBills != null) {
            int position;
            for (int i = 0; i < listPlayBills.size(); i++) {
                PlayBillBean item = listPlayBills.get(i);
                try {
                    // Now is formatted and parsed back to drop milliseconds, so it compares at the
                    // same one-second precision as the entries. An entry from 20:00:00 to 21:00:00
                    // is 0 at 20:30:00, -1 at exactly 21:00:00 because the end is exclusive, and 1
                    // at 19:59:59.
                    long currentTime = dateFormat.parse(dateFormat.format(new Date())).getTime();
                    long starTime = dateFormat.parse(item.startTime).getTime();
                    long endTime = dateFormat.parse(item.endTime).getTime();
                    if (currentTime >= endTime) {
                        position = -1;
                    } else if (currentTime < starTime) {
                        position = 1;
                    } else {
                        position = 0;
                        // Requires the adapter to be set, which happens only after all pages load;
                        // a non-null listPlayBills alone does not guarantee this, since the list
                        // exists from the first page.
                        LiveAdapter adapter = (LiveAdapter) lvPlayBill.getAdapter();
                        adapter.playIndex = i;
                        lvPlayBill.setSelection(i);
                        lvPlayBill.setTag(null);
                    }
                    item.status = position;
                    listPlayBills.set(i, item);
                    ((LiveAdapter) lvPlayBill.getAdapter()).notifyDataSetChanged();
                } catch (ParseException e) {
                    // An unparsable time leaves that entry's status as it was, and the loop moves
                    // on.
                    LogSwitch.e(TAG, "equalsTime", e);
                }
            }
        }
    }

    /**
     * 播放回看
     */
    private void playLookBack(Uri uri) {
        // Replaces the current source with the replay URI; the check loop started by playLive
        // keeps running.
        videoView.setVideoURI(uri);
        videoView.start();
    }

    /**
     * 播放直播
     */
    private void playLive() {
        // Loads the full-screen mask image, switches the video to the live URL, and starts the
        // check loop.
        new LoadImage(context).showImage(playBillInfo.maskFull, ivMaskFull);
        videoView.setVideoURI(Uri.parse(playBillInfo.playUrl));
        videoView.start();
        checkPlayState();
    }

    /**
     * 状态检测
     */
    private void checkPlayState() {
        // Compares the playback position with the previous check 1 s earlier. A jump over 3000 ms
        // shows loading if the video is playing and the thumbnail is gone. Progress of 501 to 3000
        // ms counts as normal play and hides both the thumbnail and loading. Progress of 500 ms or
        // less counts as stalled and shows loading unless the thumbnail is up. For example, 10000
        // then 11000 gives 1000, which is normal, while 10000 then 10200 gives 200, which is
        // stalled.
        if (baseTool == null) {
            baseTool = new BaseTool();
            baseTool.getNetState(true);
        }
        // Duration and position are only logged.
        int videoLength = videoView.getDuration();
        int videoCurrent = videoView.getCurrentPosition();
        LogSwitch.e(TAG, "videoCurrent=" + videoCurrent + "\nvideoLength=" + videoLength);
        // The absolute value makes a backward jump count the same as a forward one.
        int seek = Math.abs(videoView.getCurrentPosition() - progressLast);
        if (seek > 3000) {
            if (videoView.isPlaying() && layoutDefaultThumb.getVisibility() != View.VISIBLE)
                layoutLoading.setVisibility(View.VISIBLE);
        } else if (seek > 500) {
            if (layoutDefaultThumb.getVisibility() == View.VISIBLE)
                layoutDefaultThumb.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.GONE);
        } else if (layoutDefaultThumb.getVisibility() != View.VISIBLE && layoutLoading.getVisibility() == View.GONE) {
            layoutLoading.setVisibility(View.VISIBLE);
        }
        // Stored for comparison at the next check.
        progressLast = videoView.getCurrentPosition();
        handler.removeMessages(Flag_CheckPlay);
        // Removing any pending check first keeps a single loop, even when playLive calls this
        // directly; it reposts every second until handleMessage sees the page destroyed.
        handler.sendEmptyMessageDelayed(Flag_CheckPlay, 1000);
    }

}

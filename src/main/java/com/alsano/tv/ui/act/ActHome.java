/*
 * Runs a TV home screen that loops product videos in a player, with a thumbnail strip, a product
 * panel and three popups: category or lottery grid above, related videos below, and an exit
 * window. onCreate builds the views and popups, then initPlayer calls loadHomeData, which either
 * registers the device or fetches the home, hot theme and lottery lists. Every list that becomes
 * videoList goes through setVideoList into playVideo, which sets the shared currentVideoIndex,
 * fills the panel and schedules playback through the handler's numbered messages. dispatchKeyEvent
 * sends each remote key to the popup that is showing, or else to the strip.
 */
package com.alsano.tv.ui.act;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.avos.avoscloud.HaiTaiAnalytics;
import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.alsano.tv.R;
import com.alsano.tv.request.RequestBuilder;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.config.ApiConfig;
import com.alsano.tv.event.EventMessage;
import com.alsano.tv.model.UserInfo;
import com.alsano.tv.service.MainService;
import com.alsano.tv.ui.overlay.OverlayHelper;
import com.alsano.tv.ui.adapter.GoodsGridAdapter;
import com.alsano.tv.ui.adapter.RemindListAdapter;
import com.alsano.tv.ui.adapter.VideoThumbAdapter;
import com.alsano.tv.ui.player.IjkVideoView;
import com.alsano.util.BaseTool;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;
import com.bramezo.util.TimeUtil;
import com.alsano.widget.ToastUtil;
import com.bramezo.sdk.app.AppLifecycle;
import com.bramezo.sdk.net.http.NetCache;
import com.bramezo.sdk.net.http.NetCallback;
import com.bramezo.sdk.net.bean.ResponseData;
import com.bramezo.ui.widget.BaseProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Activity holding all home screen state; it is also the click listener for the top popup's tab
 * views and the bottom popup's title.
 */
public class ActHome extends Activity implements View.OnClickListener {

    /**
     * Log tag passed to LogSwitch.
     */
    private final String simpleName = getClass().getSimpleName();
    /**
     * The activity itself, used for intents, adapters, toasts and analytics calls, including from
     * inside anonymous callbacks.
     */
    private final Context context = this;

    @BindView(R.id.activity_home_vv) IjkVideoView vvAdvert;
    @BindView(R.id.activity_home_iv_channel) ImageView ivChannel;
    @BindView(R.id.activity_home_pb_timer) BaseProgress progress;
    @BindView(R.id.activity_home_tv_time) TextView tvVideoTime;
    @BindView(R.id.activity_home_tv_loadingpercent) TextView tvLoadingPercent;
    @BindView(R.id.activity_home_tv_tiemrloading) TextView tvTimerLoading;
    @BindView(R.id.activity_home_tv_tell) TextView tvTell;
    @BindView(R.id.activity_home_tv_hottheme) TextView tvHotTheme;
    @BindView(R.id.activity_home_tv_fight1) TextView tvFight1;
    @BindView(R.id.activity_home_iv_loading) ImageView ivLoading;
    @BindView(R.id.activity_home_layout_play) LinearLayout layoutLoading;
    @BindView(R.id.activity_home_gv_more) GridView gvMore;
    @BindView(R.id.activity_home_sb_play_progress) SeekBar sbPlay;
    @BindView(R.id.activity_home_gv_more_parent) HorizontalScrollView hsvLayout;
    @BindView(R.id.activity_home_lv_recmd_remind) ListView lvRecmdRemind;
    @BindView(R.id.activity_home_fight_lv_remind) ListView lvFightRemind;
    @BindView(R.id.activity_home_iv_time) ImageView ivVideoTime;
    @BindView(R.id.activity_home_layout_recmd) LinearLayout layoutRecmd;
    @BindView(R.id.activity_home_layout_fight) LinearLayout layoutFight;
    @BindView(R.id.activity_home_tv_productno) TextView tvProductNo;

    @BindView(R.id.activity_home_tv_recmd_good_name) TextView tvRecmdGoodName;
    @BindView(R.id.activity_home_tv_recmd_good_describe) TextView tvRecmdGoodDesc;
    @BindView(R.id.activity_home_tv_recmd_good_price) TextView tvRecmdGoodPrice;
    @BindView(R.id.activity_home_tv_recmd_good_pricediscount) TextView tvRecmdGoodPriceDiscount;
    @BindView(R.id.activity_home_tv_recmd_timer_hour1) TextView tvRecmdHour1;
    @BindView(R.id.activity_home_tv_recmd_timer_hour2) TextView tvRecmdHour2;
    @BindView(R.id.activity_home_tv_recmd_timer_mini1) TextView tvRecmdMini1;
    @BindView(R.id.activity_home_tv_recmd_timer_mini2) TextView tvRecmdMini2;
    @BindView(R.id.activity_home_tv_recmd_timer_second1) TextView tvRecmdScnd1;
    @BindView(R.id.activity_home_tv_recmd_timer_second2) TextView tvRecmdScnd2;

    @BindView(R.id.activity_home_tv_fight_fightno) TextView tvFightFightNo;
    @BindView(R.id.activity_home_tv_fight_good_name) TextView tvFightGoodName;
    @BindView(R.id.activity_home_tv_fight_good_describe) TextView tvFightGoodDesc;
    @BindView(R.id.activity_home_tv_fight_good_price) TextView tvFightGoodPrice;
    @BindView(R.id.activity_home_fight_sb_good) SeekBar sbGood;
    @BindView(R.id.activity_home_fight_tv_good_totalpeopel) TextView tvNeedTotal;
    @BindView(R.id.activity_home_fight_tv_good_currentpeople) TextView tvCurrentTotal;
    @BindView(R.id.activity_home_layout_loadfail) LinearLayout layoutLoadFail;
    @BindView(R.id.activity_home_layout_loadsuccess) RelativeLayout layoutLoadSuccess;

    /**
     * Inflated activity layout; every popup is shown with it as the showAtLocation anchor, so it
     * must be set before any popup opens.
     */
    private View rootView;
    /**
     * Built once by the init methods in onCreate; onPause and onDestroy dismiss whichever is
     * showing.
     */
    private PopupWindow topPopup, bottomPopup, exitPopup;
    /**
     * Tab committed by Enter in the top popup (0 hot theme, 1 lottery); the popup's dismiss
     * listener uses it to restore the highlight of the on-screen tabs.
     */
    private int topTabIndex;

    private OverlayHelper overlayHelper;

    private TextView bottomTitle;
    private TextView hotThemeTab;
    private TextView fightTab;

    private GridView topGrid;
    private GridView bottomGrid;
    private GridView exitGrid;

    private ImageView exitButton;
    private ImageView stayButton;

    /**
     * Tab highlighted while the top popup is browsed; it differs from topTabIndex until Enter
     * commits it.
     */
    private int topTabPosition = 0;
    /**
     * Index into videoList of the video on screen. It is static, so it outlives one activity
     * instance, and -1 means nothing has played yet, which onResume checks.
     */
    private static int currentVideoIndex = -1;
    /**
     * True between onPause and onResume; the prepared listener reads it to release a player that
     * finished preparing in the background.
     */
    private boolean paused;

    /**
     * Only loadingAnimation is attached to a view, in initAnimations.
     */
    private Animation okToBuyAnimation, loadingAnimation, selectedAnimation;

    /**
     * Player that is prepared and has buffered past the playback position; null while loading, so
     * the per-second tick skips the seek bar update.
     */
    private IMediaPlayer currentPlayer;

    /**
     * Unmodified home list, kept so the homepage tab can bring it back.
     */
    private JSONArray homepageList;

    /**
     * Paged lists behind the two top popup tabs; currentTopList points at whichever one the top
     * grid shows.
     */
    private JSONArray hotThemeList;
    private JSONArray fightList;
    private JSONArray currentTopList;
    /**
     * Related videos shown in the bottom popup, and the full list behind the exit popup's four
     * cells.
     */
    private JSONArray bottomList;
    private JSONArray exitList;

    /**
     * List that the strip, the player and the buy actions work on. It is replaced by the home,
     * category, lottery, related or exit list.
     */
    private JSONArray videoList;
    /**
     * Six digit views in the order hour, hour, minute, minute, second, second; refreshCountdown
     * copies TimeUtil.getTimeDigits into them by position.
     */
    private TextView[] countdownViews;
    /**
     * Collects the objects delivered by EventBus events of type 25; initPlayer resets it to empty.
     */
    private JSONArray collectedItems;

    /**
     * Appends each element of src to dest in order and returns dest itself, so callers assign the
     * result back to the same list; an empty src leaves dest unchanged.
     */
    private JSONArray mergeArrays(JSONArray src, JSONArray dest) {
        for (int i = 0; i < src.size(); i++) {
            dest.add(src.getJSONObject(i));
        }
        return dest;
    }

    /**
     * Skips the work when the grid already sits at index. Otherwise it tells the adapter which
     * cell to highlight and moves the grid selection; index -1 clears both. The grid's adapter
     * must be a GoodsGridAdapter.
     */
    private void selectGridItem(GridView gv, int index) {
        if (gv != null && gv.getSelectedItemPosition() != index) {
            GoodsGridAdapter adapter = (GoodsGridAdapter) gv.getAdapter();
            adapter.setSelectedPosition(index);
            gv.setSelection(index);
        }
    }

    /**
     * Treats the player as ready only when the buffered percent is ahead of the played percent.
     * For example, a position of 30000 ms of 120000 ms is 25 %, so a buffer of 40 hides the
     * loading overlay and a buffer of 20 shows it again. A duration of 0 always counts as not
     * ready.
     */
    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            int pos = vvAdvert.getCurrentPosition();
            int duration = vvAdvert.getDuration();
            if (duration > 0 && percent > pos * 100 / duration) {
			    currentPlayer = mp;
			    layoutLoading.setVisibility(View.INVISIBLE);
			    // The label only climbs: the digits of the current text are parsed, so a label
			    // showing 35 ignores a new value of 30.
			    if (percent > Integer.parseInt(tvLoadingPercent.getText().toString().replaceAll("[^0-9]", ""))) {
                    tvLoadingPercent.setText("正在加载" + percent + "%");
			    }
            } else {
                currentPlayer = null;
                layoutLoading.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Created during field setup on the main thread, so all messages run there. what 0 is the
     * per-second tick, 1 the loading countdown step, 2 starting the current video, 3 clearing the
     * top grid selection and 4 reloading home data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Sent every second by progressTicker. It updates the seek bar and time label only
            // while a ready player exists, then always scrolls the join list and refreshes the
            // countdown.
            if (msg.what == 0) {
                if (currentPlayer != null) {
                    try {
                        int duration = (int) currentPlayer.getDuration();
                        int pos = (int) currentPlayer.getCurrentPosition();
                        // The seek bar max is reset only when the duration changes; playVideo
                        // drops it to 1 on every switch.
                        if (sbPlay.getMax() != duration) {
                            sbPlay.setMax(duration);
                        }
                        tvVideoTime.setText(TimeUtil.formatTime(duration, pos));
                        // The bar is drawn 1000 ms ahead of the reported position.
                        sbPlay.setProgress(pos + 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                refreshCountdown();
            } else if (msg.what == 1) {
                int percent = progress.getProgress() - 50;
                if (percent < 0) {
                    percent = 0;
                    handler.removeCallbacks(loadingTicker);
                    playVideo(++currentVideoIndex);
                }
                progress.setProgress(percent);
            } else if (msg.what == 2) {
                // The bounds check keeps a message left over from an older, longer list from
                // reading past the end of the current one.
                if (currentVideoIndex >= 0 && currentVideoIndex < videoList.size()) {
                    JSONObject jsonObject = videoList.getJSONObject(currentVideoIndex);
		    	    BaseTool baseTool = new BaseTool();
		    	    String channelNumber = baseTool.getChannelName(context);
                    // Playback uses the entry's "sd" URL; a missing key leaves Uri.parse with
                    // null.
                    vvAdvert.setVideoURI(Uri.parse(jsonObject.getString("sd")));
                    vvAdvert.start();
                }
            } else if (msg.what == 3) {
                topGrid.setSelection(-1);
            } else if (msg.what == 4) {
            	loadHomeData();
            }
        }
    };

    /**
     * Posted 3 s after the load failure panel is dismissed, to retry loading through message 4;
     * onPause removes it.
     */
    private Runnable hideLoadFailTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(4);        	
        }
    };

    /**
     * Reposts itself every 1000 ms. onResume posts it once and onPause and onDestroy remove it, so
     * only one chain runs at a time.
     */
    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(0);
            handler.postDelayed(this, 1000);
        }
    };

    /**
     * Deferred start of the current video. playVideo removes and reposts it on each switch, so
     * quick presses within one second start only the last chosen video.
     */
    private Runnable delayedSwitchTask = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(2);
        }
    };

    /**
     * Reschedules itself before sending message 1, every 50 ms, until message 1 removes it.
     */
    private Runnable loadingTicker = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 50);
            handler.sendEmptyMessage(1);
        }
    };

    /**
     * Handles the device registration reply. Success stores the returned user in the session and
     * then asks for the config. Failure clears the session user and swaps in the failure panel,
     * where Enter or a click retries.
     */
    private NetCallback loginCallback = new NetCallback() {
        @Override
        public void onDataReceived(ResponseData request) {
        }

        @Override
        public void onPollSuccess(ResponseData request, ResponseData response) {
            String channelNumber = new BaseTool().getChannelName(ActHome.this);
            HaiTaiAnalytics.onEvent(context, "首页", "登录成功:" + "渠道号" + channelNumber);
            
            // The parsed UserInfo must be committed before the config request, since loadHomeData
            // later reads the access token from SessionContext.
            SessionContext.setUserInfo(JSON.parseObject(response.data.toString(), UserInfo.class), true);
            SessionContext.commit();
            LogSwitch.d(simpleName, "acessToken=***");
            RequestBuilder requestBuilder = RequestBuilder.create(ApiConfig.configApi);
            NetCache.getInstance().request(configCallback, requestBuilder.build());
        }

        @Override
        public void onPollError(ResponseData request, ResponseData response, Exception e) {
            String channelNumber = new BaseTool().getChannelName(ActHome.this);
            HaiTaiAnalytics.onEvent(context, "首页", "登录失败:" + "渠道号" + channelNumber);
            
            SessionContext.setUserInfo(null, true);
            SessionContext.commit();
            layoutLoadFail.setVisibility(View.VISIBLE);
            layoutLoadSuccess.setVisibility(View.GONE);
        }
    };

    /**
     * Handles the config reply. loadHomeData runs from onDataReceived, not from the success
     * branch, and registers the device again if the session still has no access token then. A
     * successful reply is stored in the static ActWelcome.config.
     */
    private NetCallback configCallback = new NetCallback() {
        @Override
        public void onDataReceived(ResponseData request) {
			loadHomeData();
        }

        @Override
        public void onPollSuccess(ResponseData request, ResponseData response) {
            String channelNumber = new BaseTool().getChannelName(ActHome.this);
            HaiTaiAnalytics.onEvent(context, "首页", "获取配置信息成功:" + "渠道号" + channelNumber);
            ActWelcome.config = JSON.parseObject(response.data.toString());
        }

        @Override
        public void onPollError(ResponseData request, ResponseData response, Exception e) {
            String channelNumber = new BaseTool().getChannelName(ActHome.this);
            HaiTaiAnalytics.onEvent(context, "首页", "获取配置信息失败:" + "渠道号" + channelNumber);
        }
    };
    
    /**
     * Handles the home list reply: the list is kept as homepageList and also becomes videoList
     * through setVideoList, which starts at index 0. Failure shows the load failure panel.
     */
    private NetCallback homeListCallback = new NetCallback() {
        @Override
        public void onDataReceived(ResponseData request) {
        }

        @Override
        public void onPollSuccess(ResponseData request, ResponseData response) {
            String content = response.data.toString();
            LogSwitch.d(simpleName, "accessToken=***");
            // The reply data is parsed again from its string form into a fresh array.
            JSONArray videos = JSON.parseArray(response.data.toString());
            homepageList = videos;
            setVideoList(videos, 0);
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:推荐视频-请求成功");
        }

        @Override
        public void onPollError(ResponseData request, ResponseData response, Exception e) {
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:推荐视频-请求失败");
            layoutLoadFail.setVisibility(View.VISIBLE);
            layoutLoadSuccess.setVisibility(View.GONE);
        }
    };
	
    /**
     * Fills the bottom popup with related videos and a title that counts them; the list is kept in
     * bottomList so the key handler can move over it and play it.
     */
    private NetCallback relatedCallback = new NetCallback() {
        @Override
        public void onDataReceived(ResponseData request) {
        }

        @Override
        public void onPollSuccess(ResponseData request, ResponseData response) {
            String content = response.data.toString();
            JSONArray videos = JSONArray.parseArray(response.data.toString());
            bottomGrid.setAdapter(new GoodsGridAdapter(context, videos, GoodsGridAdapter.MODE_FIGHT));
            // Title reads "found N related videos" with N from the reply, for example 12.
            bottomTitle.setText("共找到" + videos.size() + "条相关视频");
            bottomList = videos;
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:相关视频-请求成功");
        }

        @Override
        public void onPollError(ResponseData request, ResponseData response, Exception e) {
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:相关视频-请求失败");
        }
    };

    /**
     * Fills the exit popup; the full reply goes into exitList and only its first four entries
     * reach the grid.
     */
    private NetCallback exitListCallback = new NetCallback() {
        @Override
        public void onDataReceived(ResponseData request) {
        }

        @Override
        public void onPollSuccess(ResponseData request, ResponseData response) {
            // Enter in the exit popup plays exitList from the grid index, which the key handler
            // keeps between 0 and 3, so it falls inside the four cells shown.
            exitList = JSONArray.parseArray(response.data.toString());
            JSONArray videos = new JSONArray();
            // the exit window shows at most four videos
            for (int i = 0; i < 4 && i < exitList.size(); i++) {
                videos.add(exitList.getJSONObject(i));	
            }
            exitGrid.setAdapter(new GoodsGridAdapter(context, videos, GoodsGridAdapter.MODE_FIGHT));
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:退出视频-请求成功");
        }

        @Override
        public void onPollError(ResponseData request, ResponseData response, Exception e) {
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:退出视频-请求失败");
        }
    };
	
    /**
     * Handles each page of hot themes, read by the pageIdx value that the request carried in its
     * Map data.
     */
    private NetCallback hotThemeCallback = new NetCallback() {
        @Override
        public void onDataReceived(ResponseData request) {
        }

        @Override
        public void onPollSuccess(ResponseData request, ResponseData response) {
            // The first response, and a page 1 asked for again on a reload, is parsed into a new
            // list. Later pages are appended to the list already held, in response order, and the
            // grid is rebuilt from the whole list.
            if (hotThemeList == null || Integer.valueOf(1).equals(((Map<?, ?>) request.data).get("pageIdx"))) {
                hotThemeList = JSONArray.parseArray(response.data.toString());
            } else {
                hotThemeList = mergeArrays((JSONArray) response.data, hotThemeList);
            }
            // The top grid switches to hot themes here, whichever tab is highlighted at the time.
            currentTopList = hotThemeList;
            topGrid.setAdapter(new GoodsGridAdapter(context, currentTopList, GoodsGridAdapter.MODE_THEME));
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:热门推荐-请求成功");
        }

        @Override
        public void onPollError(ResponseData request, ResponseData response, Exception e) {
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:热门推荐-请求失败");
        }
    };
	
    /**
     * Handles the category reply requested by Enter on a hot theme cell; the videos replace
     * videoList and play from the first one.
     */
    private NetCallback videoListCallback = new NetCallback() {
        @Override
        public void onDataReceived(ResponseData request) {
        }

        @Override
        public void onPollSuccess(ResponseData request, ResponseData response) {
            videoList = JSONArray.parseArray(response.data.toString());
            setVideoList(videoList, 0);
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:热门推荐内容-请求成功");
        }

        @Override
        public void onPollError(ResponseData request, ResponseData response, Exception e) {
            HaiTaiAnalytics.onEvent(context, "首页", "数据请求:热门推荐内容-请求失败");
        }
    };

	/**
	 * Collects lottery pages like the hot theme callback, but only stores the list; the grid is
	 * built when the lottery tab is selected.
	 */
	private NetCallback fightCallback = new NetCallback() {
		@Override
		public void onDataReceived(ResponseData request) {
		}

		@Override
		public void onPollSuccess(ResponseData request, ResponseData response) {
			if (fightList == null || Integer.valueOf(1).equals(((Map<?, ?>) request.data).get("pageIdx"))) {
				fightList = JSONArray.parseArray(response.data.toString());
			} else {
				fightList = mergeArrays((JSONArray) response.data, fightList);
			}
			HaiTaiAnalytics.onEvent(context, "首页", "数据请求:一元夺宝-请求成功");
		}

		@Override
		public void onPollError(ResponseData request, ResponseData response,
				Exception e) {
			HaiTaiAnalytics.onEvent(context, "首页", "数据请求:一元夺宝-请求失败");
		}
	};


    /**
     * Builds one line per joiner from district and name, and stores the name under "light" for
     * RemindListAdapter. A null array leaves the list's previous adapter in place. The list is
     * disabled so it never takes focus; refreshCountdown enables it briefly to scroll.
     */
    private void showRemindList(ListView lv, JSONArray users) {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        if (users != null) {
            for (int i = 0; i < users.size(); i++) {
                JSONObject user = users.getJSONObject(i);
                Map<String, String> map = new HashMap<String, String>();
                String district = " · " + user.getString("district") + "的 ";
                map.put("msg", district + user.getString("name") + " 刚刚参与了 一元夺宝");
                map.put("light", user.getString("name"));
                list.add(map);
            }
            lv.setAdapter(new RemindListAdapter(context, list));
            lv.setEnabled(false);
        }
    }

    /**
     * A null list is swapped for an empty one without replacing videoList, so playVideo still runs
     * against the previous list. A non-null list becomes videoList before the strip is rebuilt.
     */
    private void setVideoList(JSONArray videos, int startIndex) {
       	if(null == videos) {
       		videos = new JSONArray();
       	}else {
       		this.videoList = videos;
       	}
       	
        List<String> thumbs = new ArrayList<String>();
        for (int i = 0; i < videos.size(); i++) {
        	// Every entry must carry goods.joinType; a missing value throws when it is unboxed to
        	// int. Only the listed types get their picture; any other type keeps its cell with the
        	// default thumbnail, so cell i stays video i.
        	int type = videos.getJSONObject(i).getJSONObject("goods").getInteger("joinType");
        	if(type == TYPE_COMMEND || type == TYPE_DISCOUNT || type == TYPE_FIGHT || type == 888888) {
        		thumbs.add(videos.getJSONObject(i).getJSONObject("goods").getString("image"));
        	} else {
        		thumbs.add(null);
        	}
        }
        
        // The strip is one row as wide as all cells plus a fifteenth of one cell. If dp2px(106)
        // gave 159 px, ten thumbnails would need 159 × 10 + 10 = 1600 px, with 159 / 15 rounding
        // down to 10.
        int width = new ViewReset().dp2px(106);
        width = width * thumbs.size() + width /15;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
        gvMore.setLayoutParams(params);
        // One column per thumbnail keeps everything in one row, so the surrounding
        // HorizontalScrollView does the scrolling.
        gvMore.setNumColumns(thumbs.size());
        gvMore.setAdapter(new VideoThumbAdapter(context, thumbs));
        playVideo(startIndex);
    }

    /**
     * joinType values: 0 uses the recommend panel, 1 and 5 the lottery panel. The value 888888 is
     * tested alongside them in setVideoList and playVideo and is handled like 0.
     */
    private static final int TYPE_COMMEND = 0;
    private static final int TYPE_FIGHT = 1;
    private static final int TYPE_DISCOUNT = 5;



    /**
     * Switches to the lottery panel and fills it from goods and goods.joinInfo, then asks for the
     * goods detail to refresh the counts. With no joinInfo or no limit it hands over to
     * showRecmdItem, which flips the panel visibility back.
     */
    private void showFightItem(final JSONObject jo) {
        layoutFight.setVisibility(View.VISIBLE);
        layoutRecmd.setVisibility(View.INVISIBLE);
        // Duration is shown with a position of 0 until the per-second tick takes over.
        tvVideoTime.setText(TimeUtil.formatTime(jo.getLong("duration"), 0));
        ivVideoTime.setImageResource(R.drawable.ic_home_duobao);

	    JSONObject goodsJo = jo.getJSONObject("goods");
	    tvFightGoodName.setText(goodsJo.getString("name"));
	    tvFightGoodDesc.setText(goodsJo.getString("desc"));
	    tvFightGoodPrice.setText(getResources().getString(R.string.rmb) + goodsJo.getString("price"));

	    
	    final JSONObject joinInfo = goodsJo.getJSONObject("joinInfo");
		//joinInfo 中没有 limit 字段的情况下从默认显示处进入
        if (joinInfo == null || joinInfo.getString("limit") == null) {
			showRecmdItem(jo);
			return;
		}

        String issue = joinInfo.getString("issue");
        tvFightFightNo.setText(getResources().getString(R.string.fightno) + issue);

        // Missing limit or joined counts become 0. Remaining is limit − joined: limit 100 and
        // joined 37 show 63 remaining.
        int limit = 0;
        if (joinInfo.getString("limit") != null) {
        	limit = joinInfo.getInteger("limit");
        }
        sbGood.setMax(limit);

        int joined = 0;
        if (joinInfo.getString("joined") != null) {
        	joined = joinInfo.getInteger("joined");
        }
        sbGood.setProgress(joined);
        tvNeedTotal.setText("总需人次" + limit);
        tvCurrentTotal.setText("剩余人次" + (limit - joined));
        // The joiners shown come from the entry's own joinInfo at this point.
        showRemindList(lvFightRemind, joinInfo.getJSONArray("joiners"));


        // Detail request for this goods id with type 0; the answer goes to the callback below.
        RequestBuilder requestBuilder = RequestBuilder.create(ApiConfig.goodsDetailApi);
		requestBuilder.put("goodsId", goodsJo.getString("id"));
		requestBuilder.put("type",0);

		NetCallback callback = new NetCallback() {
			@Override
			public void onDataReceived(ResponseData response) {
			}

			@Override
			public void onPollSuccess(ResponseData request, ResponseData response) {
				// The reply is matched against the video that is current when it arrives, which
				// may no longer be jo if the user switched meanwhile.
				JSONObject curJo = videoList.getJSONObject(currentVideoIndex);
				JSONObject goodsJo =curJo.getJSONObject("goods");
				int type = goodsJo.getInteger("joinType");

				if (type == TYPE_FIGHT || type ==TYPE_DISCOUNT) {
					JSONObject joinObj = curJo.getJSONObject("goods").getJSONObject("joinInfo");
					// Refreshes only entries of type 1 or 5 with an issue, and only when that
					// issue equals the issue in the reply's duobao object.
					if (joinObj == null ||joinObj.getString("issue") == null) {
						return;
					}
					JSONObject duobaoJo = (JSONObject) response.duobao;
					String newIssue = duobaoJo.getString("issue");
					if (joinObj.getString("issue").equals(newIssue)) {
						// The counts are read again from the joinInfo held in videoList, with the
						// same defaults of 0 as above.
						int limit = 0;
						if (joinObj.getString("limit") != null) {
							limit = joinObj.getInteger("limit");
						}
						sbGood.setMax(limit);

						int joined = 0;
						if (joinObj.getString("joined") != null) {
							joined = joinObj.getInteger("joined");
						}
						sbGood.setProgress(joined);
						tvNeedTotal.setText("总需人次" + limit);
						tvCurrentTotal.setText("剩余人次" + (limit - joined));
						showRemindList(lvFightRemind, joinObj.getJSONArray("joiners"));
					}
				}
			}

			@Override
			public void onPollError(ResponseData request, ResponseData response,
									Exception e) {

			}
		};

		NetCache.getInstance().request(callback, requestBuilder.build());
    }

    /**
     * Moves playback to startIndex. Out of range indexes are clamped into currentVideoIndex and
     * return without switching: with five videos, index 5 sets it to 4 and index −1 sets it to 0,
     * and the current video keeps playing. Any exception in the body ends in a "play failed"
     * toast.
     */
    private void playVideo(int startIndex) {
        try{
            HaiTaiAnalytics.onEvent(context, "首页", "视频:主动切换");
            // With no list yet, nothing changes, not even currentVideoIndex, though the analytics
            // call above already ran.
            if (videoList == null) {
                return;
            }

            // out-of-range indexes are clamped without switching the video
            if (startIndex > videoList.size() - 1) {
                startIndex =  videoList.size() - 1;
            	currentVideoIndex = startIndex;
                HaiTaiAnalytics.onEvent(context, "首页", "视频缩略图:右移至尾");
                return;
            } else if (startIndex < 0) {
                startIndex = 0;
            	currentVideoIndex = startIndex;
                HaiTaiAnalytics.onEvent(context, "首页", "视频缩略图:右移至首");
                return;
            } else {
            	currentVideoIndex = startIndex;
            }

            // The old video is paused and its old player dropped before the new start is
            // scheduled.
            vvAdvert.pause();
            vvAdvert.destroyDrawingCache();

            tvVideoTime.setVisibility(View.INVISIBLE);
            // Seek bar max 1 and progress 0 until the tick reads the real duration.
            sbPlay.setMax(1);
            sbPlay.setProgress(0);

            // Detaches the buffering listener from the old player, so late updates from it cannot
            // toggle the overlay for the new video.
            if (currentPlayer != null) {
                currentPlayer.setOnBufferingUpdateListener(null);
                tvLoadingPercent.setText("正在加载0%");
            }
            currentPlayer = null;
            layoutLoading.setVisibility(View.VISIBLE);
            // Starts the overlay at a random 10 to 29 percent: (int)(random × 20) gives 0 to 19,
            // plus 10.
            int percent = (int) (Math.random() * 20) + 10;
            if (percent > Integer.parseInt(tvLoadingPercent.getText().toString().replaceAll("[^0-9]", ""))) {
                tvLoadingPercent.setText("正在加载" + percent + "%");
            }
            // The tag marks that one start has happened. The first call starts the video at once
            // through message 2. Every later call waits one second through delayedSwitchTask,
            // since the tag is only ever set to true.
            if (tvLoadingPercent.getTag() == null) {
                handler.sendEmptyMessage(2);
                tvLoadingPercent.setTag(true);
            } else {
                handler.removeCallbacks(delayedSwitchTask);
                handler.postDelayed(delayedSwitchTask, 1000);
            }


            // The strip's adapter is the VideoThumbAdapter that setVideoList installs; here it
            // moves the highlighted thumbnail.
            VideoThumbAdapter adapter = (VideoThumbAdapter) gvMore.getAdapter();
            adapter.setSelectedPosition(currentVideoIndex);

            // Scrolls by pages of five cells, nudged by a fifteenth of a cell. With 159 px cells,
            // index 7 (7 % 5 = 2) gives 159 × 5 × 1 + 10 = 805, and index 5 gives 795 − 10 = 785.
            int width = new ViewReset().dp2px(106);
            if (currentVideoIndex % 5 < 2) {
                width = width * 5 * (currentVideoIndex / 5) - width / 15;
            } else if (currentVideoIndex % 5 >= 2) {
                width = width * 5 * (currentVideoIndex / 5) + width / 15;
            }

            hsvLayout.scrollTo(width, 0);
            JSONObject jo = videoList.getJSONObject(currentVideoIndex);
            // number_list, when present, is shown as the product number; otherwise the label is
            // hidden.
            String number = jo.getString("number_list");
            if (number != null)	{
                tvProductNo.setVisibility(View.VISIBLE);
                tvProductNo.setText("商品编号:" +number );
            } else {
            	tvProductNo.setVisibility(View.INVISIBLE);
            }
            // joinType picks the panel: 1 or 5 goes to showFightItem, 0 or 888888 to
            // showRecmdItem, and any other value leaves the previous panel content.
            int type = jo.getJSONObject("goods").getInteger("joinType");


            if (type == TYPE_FIGHT || type == TYPE_DISCOUNT) {
                showFightItem(jo);
            } else if (type == TYPE_COMMEND || type == 888888) {
                showRecmdItem(jo);
            }
        }catch(Exception ex){
        	ToastUtil.show(context, "播放失败");
        }
    }



    /**
     * Switches to the recommend panel and fills the name, description, prices and joiner list from
     * goods; the countdown digits themselves come later from the per-second tick.
     */
    private void showRecmdItem(JSONObject jo) {
        JSONObject goodsJo = jo.getJSONObject("goods");
		String discountEndTime = goodsJo.getString("discountEndTime");
		TimeUtil.formatDate("yyyy-MM-dd HH:mm:ss", discountEndTime);
        layoutRecmd.setVisibility(View.VISIBLE);
		layoutRecmd.setFocusable(false);
        layoutFight.setVisibility(View.INVISIBLE);
        tvVideoTime.setText(TimeUtil.formatTime(jo.getLong("duration"), 0));
        ivVideoTime.setImageResource(R.drawable.ic_home_recmd);

	    tvRecmdGoodName.setText(goodsJo.getString("name"));
	    tvRecmdGoodDesc.setText(goodsJo.getString("desc"));
		// The digit array is built once, on the first recommend item, and refreshCountdown does
		// nothing until then.
		if (countdownViews == null) {
			countdownViews = new TextView[]{
					tvRecmdHour1, tvRecmdHour2,
					tvRecmdMini1, tvRecmdMini2,
					tvRecmdScnd1, tvRecmdScnd2
			};
		}

	    // With a discounted price, the original price is struck through and the discounted one
	    // takes the main slot. Without one, the price takes the main slot and the struck slot is
	    // emptied; the strike flag stays on its paint, but there is no text.
	    if(goodsJo.getString("discountedPrice")  !=  null) {
	    	tvRecmdGoodPrice.setText(getResources().getString(R.string.rmb) + goodsJo.getString("price"));
		    tvRecmdGoodPriceDiscount.setText(getResources().getString(R.string.rmb) + goodsJo.getString("discountedPrice"));
	        
		    tvRecmdGoodPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		    tvRecmdGoodPrice.getPaint().setAntiAlias(true);
	    } else {
	        tvRecmdGoodPriceDiscount.setText(getResources().getString(R.string.rmb) + goodsJo.getString("price"));
	        tvRecmdGoodPrice.setText("");
	    }

        // The joiner list is only replaced when joinInfo exists; otherwise it keeps the previous
        // item's entries.
        JSONObject joinInfo = goodsJo.getJSONObject("joinInfo");
        if (joinInfo != null){
	        showRemindList(lvRecmdRemind, joinInfo.getJSONArray("joiners"));
        }
    }

    /**
     * Loads the three animations and wires a hidden channel display. Each click on ivChannel adds
     * one to a counter kept as a string tag ("1", "2", "3"). A long press shows the channel name
     * only when the count is exactly 3, so a fourth click disables it.
     */
    private void initAnimations() {
        loadingAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        ivLoading.setAnimation(loadingAnimation);

        okToBuyAnimation = AnimationUtils.loadAnimation(context, R.anim.button_oktobuy);
        okToBuyAnimation.setInterpolator(new LinearInterpolator());

        selectedAnimation = AnimationUtils.loadAnimation(context, R.anim.item_selected);
        selectedAnimation.setInterpolator(new LinearInterpolator());

        ivChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivChannel.getTag()==null) {
                    ivChannel.setTag("1");
                }else{
                    int count=Integer.parseInt(ivChannel.getTag().toString())+1;
                    ivChannel.setTag(count+"");
                }
            }
        });
        ivChannel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (ivChannel.getTag()!=null
                        &&Integer.parseInt(ivChannel.getTag().toString())==3) {
                    BaseTool baseTool = new BaseTool();
                    ToastUtil.show(context, baseTool.getChannelName(context));
                }
                return true;
            }
        });

    }

    /**
     * Builds the full-screen top popup with the two tabs and a grid. Its dismiss listener resets
     * the on-screen tab highlight from topTabIndex, so browsing to another tab without pressing
     * Enter reverts the highlight on close.
     */
    private void initTopPopup() {
        topPopup = new PopupWindow(context);
        topPopup.setAnimationStyle(R.style.style_window_top);
        topPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        topPopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        topPopup.setBackgroundDrawable(new BitmapDrawable());
        topPopup.setOutsideTouchable(false);
        // A throwaway parent lets inflate create layout params without attaching the view.
        View layout = getLayoutInflater().inflate(R.layout.window_top, new LinearLayout(context), false);

        hotThemeTab = (TextView) layout.findViewById(R.id.window_top_tv_hottheme);
        hotThemeTab.setOnClickListener(this);
        fightTab = (TextView) layout.findViewById(R.id.window_top_tv_fight1);
        fightTab.setOnClickListener(this);
        new ViewReset().setViewsSize(layout);
        topGrid = (GridView) layout.findViewById(R.id.window_top_gv);
        topPopup.setContentView(layout);
        topPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
	            tvHotTheme.setSelected(false);
	            tvFight1.setSelected(false);
	            if (topTabIndex == 0) {
	                tvHotTheme.setSelected(true);
	            } else if (topTabIndex == 1) {
	            	tvFight1.setSelected(true);
	            }
            }
        });
    }

    /**
     * Builds the full-screen related videos popup; clicking its title closes it through onClick.
     */
    private void initBottomPopup() {
        bottomPopup = new PopupWindow(context);
        bottomPopup.setAnimationStyle(R.style.style_window_bottom);
        bottomPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        bottomPopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        bottomPopup.setBackgroundDrawable(new BitmapDrawable());
        bottomPopup.setOutsideTouchable(false);
        View layout = getLayoutInflater().inflate(R.layout.window_bottom, new LinearLayout(context), false);
        new ViewReset().setViewsSize(layout);
        bottomGrid = (GridView) layout.findViewById(R.id.window_bottom_gv);
        bottomPopup.setContentView(layout);

        bottomTitle = (TextView) layout.findViewById(R.id.window_bottom_tv_title);
        bottomTitle.setOnClickListener(this);
    }

    /**
     * Builds the exit popup. It is not focusable, so key events keep going to this activity, where
     * dispatchKeyEvent moves the selection between the four grid cells and the exit and stay
     * buttons.
     */
    private void initExitPopup() {
        exitPopup = new PopupWindow(context);
        exitPopup.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        exitPopup.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        exitPopup.setBackgroundDrawable(new BitmapDrawable());
        exitPopup.setOutsideTouchable(false);
        exitPopup.setFocusable(false);
        View layout = getLayoutInflater().inflate(R.layout.window_exit, new LinearLayout(context), false);

        exitButton = (ImageView) layout.findViewById(R.id.window_exit_iv_exit);
        stayButton = (ImageView) layout.findViewById(R.id.window_exit_iv_stay);

        new ViewReset().setViewsSize(layout);
        exitGrid = (GridView) layout.findViewById(R.id.window_exit_gv);
        exitPopup.setContentView(layout);
    }

    /**
     * Finishes startup: resets collectedItems, registers the home key receiver, sets the mm:ss
     * time format, starts data loading and installs the player listeners. It must run after the
     * popups exist, because the data callbacks fill their grids.
     */
    private void initPlayer() {
    	collectedItems = new JSONArray();
        registerReceiver(homeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        TimeUtil.setTimeFormat("mm:ss");
        tvTell.setText(SessionContext.getServiceTel());

		loadHomeData();

        // If the activity was paused while the video prepared, the player is torn down at once.
        // Otherwise it becomes currentPlayer and gets the buffering listener, which decides when
        // the loading overlay hides.
        vvAdvert.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (paused) {
                	try{
	                    vvAdvert.pause();
	                    mp.stop();
	                    mp.release();    
                	}catch(Exception ex){
                		ex.printStackTrace();
                	}
                	
					return;
                }
                tvVideoTime.setVisibility(View.VISIBLE);
                currentPlayer = mp;
                currentPlayer.setOnBufferingUpdateListener(bufferingListener);
            }
        });
        // On completion, posts event 26 with the finished video's goods id, then moves to the next
        // video and wraps to the first after the last: with three videos, index 2 goes to 0.
        vvAdvert.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
				int goodsid=videoList.getJSONObject(currentVideoIndex).getJSONObject("goods").getInteger("id");
            	EventBus.getDefault().post(new EventMessage(26, goodsid));
				if (currentVideoIndex >= videoList.size() - 1) {
                    currentVideoIndex = 0;
                } else {
                	currentVideoIndex += 1;
                }
                playVideo(currentVideoIndex);
                HaiTaiAnalytics.onEvent(context, "首页", "视频:自动切换");
            }
        });
        // On any error, replays the same index and reports the error handled by returning true.
        vvAdvert.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int i, int i1) {
                currentPlayer = null;
                vvAdvert.destroyDrawingCache();
                playVideo(currentVideoIndex);
                return true;
            }
        });
    }

	/**
	 * Without an access token, registers the device, and the login and config callbacks lead back
	 * here. With one, starts MainService and requests page 1 of 50 for the home, hot theme and
	 * lottery lists; the lottery request is limited to joinType "1".
	 */
	private void loadHomeData() {
		if (SessionContext.getAccessToken() == null) {
			registerDevice();
		} else {
        	startService(new Intent(context, MainService.class));

			RequestBuilder homePageRequestBuilder = RequestBuilder.create(ApiConfig.homeApi);
			homePageRequestBuilder.paginate(1, 50);
			NetCache.getInstance().request(homeListCallback, homePageRequestBuilder.build());

			RequestBuilder hotThemeRequestBuilder = RequestBuilder.create(ApiConfig.hotThemeApi);
			hotThemeRequestBuilder.paginate(1, 50);
			NetCache.getInstance().request(hotThemeCallback, hotThemeRequestBuilder.build());

		    RequestBuilder fightRequestBuilder = RequestBuilder.create(ApiConfig.fightApi);
		    fightRequestBuilder.paginate(1, 50);
		    fightRequestBuilder.put("joinType", "1");
		    NetCache.getInstance().request(fightCallback, fightRequestBuilder.build());
		}
	}


    /**
     * Picks the visible joiner list. About one call in five (10 of the 50 random values are
     * multiples of 5) it steps down one row, wrapping to the top near the end: with 6 rows and
     * first visible row 4, the next row 5 reaches count − 1, so it goes back to 0. It then copies
     * the countdown digits.
     */
    private void refreshCountdown() {
        ListView lv = lvFightRemind.getVisibility() == View.VISIBLE ? lvFightRemind : lvRecmdRemind;
        if ((int)(Math.random() * 50) % 5 == 0) {
            // The list is enabled only long enough to move its selection, then disabled again.
            lv.setEnabled(true);
            int i = lv.getFirstVisiblePosition() + 1;
            if (i >= lv.getCount() - 1) {
                i = 0;
            }
            lv.setSelection(i);
            lv.setEnabled(false);
        }
        String[] timeDigits = TimeUtil.getTimeDigits();
        if (timeDigits != null && countdownViews != null)
            for (int i = 0; i < countdownViews.length; i++) {
                countdownViews[i].setText(timeDigits[i]);
            }
    }

    /**
     * Listens for system dialog close broadcasts; the reason "homekey" runs onPause directly, and
     * every other reason is ignored.
     */
    private class CloseDialogReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        onPause();
                    } else if (reason.equals("recentapps")) {
                    }
                }
            }
        }
    }
    /**
     * Registered in initPlayer and unregistered in onDestroy.
     */
    private CloseDialogReceiver homeReceiver = new CloseDialogReceiver();

    /**
     * Registers the device with its IMEI, IMSI, MAC, build model, brand and release, screen size
     * as "width*height", channel name and first version entry; the reply goes to loginCallback.
     */
    private void registerDevice() {
        RequestBuilder requestBuilder = RequestBuilder.create(ApiConfig.deviceApi);
	    requestBuilder.put("imei", new BaseTool().getDeviceIMEI(AppLifecycle.context));
	    requestBuilder.put("imsi", new BaseTool().getDeviceIMSI(AppLifecycle.context));
	    requestBuilder.put("name", Build.MODEL);
	    requestBuilder.put("type", 0);
	    requestBuilder.put("brand", Build.BRAND);
	    requestBuilder.put("model", Build.MODEL);
	    requestBuilder.put("systemVersion", Build.VERSION.RELEASE);
	    requestBuilder.put("mac", new BaseTool().getMacAddress(AppLifecycle.context));

	    requestBuilder.put("resolution", BaseTool.screenWidth + "*" + BaseTool.screenHeight);
	    requestBuilder.put("operator", new BaseTool().getChannelName(this));
	    requestBuilder.put("version", new BaseTool().getVertion(this)[0]);
        NetCache.getInstance().request(loginCallback, requestBuilder.build());
    }

    /**
     * Volume keys pass through. Home and Power also pause first, and Settings opens the overlay.
     * Other keys act only on ACTION_DOWN, and every other action is consumed. Back is handled
     * first, then the overlay, exit popup, top popup and bottom popup, each consuming the key;
     * only with none showing do the keys drive the main screen.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP
                || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN
                || event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_MUTE) {
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
			onPause();
			HaiTaiAnalytics.onEvent(context, "首页", "按键:Home键");
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
			onPause();
			HaiTaiAnalytics.onEvent(context, "首页", "按键:Power键");
            return super.dispatchKeyEvent(event);
    	} else if (event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS) {
        	overlayHelper.show();
        	return true;
        }

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }

        // Back closes the overlay, then the bottom popup, then the top popup. Failing those, it
        // opens the exit popup and asks for its list; a second Back while that popup shows closes
        // the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            if (overlayHelper.popup.isShowing()) {
            	overlayHelper.hide();
                // Playback resumes only if a ready player existed before the overlay opened.
                if (currentPlayer != null) {
                    vvAdvert.start();
                }
            } else if (bottomPopup != null && bottomPopup.isShowing()) {
            	bottomPopup.dismiss();
            } else if (topPopup != null && topPopup.isShowing()) {
                topPopup.dismiss();
            } else {
		        if (exitPopup != null) {
		            if (!exitPopup.isShowing()) {
		                exitPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
		                if (null != videoList) {
		                	// The exit list is keyed by the current video id; any exception here,
		                	// such as an index of −1, is swallowed, so the popup shows its
		                	// previous grid.
		                	try{
			                    RequestBuilder requestBuilder = RequestBuilder.create(ApiConfig.videoApi);
			                    requestBuilder.put("videoId", videoList.getJSONObject(currentVideoIndex).getString("id"));
			                    requestBuilder.paginate(1, 50);
			                    ResponseData data = requestBuilder.build();
			                    NetCache.getInstance().request(exitListCallback, data);
		                	}catch(Exception ex){
		                		
		                	}
		                }
		            } else {
		                exitPopup.dismiss();
		                ((Activity) context).finish();
		            }
		        }
	        }

            return true;
        } else if (overlayHelper.popup.isShowing()) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
            	overlayHelper.hide();
                if (currentPlayer != null) {
                    vvAdvert.start();
                }
            }
            return true;
        } else if (exitPopup != null && exitPopup.isShowing()) {
            // Keys do nothing until the exit list has arrived.
            if (exitList == null) {
                return true;
            }
            int index = exitGrid.getSelectedItemPosition();
            // Up from the buttons returns to the grid at (current + 1) % 4; after Down cleared the
            // grid to −1, that lands on cell 0.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                if (exitButton.isSelected() || stayButton.isSelected()) {
                    exitButton.setSelected(false);
                    stayButton.setSelected(false);
                    selectGridItem(exitGrid, (exitGrid.getSelectedItemPosition() + 1) % 4);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Down from the grid selects the exit button and clears the grid selection.
                if (!exitButton.isSelected() && !stayButton.isSelected()) {
                    exitButton.setSelected(true);
                    selectGridItem(exitGrid, -1);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left and Right move between the two buttons when one is selected, or else step
                // through grid cells 0 to 3.
                if (exitButton.isSelected() || stayButton.isSelected()) {
                    if (!exitButton.isSelected()) {
                        exitButton.setSelected(true);
                        stayButton.setSelected(false);
                    }
                } else {
                    if (index > 0) {
                        selectGridItem(exitGrid, --index);
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (exitButton.isSelected() || stayButton.isSelected()) {
                    if (!stayButton.isSelected()) {
                        exitButton.setSelected(false);
                        stayButton.setSelected(true);
                    }
                } else {
                    if (index < 3) {
                        selectGridItem(exitGrid, ++index);
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                exitPopup.dismiss();
                // Enter always closes the popup, then exits, stays, or plays from the grid.
                if (exitButton.isSelected()) {
                    HaiTaiAnalytics.onEvent(context, "首页", "退出:再按一次退出");
					((Activity) context).finish();
                } else if (stayButton.isSelected()) {
                    HaiTaiAnalytics.onEvent(context, "首页", "退出:再看看");
                } else {
                    // With neither button selected, Enter plays the exit list from the chosen grid
                    // position, or from the first item when none is chosen.
                    videoList = exitList;
                    if (videoList != null) {
			            setVideoList(videoList, Math.max(index, 0));
			            JSONObject goodsJo = videoList.getJSONObject(currentVideoIndex).getJSONObject("goods");
			            HaiTaiAnalytics.onEvent(context, "首页", "退出:选择视频" + goodsJo.getString("name"));
                    }
                }
            }
            return true;
        } else if (topPopup != null && topPopup.isShowing()) {
            // Keys do nothing while the shown tab's list is missing.
            if (currentTopList == null) {
                return true;
            }

            // Up and Down move by a whole row. Down past the last row clamps to the last item: ten
            // items in four columns take index 7 to 9, not 11.
            int selectedIndex = topGrid.getSelectedItemPosition();
            int columnCount = topGrid.getNumColumns();
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            	HaiTaiAnalytics.onEvent(context, "首页", "顶部弹窗:列表内移动-上");
                if (selectedIndex - columnCount >= 0) {
                    selectGridItem(topGrid, selectedIndex - columnCount);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            	HaiTaiAnalytics.onEvent(context, "首页", "顶部弹窗:列表内移动-下");
                if (selectedIndex + columnCount < currentTopList.size()) {
                    selectedIndex += columnCount;
                } else {
                    selectedIndex = currentTopList.size() - 1;
                }
                selectGridItem(topGrid, selectedIndex);
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                // A column edge is found with a fixed row width of four. Left at an edge moves to
                // the hot theme tab, and Right at an edge moves to the lottery tab; there are only
                // tabs 0 and 1.
                if (selectedIndex % 4 == 0) {
                    if (topTabPosition > 0) {
                        topTabPosition -= 1;
                        if (topTabPosition == 0) {
	                        hotThemeTab.setSelected(true);
	                        fightTab.setSelected(false);
                            currentTopList = hotThemeList;
                            topGrid.setAdapter(new GoodsGridAdapter(context, currentTopList, GoodsGridAdapter.MODE_THEME));
                            HaiTaiAnalytics.onEvent(context, "首页", "顶部弹窗:选择-热门专题");
                        } else if (topTabPosition == 1) {
	                        hotThemeTab.setSelected(false);
	                        fightTab.setSelected(true);
                            currentTopList = fightList;
                            topGrid.setAdapter(new GoodsGridAdapter(context, currentTopList, GoodsGridAdapter.MODE_FIGHT));
                            HaiTaiAnalytics.onEvent(context, "首页", "顶部弹窗:选择-一元夺宝");
                        }
                    }
                } else {
            	    HaiTaiAnalytics.onEvent(context, "首页", "顶部弹窗:列表内移动-左");
                    selectGridItem(topGrid, --selectedIndex);
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (selectedIndex % 4 == 3) {
                    if (topTabPosition < 1) {
                        topTabPosition += 1;
                        if (topTabPosition == 0) {
	                        hotThemeTab.setSelected(true);
	                        fightTab.setSelected(false);
                            currentTopList = hotThemeList;
                            topGrid.setAdapter(new GoodsGridAdapter(context, currentTopList, GoodsGridAdapter.MODE_THEME));
                            HaiTaiAnalytics.onEvent(context, "首页", "顶部弹窗:选择-热门专题");
                        } else if (topTabPosition == 1) {
	                        hotThemeTab.setSelected(false);
	                        fightTab.setSelected(true);
                            currentTopList = fightList;
                            topGrid.setAdapter(new GoodsGridAdapter(context, currentTopList, GoodsGridAdapter.MODE_FIGHT));
                            HaiTaiAnalytics.onEvent(context, "首页", "顶部弹窗:选择-一元夺宝");
                        }
                    }
                } else {
                    if (selectedIndex < currentTopList.size() - 1) {
            	        HaiTaiAnalytics.onEvent(context, "首页", "顶部弹窗:列表内移动-右");
                        selectGridItem(topGrid, ++selectedIndex);
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Enter on the hot theme tab with nothing selected selects cell 0. With a cell
                // selected, it asks for that category's videos, which videoListCallback then
                // plays.
                if (topTabPosition == 0) {
                    if (selectedIndex == -1) {
                        selectGridItem(topGrid, 0);
                    } else {
                        JSONObject jo = hotThemeList.getJSONObject(topGrid.getSelectedItemPosition());
                        String catId = jo.getString("id");
                        RequestBuilder requestBuilder = RequestBuilder.create(ApiConfig.categoryApi);
                        requestBuilder.paginate(1, 50);
                        requestBuilder.put("catId", catId);
                        NetCache.getInstance().request(videoListCallback, requestBuilder.build());
				        HaiTaiAnalytics.onEvent(context, "首页", "专题选择:" + hotThemeList.getJSONObject(topGrid.getSelectedItemPosition()).getString("name"));
                    }
                } else if (topTabPosition == 1) {
                    // With nothing selected, Enter plays the first lottery item.
                    videoList = fightList;
            	    setVideoList(videoList, Math.max(selectedIndex, 0));
		            JSONObject goodsJo = videoList.getJSONObject(currentVideoIndex).getJSONObject("goods");

		            HaiTaiAnalytics.onEvent(context, "首页", "一元夺宝:选择-" + goodsJo.getString("name"));
                }
                // Enter commits the highlighted tab as topTabIndex before closing, so the dismiss
                // listener keeps this highlight.
                topTabIndex = topTabPosition;
                topPopup.dismiss();
            }
            return true;
        } else if (bottomPopup != null && bottomPopup.isShowing()) {
        	// Keys do nothing until related videos have arrived.
        	if (bottomList == null) {
                return true;
            }

            // The new index is computed first and applied once, at the end of this branch.
            int selectedIndex = bottomGrid.getSelectedItemPosition();
            int columnCount = bottomGrid.getNumColumns();
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            	HaiTaiAnalytics.onEvent(context, "首页", "底部弹窗:列表内移动-上");
                if (selectedIndex >= columnCount) {
                    selectedIndex -= columnCount;
                }                
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                HaiTaiAnalytics.onEvent(context, "首页", "底部弹窗:列表内移动-下");
                // Down past the last full row clamps to the last item: with ten items in four
                // columns, index 7 goes to 9.
                if (selectedIndex < bottomList.size() - columnCount) {
                    selectedIndex += columnCount;
                } else {
                    selectedIndex = bottomList.size() - 1;
                }                
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                HaiTaiAnalytics.onEvent(context, "首页", "底部弹窗:列表内移动-左");
                if (selectedIndex > 0) {
                    selectedIndex -= 1;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                HaiTaiAnalytics.onEvent(context, "首页", "底部弹窗:列表内移动-右");
                if (selectedIndex < bottomList.size() - 1) {
                    selectedIndex += 1;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Enter plays the related list from the selected cell, or from 0 when none is
                // selected.
                videoList = bottomList;
                bottomPopup.dismiss();                
                setVideoList(videoList, Math.max(selectedIndex, 0));
                JSONObject goodsJo = videoList.getJSONObject(currentVideoIndex).getJSONObject("goods");
                HaiTaiAnalytics.onEvent(context, "首页", "底部弹窗:选择-" + goodsJo.getString("name"));
            }
            if (bottomGrid.getSelectedItemPosition() != selectedIndex) {
                selectGridItem(bottomGrid, selectedIndex);
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
		    HaiTaiAnalytics.onEvent(context, "首页", "视频缩略图:左移");
            playVideo(--currentVideoIndex);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
		    HaiTaiAnalytics.onEvent(context, "首页", "视频缩略图:右移");
            playVideo(++currentVideoIndex);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            HaiTaiAnalytics.onEvent(context, "首页", "按键:上键");
	        // Up opens the top popup with the highlight on the tab chosen last.
	        hotThemeTab.setSelected(false);
	        fightTab.setSelected(false);
	        if (topTabPosition == 0) {
	            hotThemeTab.setSelected(true);
	        } else if (topTabPosition == 1) {
	            fightTab.setSelected(true);
	        }
            topPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            HaiTaiAnalytics.onEvent(context, "首页", "按键:下键-打开相关视频");
            //打开相关视频
            if (videoList == null || videoList.isEmpty() || (currentVideoIndex < 0 || currentVideoIndex >= videoList.size())) {
			    ToastUtil.show(context, "获取数据失败");
            	return true;
            }
			bottomPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);

		    RequestBuilder requestBuilder = RequestBuilder.create(ApiConfig.videoApi);
		    requestBuilder.put("videoId", videoList.getJSONObject(currentVideoIndex).getString("id"));
		    requestBuilder.paginate(1, 50);
		    NetCache.getInstance().request(relatedCallback, requestBuilder.build());
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER) {
			// While the failure panel shows, Enter hides it and schedules a reload in 3 s instead
			// of buying.
			if (layoutLoadFail.getVisibility() == View.VISIBLE) {
				handler.postDelayed(hideLoadFailTask, 3000);
                layoutLoadSuccess.setVisibility(View.VISIBLE);
                layoutLoadFail.setVisibility(View.GONE);
				return true;
			}

            if (videoList == null || (currentVideoIndex < 0 || currentVideoIndex >= videoList.size())) {
                return true;
            }

            // Opens the order screen with the current video's JSON as the "intent" extra.
            Intent intent = new Intent(context, ActOrder.class);
            intent.putExtra("intent", videoList.getJSONObject(currentVideoIndex).toString());
            JSONObject goodsJo = videoList.getJSONObject(currentVideoIndex).getJSONObject("goods");
            HaiTaiAnalytics.onEvent(context, "首页", "OK键:商品-" + goodsJo.getString("name"));
            startActivity(intent);
        }
        // Unlisted keys on the main screen are consumed as well.
        return true;
    }

    /**
     * Runs on the main thread for each EventBus message. Type 25 with arg 0 or 1 parses the
     * payload as a JSON array and adds every object to collectedItems with ShowType set to 0; all
     * other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage e) {
    	if(e.type == 25) {
    		if(e.arg == 0) {
    			JSONArray collectJson = JSON.parseArray(e.payload.toString());
    			for(int i =0; i < collectJson.size(); i++) {
    				JSONObject obj = collectJson.getJSONObject(i);
    				obj.put("ShowType", 0);
    				collectedItems.add(obj);
    			}
    		} else if(e.arg == 1) {
    			JSONArray collectJson = JSON.parseArray(e.payload.toString());
    			for(int i =0; i < collectJson.size(); i++) {
    				JSONObject obj = collectJson.getJSONObject(i);
    				obj.put("ShowType", 0);
    				collectedItems.add(obj);
    			}
    		}
    	}
    }
    
    /**
     * Handles both the ButterKnife bindings for views in the activity layout and the popup tab
     * views that register this activity as their listener.
     */
    @Override
    @OnClick({
            R.id.activity_home_layout_loadfail,
            R.id.activity_home_tv_hottheme,
            R.id.activity_home_tv_fight1,
            R.id.activity_home_layout_bottom,
            R.id.activity_home_iv_sw_left,
            R.id.activity_home_iv_sw_right,
            R.id.activity_home_layout_recmd_buy,
            R.id.activity_home_layout_fight_buy,
            R.id.window_bottom_tv_title,})
    public void onClick(View v) {
        switch (v.getId()) {
            // Clicking the failure panel behaves like Enter on it: show content, retry after 3 s.
            case R.id.activity_home_layout_loadfail:
                handler.postDelayed(hideLoadFailTask, 3000);
                layoutLoadSuccess.setVisibility(View.VISIBLE);
                layoutLoadFail.setVisibility(View.GONE);
                break;
            case R.id.activity_home_tv_hottheme:
                currentTopList = hotThemeList;
                topGrid.setAdapter(new GoodsGridAdapter(this, currentTopList, GoodsGridAdapter.MODE_THEME));
                topPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                hotThemeTab.setSelected(true);
                fightTab.setSelected(false);
                topTabPosition = 0;
                break;
            case R.id.activity_home_tv_fight1:
                currentTopList = fightList;
                topGrid.setAdapter(new GoodsGridAdapter(this, currentTopList, GoodsGridAdapter.MODE_FIGHT));
                topPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                hotThemeTab.setSelected(false);
                fightTab.setSelected(true);
                topTabPosition = 1;
                break;
            case R.id.activity_home_layout_bottom:
                // Needs a list and a non-negative index before it opens the related popup.
                if (videoList == null || currentVideoIndex < 0 || videoList.getJSONObject(currentVideoIndex) == null)
                    return;
				bottomPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);

				RequestBuilder requestBuilder = RequestBuilder.create(ApiConfig.videoApi);
				requestBuilder.put("videoId", videoList.getJSONObject(currentVideoIndex).getString("id"));
				requestBuilder.paginate(1, 50);
				NetCache.getInstance().request(relatedCallback, requestBuilder.build());
                break;

            // The arrow images step through videos like the Left and Right keys, clamped by
            // playVideo.
            case R.id.activity_home_iv_sw_left:
                playVideo(--currentVideoIndex);
                break;
            case R.id.activity_home_iv_sw_right:
                playVideo(++currentVideoIndex);
                break;
            // Both buy buttons open the order screen with the current video's JSON.
            case R.id.activity_home_layout_recmd_buy:
	            Intent recmd = new Intent(context, ActOrder.class);
                recmd.putExtra("intent", videoList.getJSONObject(currentVideoIndex).toString());
	            startActivity(recmd);
	            break;
            case R.id.activity_home_layout_fight_buy:
	            Intent fight = new Intent(context, ActOrder.class);
                fight.putExtra("intent", videoList.getJSONObject(currentVideoIndex).toString());
                startActivity(fight);
                break;

            case R.id.window_bottom_tv_title:
                bottomPopup.dismiss();
                break;

	        // The homepage tab points the top list back at homepageList and replays videoList from
	        // index 0.
	        case R.id.window_top_tv_homepage:
		        currentTopList = homepageList;
                setVideoList(videoList, 0);
                topPopup.dismiss();		        
		        break;
            case R.id.window_top_tv_hottheme:
                currentTopList = hotThemeList;
                topGrid.setAdapter(new GoodsGridAdapter(this, currentTopList, GoodsGridAdapter.MODE_THEME));
            	hotThemeTab.setSelected(true);
            	fightTab.setSelected(false);
                topTabPosition = 0;
                break;
            case R.id.window_top_tv_fight1:
                currentTopList = fightList;
                topGrid.setAdapter(new GoodsGridAdapter(this, currentTopList, GoodsGridAdapter.MODE_FIGHT));
                topPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
            	hotThemeTab.setSelected(false);
            	fightTab.setSelected(true);
                topTabPosition = 1;
                break;
        }
    }

    /**
     * Order matters: the layout is set before ButterKnife.bind, views exist before the animations
     * and popups, and the popups exist before initPlayer starts requests whose callbacks fill
     * their grids. EventBus is registered here and unregistered in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.activity_home, rootLayout, false);
        setContentView(rootView);

        overlayHelper = new OverlayHelper(context);
        overlayHelper.attach(rootView);

		EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        new ViewReset().setViewsSize(rootView);

        initAnimations();
        initTopPopup();
        initBottomPopup();
        initExitPopup();
        initPlayer();
    }

    /**
     * Repeats onPause's teardown, then unregisters the receiver, clears Glide's memory cache when
     * on the main thread, stops MainService and unregisters from EventBus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            handler.removeCallbacks(progressTicker);
            handler.removeCallbacks(delayedSwitchTask);
        	// Each teardown step sits in a try block, so one failing call does not stop the rest.
        	vvAdvert.pause();
            vvAdvert.stopPlayback();
            vvAdvert.release();
        } catch (Exception e) {
        	e.printStackTrace();
        }

        if (currentPlayer != null) {
        	try{
        		currentPlayer.stop();
                currentPlayer.release();
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        }

        if(topPopup.isShowing())
        {topPopup.dismiss();}
        if(bottomPopup.isShowing())
        {bottomPopup.dismiss();}
        if(exitPopup.isShowing())
        {exitPopup.dismiss();}

        unregisterReceiver(homeReceiver);

        if (Util.isOnMainThread()) {
            Glide.get(this).clearMemory();
        }

        stopService(new Intent(context, MainService.class));
		EventBus.getDefault().unregister(this);
    }

    /**
     * Sets paused first so a video that finishes preparing later is released. It stops the timers,
     * releases the players and closes the popups. Home, Power and the home key broadcast also call
     * it directly.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        LogSwitch.d(simpleName, "onPause", "running");

        try {
        	handler.removeCallbacks(hideLoadFailTask);
            handler.removeCallbacks(progressTicker);
            handler.removeCallbacks(delayedSwitchTask);
            vvAdvert.pause();
            vvAdvert.stopPlayback();
            vvAdvert.release();
        } catch (Exception e) {
        	e.printStackTrace();
        }

        if (currentPlayer != null) {
        	try{
        		currentPlayer.stop();
                currentPlayer.release();
        	}catch(Exception ex){
        		ex.printStackTrace();
        	}
        }
        if(topPopup.isShowing())
	        {topPopup.dismiss();}
        if(bottomPopup.isShowing())
	        {bottomPopup.dismiss();}
        if(exitPopup.isShowing())
	        {exitPopup.dismiss();}
    }

    /**
     * Replays the current video unless none has played yet (-1), and restarts the one-second tick.
     * After a fresh start videoList is still null, so playVideo returns until the home list
     * arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        LogSwitch.d(simpleName, "onResume", "running");
        if (currentVideoIndex != -1) {
            playVideo(currentVideoIndex);
        }
        handler.post(progressTicker);
    }
}

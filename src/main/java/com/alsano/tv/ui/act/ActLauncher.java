/*
 * Runs a TV launcher screen: launcher tiles are loaded into a one-row grid inside a horizontal
 * scroller, and product videos loop in a surface at the head of the row. Tile data comes from
 * initData, whose reply also restarts playback. Videos are fetched page by page by loadVideoPage
 * into the static videoList, and playCurrent plays the entry at ActPlay.currentPlayBean.playIndex,
 * advancing or retrying from the player callbacks. A main-thread handler runs a 500 ms tick
 * between onResume and onPause that shows download speed and detects stalled playback. Clicks open
 * ActPlay, either with product JSON or with a page extra, and share name and position through
 * ActPlay.currentPlayBean.
 */
package com.alsano.tv.ui.act;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alsano.util.PlayUltrasonic;
import com.alsano.util.BaseTool;
import com.alsano.util.ViewReset;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.http.ApiClient;
import com.alsano.tv.http.ApiRequest;
import com.alsano.data.CollectBehavior;
import com.alsano.tv.http.GlobalMsgHolder;
import com.alsano.tv.config.ApiUrls;
import com.alsano.tv.ui.adapter.AdapterLauncher;
import com.alsano.tv.ui.net.callback.LauncherListener;
import com.alsano.tv.ui.net.callback.ResponseCallback;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.ui.net.bean.ICNAdvertBean;
import com.alsano.tv.ui.net.bean.LauncherBean;
import com.alsano.tv.ui.net.bean.SelectedBean;
import com.alsano.tv.ui.net.bean.VideoInfoBean;
import com.alsano.tv.ui.net.bean.VideoPlayBean;
import com.alsano.tv.ui.widget.TransActivity;
import com.alsano.widget.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tv.icntv.adsdk.AdSDK;

public class ActLauncher extends TransActivity {
	@BindView(R.id.layout_logo_iv_logo)
	ImageView ivLogo;

	@BindView(R.id.layout_logo_layout_hotcall)
	LinearLayout layoutHotCall;

	@BindView(R.id.layout_logo_tv_hotcall)
	TextView tvHotCall;

	@BindView(R.id.item_launcher_tv_type0_1)
	TextView tvGoodName;

	@BindView(R.id.activity_launcher_gridview)
	GridView gridView;

	@BindView(R.id.activity_launcher_hsv)
	HorizontalScrollView hsv;

	@BindView(R.id.activity_launcher_layout_gridview)
	LinearLayout layoutGrid;

	@BindView(R.id.activity_launcher_layout_mine)
	LinearLayout layoutMine;

	@BindView(R.id.item_launcher_layout_type0_1)
	RelativeLayout layoutVideo;

	@BindView(R.id.item_launcher_surfaceview_type0_1)
	SurfaceView surfaceView;

	@BindView(R.id.activity_launcher_layout_loading)
	LinearLayout layoutLoading;

	@BindView(R.id.activity_launcher_tv_remnind_net)
	TextView tvNetRemind;

	@BindView(R.id.activity_launcher_iv_rotate)
	ImageView ivRotate;

	/**
	 * Shared by the video tile and the two icon tiles. Only the video tile shows the product name
	 * while focused, and any of the three gaining focus scrolls the row back to its start.
	 */
	private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if (hasFocus) {
				if (v.getId() == R.id.item_launcher_layout_type0_1) {
					tvGoodName.setVisibility(View.VISIBLE);
				}
				hsv.smoothScrollTo(0, 0);
			} else {
				if (v.getId() == R.id.item_launcher_layout_type0_1) {
					tvGoodName.setVisibility(View.GONE);
				}
			}
		}
	};

	/**
	 * Request code for the screen started from openProduct. onActivityResult only passes results
	 * on to super.
	 */
	private static final int REQUEST_OPEN_PRODUCT = 250;
	/**
	 * Player position in ms, stored before a product is opened. initData resets it to 0.
	 */
	public static long savedPosition;
	private ApiRequest launcherRequest;
	private ApiClient apiRequester;
	private String updateTime;
	private AdapterLauncher adapter;
	private List<LauncherBean.DataBean> launcherItems;
	private ApiRequest productRequest;
	private ApiRequest videoRequest;
	private MediaPlayer mediaPlayer;
	/**
	 * True between onResume and onPause. The player callbacks use it to choose between moving on
	 * to the next clip and replaying the current one.
	 */
	private boolean resumed;
	/**
	 * Lets only the first accepted launcher reply with status 2000 start loading the first video
	 * page.
	 */
	private boolean firstLoad = true;
	/**
	 * Set while a clip is being started and cleared once it plays. An error while it is set skips
	 * to the next clip.
	 */
	private boolean switching;
	/**
	 * Product of the clip shown. The next click on the video tile consumes it.
	 */
	private String productId;

	/**
	 * Runs on the thread that creates the activity. Message 0 reloads launcher data, 1 moves focus
	 * to the grid container, and 2 is the 500 ms tick from netSpeedTask.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				initData();
			} else if (msg.what == 1) {
				layoutGrid.requestFocus();
			} else if (msg.what == 2) {
				if (layoutLoading.getVisibility() == View.VISIBLE) {
					tvNetRemind.setText(buildNetSpeedText());
				}
				// Count how long playback position has not moved to detect stalls
				if (mediaPlayer != null) {
					// Each unmoved tick adds 500. With the position stuck, the counter reaches
					// 2000 after four ticks (about 2 s) and shows the loading panel, then 9000
					// after eighteen ticks and shows a toast. Any movement sets it to 1, which the
					// last branch turns back into 0 while hiding the panel and the toast.
					if (lastPlayPos == mediaPlayer.getCurrentPosition()) {
						if (stallTicks == 1)
							stallTicks = 0;
						stallTicks += 500;
					} else {
						stallTicks = 1;
						lastPlayPos = mediaPlayer.getCurrentPosition();
					}
					if (stallTicks == 2000) {
						// Zeroing the byte baseline makes the first speed shown in the panel read
						// 0b/s, instead of a figure covering the whole playing time.
						lastRxBytes = 0;
						layoutLoading.setVisibility(View.VISIBLE);
					} else if (stallTicks == 9000) {
						ToastUtil.show(context, "网络不给力");
					} else if (stallTicks == 1) {
						stallTicks = 0;
						layoutLoading.setVisibility(View.GONE);
						ToastUtil.close();
					}
				}
			}
		}
	};
	/**
	 * Posting it reloads launcher data through message 0. onPause removes any pending run.
	 */
	private Runnable refreshTask = new Runnable() {
		@Override
		public void run() {
			handler.sendEmptyMessage(0);
		}
	};
	private Runnable netSpeedTask = new Runnable() {
		@Override
		public void run() {
			// It reposts itself before sending, so one post from onResume keeps the tick going
			// every 500 ms until onPause removes it.
			handler.postDelayed(this, 500);
			handler.sendEmptyMessage(2);
		}
	};
	/**
	 * Every 100 ms until the video tile holds focus, asks the grid container for focus. That
	 * container's own focus listener then passes focus on to the video tile.
	 */
	private Runnable focusWatchTask = new Runnable() {
		@Override
		public void run() {
			if (!layoutVideo.hasFocus()) {
				handler.sendEmptyMessage(1);
				handler.postDelayed(focusWatchTask, 100);
			} else {
				handler.removeCallbacks(focusWatchTask);
			}
		}
	};
	private final String className = getClass().getSimpleName();
	private final Context context = this;
	/**
	 * Stall counter in ms of unmoved playback. The value 1 marks that the position has just moved.
	 */
	private int stallTicks;
	/**
	 * Received-byte count at the last speed reading. A value of 0 means there is no baseline yet.
	 */
	private long lastRxBytes;
	private int lastPlayPos;
	@BindString(R.string.pressagaintoexit)
	String sPressAgainToExit;
	/**
	 * Time of the last back press that showed the exit prompt, or 0 before the first one.
	 */
	private long lastBackPressTime;
	private int gridWidth;
	private SelectedBean selectedBean;
	/**
	 * Video pages loaded so far, static and shared. onRestart may replace it with ActPlay's list.
	 */
	public static List<VideoInfoBean.DataBean> videoList;

	/**
	 * Fetches product details and opens ActPlay with the raw reply under ACTIVITY. Status 5001
	 * instead reloads the launcher and shows a toast. While a product request is in flight,
	 * further calls return at once, so repeated clicks send only one request.
	 */
	private void openProduct(final String productId) {
		if (apiRequester != null) {
			apiRequester.cancel();
			apiRequester = new ApiClient(context);
		}
		if (productRequest == null) {
			productRequest = new ApiRequest(ApiUrls.PRODUCT_INFO);
		} else if (productRequest.loading)
			return;
		productRequest.put("productId", productId);
		productRequest.put("pageSize", productRequest.pageSize);
		productRequest.loading = true;
		new ApiClient(context).send(productRequest,
				new ResponseCallback() {
					@Override
					public void onSuccess(ApiRequest apiRequest,
                                  String msg) {
						productRequest.loading = false;
						selectedBean = JSON.parseObject(msg,
								SelectedBean.class);
						// The position is kept only while the player is playing. A paused or
						// absent player gives 0.
						if (mediaPlayer != null && mediaPlayer.isPlaying()) {
							selectedBean.current = mediaPlayer
									.getCurrentPosition();
						} else {
							selectedBean.current = 0;
						}
						if (selectedBean.status == 5001) {
							initData();
							ToastUtil.show(context, "商品已下架");
						} else {
							if (mediaPlayer != null) {
								// Saved here because onPause releases the player once the new
								// screen covers this one.
								savedPosition = mediaPlayer.getCurrentPosition();
							}
							new CollectBehavior(context).init("launcher",
									"switch_on_item", "1:0:" + 1,
									"KEY_OK");
							Intent it = new Intent(context, ActPlay.class);
							it.putExtra("ACTIVITY", msg);
							startActivityForResult(it, REQUEST_OPEN_PRODUCT);
						}
					}

					@Override
					public void onFailure(ApiRequest apiRequest,
                                  String msg) {
						productRequest.loading = false;
						ToastUtil.show(context,
								msg);
					}
				});
	}

	/**
	 * Requests one page of videos, appends it to videoList, and plays the clip at playIndex once
	 * it is loaded. Calls made while a page is loading are dropped.
	 */
	private void loadVideoPage(int idx) {
		if (videoRequest == null) {
			videoRequest = new ApiRequest(ApiUrls.VIDEO_LIST);
		} else if (videoRequest.loading) {
			return;
		}
		videoRequest.put("pageIdx", idx);
		videoRequest.put("pageSize", videoRequest.pageSize);
		videoRequest.loading = true;
		new ApiClient(context).send(videoRequest,
				new ResponseCallback() {
					@Override
					public void onSuccess(ApiRequest apiRequest,
                                  String msg) {
						// Cleared before any follow-up request, so the nested call below is not
						// dropped by the loading guard.
						videoRequest.loading = false;
						VideoInfoBean videoInfoBean = JSON.parseObject(msg, VideoInfoBean.class);
						ActLauncher.videoList.addAll(videoInfoBean.data);
						videoRequest.total = videoInfoBean.count;
						// Keeps paging while the index lies past the loaded list and the server
						// reports more. For example, with pages of 10, a total of 25 and playIndex
						// 12, the first reply holds 10 entries and asks for the next page. After
						// the second reply the list holds 20 and clip 12 plays.
						if (ActPlay.currentPlayBean.playIndex >= videoList.size() && videoList.size() < videoRequest.total) {
							loadVideoPage(videoRequest.pageIndex + 1);
						} else if (!videoList.isEmpty()) {
							// Past the last video the server has, playback wraps to the first, as
							// after the last clip.
							if (ActPlay.currentPlayBean.playIndex >= videoList.size()) {
								ActPlay.currentPlayBean.playIndex = 0;
							}
							tvGoodName.setText(videoList.get(ActPlay.currentPlayBean.playIndex).goods.name);
							playCurrent();
						}
					}

					@Override
					public void onFailure(ApiRequest apiRequest,
                                  String msg) {
						videoRequest.loading = false;
					}
				});
	}

	/**
	 * Starts the clip at playIndex in a fresh MediaPlayer. When the list is empty or too short, it
	 * fetches more pages first, and loadVideoPage calls back here on success.
	 */
	private void playCurrent() {
		// Clears the stall state and shows the loading panel until onPrepared hides it.
		lastPlayPos = 0;
		stallTicks = 0;
		layoutLoading.setVisibility(View.VISIBLE);
		if (videoList.size() == 0) {
			if (videoRequest == null) {
				videoRequest = new ApiRequest(ApiUrls.VIDEO_LIST);
			}
			loadVideoPage(videoRequest.pageIndex + 1);
		} else {
			if (ActPlay.currentPlayBean.playIndex >= videoList.size()) {
				if (videoRequest == null) {
					videoRequest = new ApiRequest(ApiUrls.VIDEO_LIST);
				}
				loadVideoPage(videoRequest.pageIndex + 1);
			} else {
				switching = true;
				tvGoodName.setText(videoList.get(ActPlay.currentPlayBean.playIndex).goods.name);
				productId = videoList.get(ActPlay.currentPlayBean.playIndex).goods.productId;
				// The hd address is preferred. Without one, the vod url is used.
				String path = videoList.get(ActPlay.currentPlayBean.playIndex).video.hd;
				if (path == null) {
					path = videoList.get(ActPlay.currentPlayBean.playIndex).video.vod.url;
				}
				final String audio = videoList.get(ActPlay.currentPlayBean.playIndex).goods.m4a;
				PlayUltrasonic.getInstance().stopPlay(true);
				final Uri uri = Uri.parse(path);
				try {
					// The earlier player is reset and released before a new one is built, so the
					// previous clip stops.
					if (null != mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
						mediaPlayer = null;
					}
					mediaPlayer = new MediaPlayer();
					mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
					mediaPlayer.setDataSource(ActLauncher.this, uri);
					mediaPlayer.prepareAsync();
					mediaPlayer
							.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
								@Override
								public void onPrepared(MediaPlayer mp) {
									layoutLoading.setVisibility(View.GONE);
									try {
										mediaPlayer.setDisplay(surfaceView
												.getHolder());
										PlayUltrasonic.getInstance().init(audio);
										mediaPlayer.start();
										// The clip plays, so a later error retries it instead of
										// moving on.
										switching = false;
										// A position stored by another screen is applied once,
										// then cleared so that later clips start from the
										// beginning.
										if (ActPlay.currentPlayBean != null &&
												ActPlay.currentPlayBean.current != 0) {
											mediaPlayer
													.seekTo(ActPlay.currentPlayBean.current);
											ActPlay.currentPlayBean.current = 0;
										}

									} catch (Exception e) {
										e.printStackTrace();
									} catch (OutOfMemoryError e) {
										e.printStackTrace();
									}
								}
							});
					mediaPlayer
							.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								@Override
								public void onCompletion(MediaPlayer mp) {
									// In the foreground, a finished clip moves on to the next,
									// wrapping to 0 after the last one. For example, with 3 clips,
									// index 2 goes to 0.
									if (resumed) {
										switching = true;
										ActPlay.currentPlayBean.playIndex++;
										if (ActPlay.currentPlayBean.playIndex >= videoList.size()) {
											ActPlay.currentPlayBean.playIndex = 0;
										}
										tvGoodName.setText(videoList.get(ActPlay.currentPlayBean.playIndex).goods.name);
										playCurrent();
									} else {
										playCurrent();
									}
								}
							});
					mediaPlayer
							.setOnErrorListener(new MediaPlayer.OnErrorListener() {
								@Override
								public boolean onError(MediaPlayer mp, int what,
													   int extra) {
									// An error before the clip has started (switching still true)
									// skips to the next clip, wrapping at the end. An error during
									// playback, or in the background, retries the same clip.
									if (resumed) {
										if (switching) {
											ActPlay.currentPlayBean.playIndex++;
											if (ActPlay.currentPlayBean.playIndex >= videoList.size()) {
												ActPlay.currentPlayBean.playIndex = 0;
											}
											tvGoodName.setText(videoList.get(ActPlay.currentPlayBean.playIndex).goods.name);
										}
										playCurrent();
									} else {
										playCurrent();
									}
									// Returning true marks the error as handled, so the player
									// does not also call the completion listener.
									return true;
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Prepares shared state and view wiring once the views are bound. Static lists are created
	 * when absent, the loading icon spins at an even rate, and focus listeners steer focus onto
	 * the video tile.
	 */
	@Override
	public void initView() {
		if (videoList == null)
			videoList = new ArrayList<>();
		if (ActPlay.currentPlayBean == null)
			ActPlay.currentPlayBean = new VideoPlayBean();
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate_loading);
		LinearInterpolator lin = new LinearInterpolator();
		anim.setInterpolator(lin);
		ivRotate.setAnimation(anim);
		surfaceView.getHolder().setType(
				SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		layoutVideo.setOnFocusChangeListener(focusListener);
		findViewById(R.id.item_launcher_iv_type0_2).setOnFocusChangeListener(
				focusListener);
		findViewById(R.id.item_launcher_iv_type0_3).setOnFocusChangeListener(
				focusListener);
		new CollectBehavior(context).init("key_home", "report", "0");
		String s = tvHotCall.getText().toString();
		s += "  400-0000-000";
		tvHotCall.setText(s);
		layoutHotCall.setVisibility(View.INVISIBLE);
		gridView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Clearing the selection keeps the grid from showing a selected item. The row
				// scrolls back to its start on every selection change.
				gridView.setSelection(-1);
				hsv.smoothScrollTo(0, 0);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				hsv.smoothScrollTo(0, 0);
			}
		});
		gridView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// When the grid itself takes focus, it allows its children focus after itself
					// and hands focus to the video tile.
					gridView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
					layoutVideo.setFocusable(true);
					layoutVideo.requestFocus();
				}
			}
		});
		layoutGrid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				hsv.smoothScrollTo(0, 0);
				layoutVideo.requestFocus();
			}
		});
		launcherItems = new ArrayList<>();
		adapter = new AdapterLauncher(context, launcherItems);
		gridView.setAdapter(adapter);
		adapter.setListener(new LauncherListener() {
			@Override
			public void onItemFocus(boolean isFirst) {
				if (!isFirst) {
					// The scroll target is 390 dp times twice the item count, which lies past the
					// row's end, so the scroller stops at its right edge. For example, 4 items ask
					// for 3120 dp.
					int pos = (new ViewReset()).dp2px(390);
					pos = pos * launcherItems.size() * 2;
					hsv.smoothScrollTo(pos, 0);
				}
			}
		});
	}

	/**
	 * Loads launcher tile data, and calls made while a request is in flight are dropped. Each
	 * successful reply first restarts playback of the current clip. It then updates the grid only
	 * when updateTime has changed and data is present.
	 */
	@Override
	public void initData() {
		savedPosition = 0;
		if (launcherRequest == null) {
			launcherRequest = new ApiRequest(ApiUrls.LAUNCHER_DATA);
		} else if (launcherRequest.loading) {
			return;
		}
		launcherRequest.loading = true;
		new ApiClient(context).send(launcherRequest, new ResponseCallback() {
			@Override
			public void onSuccess(ApiRequest apiRequest,
                          String msg) {
				if (ActPlay.currentPlayBean != null) {
					playCurrent();
					// Restores the product and name saved in the shared play bean, so a click on
					// the video tile can open that product.
					productId = ActPlay.currentPlayBean.productID;
					tvGoodName.setText(ActPlay.currentPlayBean.name);
				}
				launcherRequest.loading = false;
				LauncherBean bean = JSON.parseObject(msg, LauncherBean.class);
				if (updateTime != null && updateTime.equals(bean.updateTime)) {
					return;
				}
				// An error reply without data, or an empty list, keeps the grid as it is.
				if (bean.data == null || bean.data.isEmpty()) {
					return;
				}
				updateTime = bean.updateTime;
				launcherItems.clear();
				launcherItems.addAll(bean.data);
				// The first entry of the reply is dropped, and the grid shows the rest.
				launcherItems.remove(0);
				if (bean.status == 2000) {
					// Each tile is 390 dp wide and all of them sit in one row. For example, 5
					// tiles give a 1950 dp wide grid with 5 columns, scrolled by hsv.
					gridWidth = launcherItems.size() * 390;
					gridWidth = (new ViewReset()).dp2px(gridWidth);
					gridView.setNumColumns(launcherItems.size());
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gridView.getLayoutParams();
					lp.width = gridWidth;
					gridView.setLayoutParams(lp);
					adapter.notifyDataSetChanged();
					// Only the first accepted reply starts the video list. Later ones leave paging
					// to playCurrent.
					if (firstLoad) {
						firstLoad = false;
						loadVideoPage(1);
					}
					// Starts the focus watch that pulls focus onto the video tile.
					handler.postDelayed(focusWatchTask, 100);
				}
			}

			@Override
			public void onFailure(ApiRequest apiRequest,
                          String msg) {
				ToastUtil.show(context, msg);
				launcherRequest.loading = false;
			}
		});
	}

	/**
	 * Reports the device-wide download speed since the last call, using TrafficStats. When per-app
	 * stats are unsupported, the count stays 0 and the text stays 0b/s. The first call after a
	 * reset only stores the baseline.
	 */
	public String buildNetSpeedText() {
		String netSpeedText; // 记录网络速度的文本
		long totalRxBytes;   // 总共接收的字节
		DecimalFormat df = new DecimalFormat("#0.00");

		totalRxBytes = TrafficStats.getUidRxBytes(android.os.Process.myUid()) == TrafficStats.UNSUPPORTED ?
				0 : (TrafficStats.getTotalRxBytes());
		if (lastRxBytes == 0) {
			lastRxBytes = totalRxBytes;
			netSpeedText = "0b/s";
			return netSpeedText;
		}
		// Called every 500 ms, so the bytes of one call are doubled for a per-second figure.
		long bytes = (totalRxBytes - lastRxBytes) * 2;
		netSpeedText = "0b/s";
		lastRxBytes = totalRxBytes;
		// Under 1000 bytes the raw figure is printed, then K, M or G in steps of 1024. For
		// example, 600 bytes between ticks double to 1200, which is 1.17 K and prints as 1K/s.
		if (bytes < 1000) {
			netSpeedText = bytes + "b/s";
		} else if ((bytes / 1024.0f) < 1000) {
			netSpeedText = (new DecimalFormat("#0").format((bytes / 1024.0f))) + "K/s";
		} else if ((bytes / 1024.0f / 1024.0f) < 1000) {
			netSpeedText = ((df.format(bytes / 1024f / 1024f))) + "M/s";
		} else if ((bytes / 1024.0f / 1024.0f / 1024.0f) < 1000) {
			netSpeedText = ((df.format(bytes / 1024f / 1024f / 1024f))) + "G/s";
		}
		return netSpeedText;
	}

	/**
	 * The result of the product screen is passed on to super without being read here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnClick({R.id.item_launcher_layout_type0_1, R.id.item_launcher_iv_type0_2, R.id.item_launcher_iv_type0_3, R.id.layout_logo_iv_logo})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.layout_logo_iv_logo:
				// The logo replaces the launcher with ActPlay, finishing this screen.
				Intent it = new Intent(context, ActPlay.class);
				startActivity(it);
				finish();
				break;
			case R.id.item_launcher_layout_type0_1:
				if (null != videoList && videoList.size() > 0) {
					// The product id of the current clip is used once and then cleared. After
					// that, the id of the clip at playIndex is read from the list.
					if (productId != null) {
						openProduct(productId);
						productId = null;
					} else {
						openProduct(videoList.get(ActPlay.currentPlayBean.playIndex).goods.productId);
					}
				}
				break;
			case R.id.item_launcher_iv_type0_2:
				if (null == ActPlay.currentPlayBean) {
					ActPlay.currentPlayBean = new VideoPlayBean();
				}
				// The current clip name and player position go into the shared play bean before
				// ActPlay opens with page extra 0. The next case does the same with extra 2.
				ActPlay.currentPlayBean.name = tvGoodName.getText().toString();
				if (mediaPlayer != null) {
					ActPlay.currentPlayBean.current = mediaPlayer.getCurrentPosition();
				} else {
					ActPlay.currentPlayBean.current = 0;
				}
				new CollectBehavior(context).init("launcher",
						"switch_on_item", "1:0:" + 2, "KEY_OK");
				new CollectBehavior(context).init("launcher",
						"open_page_buyed", "", "KEY_OK");
				Intent itOrder = new Intent(context, ActPlay.class);
				itOrder.putExtra("ACTIVITY_P", 0);
				startActivity(itOrder);
				break;
			case R.id.item_launcher_iv_type0_3:
				if (null == ActPlay.currentPlayBean) {
					ActPlay.currentPlayBean = new VideoPlayBean();
				}
				ActPlay.currentPlayBean.name = tvGoodName.getText().toString();
				if (mediaPlayer != null) {
					ActPlay.currentPlayBean.current = mediaPlayer.getCurrentPosition();
				} else {
					ActPlay.currentPlayBean.current = 0;
				}
				new CollectBehavior(context).init("launcher",
						"switch_on_item", "1:0:" + 3, "KEY_OK");
				new CollectBehavior(context).init("launcher",
						"open_page_coupon", "", "KEY_OK");
				Intent itCoupon = new Intent(context, ActPlay.class);
				itCoupon.putExtra("ACTIVITY_P", 2);
				startActivity(itCoupon);
				break;
			default:
				break;
		}
	}

	/**
	 * Sets the layout, reports hardware info and page entry, then asks the ad service for adverts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launcher);
		String data = "0," + new BaseTool().getHardwareInfo(context);
		new CollectBehavior(context).init("key_app_state", "report", data);
		new CollectBehavior(context).init("launcher",
				"enter_page_launcher", "", "");
		// The advert before each product is the first pre-roll one that the ad service hands out.
		AdSDK.getInstance().requestAdverts(context, new AdSDK.AdvertCallback() {
			@Override
			public void onAdverts(String json) {
				// Each level is checked, so a null or empty reply leaves the session ad unchanged.
				ICNAdvertBean advert = json == null ? null : JSON.parseObject(json, ICNAdvertBean.class);
				if (advert != null && advert.adspaces != null && advert.adspaces.before != null && !advert.adspaces.before.isEmpty()) {
					SessionContext.setAdDetail(advert.adspaces.before.get(0));
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalMsgHolder.getInstance().clear();
		// Glide's disk cache clear has to run off the main thread, so it runs on a new thread.
		new Thread(new Runnable() { // async
			public void run() {
				Glide.get(getApplicationContext()).clearDiskCache();
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Back asks for a second press within 2 s. For example, presses at 0 s and 1.5 s exit,
			// while a press at 3 s shows the prompt again and restarts the window.
			if (lastBackPressTime == 0) {
				lastBackPressTime = System.currentTimeMillis();
				ToastUtil.show(context, sPressAgainToExit);
				return true;
			} else if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
				lastBackPressTime = System.currentTimeMillis();
				ToastUtil.show(context, sPressAgainToExit);
				return true;
			} else {
				// On the second press the exit is reported, and the key falls through to super for
				// the usual back handling.
				new CollectBehavior(context).init("key_app_state", "report", "1");
				ToastUtil.close();
				new CollectBehavior(context).init("loading",
						"main_app_exit", "launcher", "KEY_BACK");
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
				|| event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS) {
			// Menu and settings keys are consumed and do nothing here.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stops the audio, the 500 ms tick and any pending reload, marks the screen as in the
	 * background, and releases the player.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		PlayUltrasonic.getInstance().stopPlay(true);
		handler.removeCallbacks(netSpeedTask);
		handler.removeCallbacks(refreshTask);
		resumed = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * Resets the speed baseline and adopts ActPlay's video list when it has entries. It then
	 * reloads launcher data, whose reply restarts playback.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		lastRxBytes = 0;
		new CollectBehavior(context).init("launcher",
				"enter_page_launcher", "", "");
		if (null != ActPlay.videoList && ActPlay.videoList.size() > 0) {
			videoList = ActPlay.videoList;
		}
		initData();
	}

	/**
	 * Marks the screen as in the foreground and starts the 500 ms tick.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		handler.post(netSpeedTask);
	}
}

/*
 * Shows a grid of items for one recommended album or classification over a background image, and
 * opens each item in an image or play screen. initData reads a RecommendBean from the "Activity"
 * intent extra and starts two requests: one for the background and one for the items. Results go
 * into listData, which the grid adapter shares. A failed request shows a toast and posts a message
 * to handler, which repeats the same call five seconds later. Each new failure schedules another
 * retry, and onDestroy drops any that are pending. Moving the selection animates the chosen item
 * and scrolls the page so its row stays in view.
 */
package com.alsano.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import com.alibaba.fastjson.JSON;
import com.alsano.adapter.ClassifyAdapter;
import com.alsano.bean.GoodDataBean;
import com.alsano.bean.PublishSubjectBeanV;
import com.alsano.bean.RecommendBean;
import com.alsano.bean.SubjectImageBean;
import com.alsano.data.ErrorCode;
import com.alsano.data.NetUrl;
import com.alsano.interfas.RequestResult;
import com.alsano.net.LoadImage;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.AnimationListener;
import com.alsano.util.ViewReset;
import com.alsano.widget.BaseActivity;
import com.alsano.widget.MGridView;
import com.alsano.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity {

	/**
	 * Message codes for handler; each loader posts its own code so the retry calls the same loader
	 * with the same arguments.
	 */
	private final int Flag_PublishAlbum = 0;
	private final int Flag_PublishClassify = 1;
	private final int Flag_AlbumBackground = 2;
	private final int Flag_ClassifyBackground = 3;

	/**
	 * Created lazily on the first selection and reused for every later item.
	 */
	private AnimationListener animationListener;
	private List<GoodDataBean> listData;
	/**
	 * The item that last got the start animation, so the next selection can end it first.
	 */
	private View vItemLast;

	@BindView(R.id.activity_subject_scrollview) ScrollView scrollView;
	@BindView(R.id.activity_subject_imageview_background) ImageView ivBackground;
	@BindView(R.id.activity_subject_gridview) MGridView gridView;

	// Retries a failed request after a delay; msg.obj holds the original arguments
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case Flag_PublishAlbum :
					// obj is the int array built in the failing callback: id then count for data
					// loads, id alone for backgrounds.
					int[] albumParams = (int[]) msg.obj;
					loadAlbumData(albumParams[0], albumParams[1]);
					break;
				case Flag_PublishClassify :
					int[] classifyParams = (int[]) msg.obj;
					loadClassifyData(classifyParams[0], classifyParams[1]);
					break;
				case Flag_AlbumBackground :
					int[] albumBParams = (int[]) msg.obj;
					loadAlbumBackground(albumBParams[0]);
					break;
				case Flag_ClassifyBackground :
					int[] classifyBParams = (int[]) msg.obj;
					loadClassifyBackground(classifyBParams[0]);
					break;
			}
		}
	};

	private final Context context = this;
	private final String TAG = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subject);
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
		// Removes every pending retry message so none starts a request after the activity is gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	protected void initWidget() {

	}

	@Override
	protected void initData() {
		// The adapter is given this same list, so the loaders only add to listData and call
		// notifyDataSetChanged.
		listData = new ArrayList<GoodDataBean>();
		gridView.setAdapter(new ClassifyAdapter(context, listData));

		// type 2 selects the album endpoints and type 3 the classification endpoints; any other
		// type leaves the grid and background unloaded. count is sent as pageSize with page 1, so
		// all items arrive in one request.
		RecommendBean recommendBean = JSON.parseObject(getIntent().getStringExtra("Activity"), RecommendBean.class);
		if (recommendBean.type == 2) {
			loadAlbumBackground(recommendBean.id);
			loadAlbumData(recommendBean.id, recommendBean.count);
		} else if (recommendBean.type == 3) {
			loadClassifyBackground(recommendBean.id);
			loadClassifyData(recommendBean.id, recommendBean.count);
		}

		// At a row edge, the second press of left/right moves the selection to the adjacent row
		gridView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View vItem, int keyCode, KeyEvent event) {
				// The tag records that one edge press has already happened: null means not yet,
				// and any non-null value means the next press in the same direction jumps. Rows
				// are taken as four items wide, so position % 4 == 0 is a left edge and % 4 == 3 a
				// right edge. Every branch returns false, so the grid still handles the key
				// itself.
				int selection = gridView.getSelectedItemPosition();
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					if (selection > 0 && selection % 4 == 0) {
						if (gridView.getTag() == null) {
							gridView.setTag("");
							return false;
						}
						// Example: with item 8 selected, the first left press only sets the tag;
						// the second selects item 7, the end of the previous row, and clears the
						// tag.
						gridView.setSelection(selection - 1);
						gridView.setTag(null);
						return false;
					}
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					// The bound check stops the last item from jumping past the end: with 8 items,
					// item 7 fails 7 < 7, so no jump happens.
					if (selection < listData.size() - 1 && selection % 4 == 3) {
						if (gridView.getTag() == null) {
							gridView.setTag("");
							return false;
						}
						gridView.setSelection(selection + 1);
						gridView.setTag(null);
						return false;
					}
				}
				// Any other key, or a press away from an edge, resets the tag, so the two edge
				// presses must come one right after the other.
				gridView.setTag(null);
				return false;
			}
		});
	}

	/**
	 * Ends the previous item's animation before starting the new one, so only the selected item is
	 * animated.
	 */
	@OnItemSelected(R.id.activity_subject_gridview) public void onItemSelected(View vItem, int position) {
		if (animationListener == null) {
			animationListener = new AnimationListener(context);
		}
		if (vItemLast != null) {
			animationListener.endAnimation(vItemLast);
		}
		vItemLast = vItem;
		animationListener.startAnimation(vItem);

		// Items 0 to 3 (the first row) scroll to the top. Later items scroll by whole rows, taking
		// the value dp2px returns for 195 as one row's height. Example: position 9 gives row 9 / 4
		// = 2, so scrollY is twice that height.
		if (position > 3) {
			int itemHeight = new ViewReset().dp2px(195);
			int scrollY = itemHeight * (position / 4);
			scrollView.smoothScrollTo(0, scrollY);
		} else {
			scrollView.smoothScrollTo(0, 0);
		}
	}

	@OnItemClick(R.id.activity_subject_gridview) public void onItemClick(View vItem, int position) {
		// videoFlag 0 opens ImageActivity and any other value opens PlayActivity; both get the
		// item id as a string under the "Activity" key. position indexes listData directly because
		// the adapter shows that same list.
		if (listData.get(position).videoFlag == 0) {
			Intent intent = new Intent(context, ImageActivity.class);
			intent.putExtra("Activity", String.valueOf(listData.get(position).id));
			startActivity(intent);
		} else {
			Intent intent = new Intent(context, PlayActivity.class);
			intent.putExtra("Activity", String.valueOf(listData.get(position).id));
			startActivity(intent);
		}
	}

	/**
	 * Requests the album's background image. Status 2000 is handled as success and shows the image
	 * in ivBackground; any other status shows the text ErrorCode gives for it.
	 */
	private void loadAlbumBackground(final int id) {
		UrlConnection urlConnection = new UrlConnection(context, NetUrl.SubjectAlbumImage, true);
		urlConnection.putParams("albumId", String.valueOf(id));
		urlConnection.setRequestListener(new RequestResult() {
			public void fail(String errorMessage, int flag, String url) {
				ToastUtil.show(context, getString(R.string.badnetretry));
				Message msg = new Message();
				msg.obj = new int[] { id };
				msg.what = Flag_AlbumBackground;
				// Retries after five seconds through handler with code Flag_AlbumBackground and
				// the same id.
				handler.sendMessageDelayed(msg, 5000);
			}

			public void success(String result, String url) {
				final SubjectImageBean subjectBean = JSON.parseObject(result, SubjectImageBean.class);
				if (subjectBean.status == 2000) {
					new LoadImage(context).showImage(subjectBean.image, ivBackground);
				} else {
					ToastUtil.show(context, ErrorCode.getDescribe(subjectBean.status));
				}
			}
		});
	}

	/**
	 * Fetches page 1 with count items for the album, appends them to listData rather than
	 * replacing it, then refreshes the adapter that shares the list.
	 */
	private void loadAlbumData(final int id, final int count) {
		UrlConnection urlConnection = new UrlConnection(context, NetUrl.PublishSubject, true);
		urlConnection.putParams("albumId", String.valueOf(id));
		urlConnection.putParams("pageIdx", "1");
		urlConnection.putParams("pageSize", String.valueOf(count));
		urlConnection.setRequestListener(new RequestResult() {
			public void fail(String errorMessage, int flag, String url) {
				ToastUtil.show(context, getString(R.string.badnetretry));
				Message msg = new Message();
				msg.obj = new int[] { id, count };
				msg.what = Flag_PublishAlbum;
				handler.sendMessageDelayed(msg, 5000);
			}

			public void success(String result, String url) {
				final PublishSubjectBeanV publishSubjectV = JSON.parseObject(result, PublishSubjectBeanV.class);
				// A status other than 2000 only shows a toast; items are appended only on 2000.
				if (publishSubjectV.status != 2000) {
					ToastUtil.show(context, ErrorCode.getDescribe(publishSubjectV.status));
				} else {
					listData.addAll(publishSubjectV.data);
					((ClassifyAdapter) gridView.getAdapter()).notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Same flow as loadAlbumBackground, using the classification image endpoint and retry code
	 * Flag_ClassifyBackground.
	 */
	private void loadClassifyBackground(final int id) {
		UrlConnection urlConnection = new UrlConnection(context, NetUrl.SubjectClassifyImage, true);
		urlConnection.putParams("albumId", String.valueOf(id));
		urlConnection.setRequestListener(new RequestResult() {
			public void fail(String errorMessage, int flag, String url) {
				ToastUtil.show(context, getString(R.string.badnetretry));
				Message msg = new Message();
				msg.obj = new int[] { id };
				msg.what = Flag_ClassifyBackground;
				handler.sendMessageDelayed(msg, 5000);
			}

			public void success(String result, String url) {
				final SubjectImageBean subjectBean = JSON.parseObject(result, SubjectImageBean.class);
				if (subjectBean.status == 2000) {
					new LoadImage(context).showImage(subjectBean.image, ivBackground);
				} else {
					ToastUtil.show(context, ErrorCode.getDescribe(subjectBean.status));
				}
			}
		});
	}

	/**
	 * Same flow as loadAlbumData, keyed by classificationId and retrying with Flag_PublishClassify
	 * and both arguments.
	 */
	private void loadClassifyData(final int classifyID, final int count) {
		UrlConnection urlConnection = new UrlConnection(context, NetUrl.PublishClassify, true);
		urlConnection.putParams("classificationId", String.valueOf(classifyID));
		urlConnection.putParams("pageIdx", "1");
		urlConnection.putParams("pageSize", String.valueOf(count));
		urlConnection.setRequestListener(new RequestResult() {
			public void fail(String errorMessage, int flag, String url) {
				ToastUtil.show(context, getString(R.string.badnetretry));
				Message msg = new Message();
				msg.obj = new int[] { classifyID, count };
				msg.what = Flag_PublishClassify;
				handler.sendMessageDelayed(msg, 5000);
			}

			public void success(String result, String url) {
				final PublishSubjectBeanV publishSubjectV = JSON.parseObject(result, PublishSubjectBeanV.class);
				if (publishSubjectV.status != 2000) {
					ToastUtil.show(context, ErrorCode.getDescribe(publishSubjectV.status));
				} else {
					listData.addAll(publishSubjectV.data);
					((ClassifyAdapter) gridView.getAdapter()).notifyDataSetChanged();
				}
			}
		});
	}

}

/*
 * Lists the user's orders page by page in a ListView and shows a QR image for ApiUrls.ORDER_QR.
 * initData wires the focus, selection and click listeners, then calls loadPage(1). Each response
 * appends to the orders list that AdapterOrder wraps, updates the external title and posts
 * EventBus messages, while a failure retries through retryRunnable and the handler. focusItem
 * scales and shifts the selected row and asks for the next page when the selection nears the end.
 * The request field carries loading, total and pageIndex across calls, so initData must run before
 * any of these methods.
 */
package com.alsano.tv.ui.fragment.menu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.alsano.util.BaseTool;
import com.alsano.util.ViewReset;
import com.alsano.util.qr.EncodeUtils;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.config.ApiUrls;
import com.alsano.tv.http.ApiClient;
import com.alsano.tv.http.ApiRequest;
import com.alsano.tv.ui.act.ActMenu;
import com.alsano.tv.ui.adapter.AdapterOrder;
import com.alsano.tv.ui.net.bean.OrderBean;
import com.alsano.tv.ui.net.bean.OrderBean.DataBean;
import com.alsano.tv.ui.net.callback.ResponseCallback;
import com.alsano.tv.event.EventMessage;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.ToastUtil;
import com.google.zxing.BarcodeFormat;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FragmentOrder extends BaseFragment
{
	public List<DataBean> orders; // 订单

	@BindView(R.id.fragment_main_order_lv)
	ListView lvOrder; // 订单ListView

	@BindView(R.id.fragment_menu_remind)
	TextView tvRemind; // 提示区域

	@BindView(R.id.fragment_main_order_layout)
	RelativeLayout layoutRoot; // 根布局

	@BindView(R.id.fragment_menu_order_iv_qr)
	ImageView ivQR;

	@BindString(R.string.morder)
	String sOrder;

	@BindString(R.string.remindtosendsucs)
	String sRemindToSend;

	private AdapterOrder adapter; // 订单适配器
	private ApiRequest request; // 数据请求对象
	private ApiClient requestManager; // 请求管理器
	/**
	 * X of the first focused row, captured once in focusItem; a row scrolls back to it when it
	 * loses the highlight.
	 */
	private float scrollOffset; // 偏移量

	private Bitmap qrBitmap;

	private TextView titleView; // 外部传入TextView，作为标题，一起刷新

	// 延迟处理
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Message 0 reloads request.pageIndex; only retryRunnable sends it, and it is ignored
			// until the first loadPage has created request.
			if (msg.what == 0)
			{
				if (request != null)
				{
					loadPage(request.pageIndex);
				}
			}
		}
	};

	// 重试
	private Runnable retryRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			handler.sendEmptyMessage(0);
		}
	};

	// 加载数据
	private void loadPage(int page)
	{
		// The first call always sends. Later calls send only when no request is in flight and
		// no order has arrived yet (a failed first page is retried) or fewer orders are held than
		// the server's total.
		if (request == null)
		{
			request = new ApiRequest(ApiUrls.ORDER_LIST);
		}
		else
		{
			// 如果请求正在进行中，直接返回
			if (request.loading)
			{
				return;
			}
			// 如果有更多的数据，那么加载下一页
			else if (orders.isEmpty() || orders.size() < request.total)
			{

			}
			// 如果所有的数据都请求到了，直接返回
			else
			{
				return;
			}
		}
		// 设置参数
		request.addParam("pageIdx", page);
		request.addParam("pageSize", request.pageSize);
		// Both callbacks clear this flag; if neither ran, the guard above would block every later
		// page.
		request.loading = true;
		requestManager.send(request, new ResponseCallback()
		{
			@Override
			public void onSuccess(ApiRequest request, String response)
			{
				FragmentOrder.this.request.loading = false;
				OrderBean orderBean = JSON.parseObject(response, OrderBean.class);
				// total holds the server's count, not the number loaded; both the title and the
				// more-pages check in focusItem use it.
				FragmentOrder.this.request.total = orderBean.count;

				// 刷新标题，因为这个标题在显示与隐藏状态都能显示，所以要单独刷新
				updateTitle(FragmentOrder.this.request.total);

				// 如果有数据，那么显示
				if (orderBean.data != null)
				{
					// Pages are appended to the list the adapter already wraps, so earlier pages
					// stay. The adapter is set once, so a later page keeps the list's position.
					orders.addAll(orderBean.data);
					if (lvOrder.getAdapter() == null) lvOrder.setAdapter(adapter);
					adapter.notifyDataSetChanged();
				}

				// 如果没有获取到数据
				if (FragmentOrder.this.request.total == 0)
				{
					// When total is zero and no order is held on page 1, message 1 is posted here
					// and message 0 below, in that order.
					tvRemind.setVisibility(View.VISIBLE);
					tvRemind.setText(getResources().getString(R.string.noorder));
					// 通知菜单
					EventBus.getDefault().post(new EventMessage(1));
				}
				else
				{
					tvRemind.setVisibility(View.GONE);
					// Focus jumps to the first row only when pageIndex is 1 and
					// ActMenu.currentIndex is 0.
					if (FragmentOrder.this.request.pageIndex == 1 && ActMenu.currentIndex == 0)
					{
						// 如果加载第一个数据，那么聚焦到第一个item
						lvOrder.requestFocus();
						lvOrder.setSelection(0);
					}
				}

				// 第一页没有数据时通知菜单
				if (page == 1)
				{
					if (orders.size() == 0)
					{
						EventBus.getDefault().post(new EventMessage(0));
					}

				}
			}

			@Override
			public void onFailure(ApiRequest request, String response)
			{
				// Clearing loading lets the retried loadPage pass its guard; the retry fires after
				// 5000 ms through message 0 and reloads request.pageIndex.
				FragmentOrder.this.request.loading = false;
				ToastUtil.show(getActivity(), "网络不给力,正在重试");
				// 重试
				handler.postDelayed(retryRunnable, 5 * 1000);

				// 没有数据时通知菜单
				if (orders.size() == 0)
				{
					EventBus.getDefault().post(new EventMessage(0));
				}
			}
		});
	}

	// 设置聚焦Item
	private void focusItem(View view, int position)
	{
		// 设置当前选中的位置
		lvOrder.setSelection(position);

		/* 恢复上一项tag对应的view状态 */
		View lastView = (View) lvOrder.getTag(R.id.tag_view);
		// 缩小tag标记的view
		if (lastView != null)
		{
			// 取消选帧的视觉状态，包括大小，位置，状态
			lastView.setSelected(false);
			// Undoes the previous row's 1.10 scale and shift before the new row is highlighted, so
			// only one row looks selected.
			lastView.setScaleX(1f);
			lastView.setScaleY(1f);
			// 还原偏移量
			lastView.scrollTo((int) scrollOffset, 0);
		}
		/*  设置当前项聚焦  */
		if (scrollOffset == 0)
		{
			// 记录初始偏移量
			scrollOffset = view.getX();
		}
		// 聚焦item
		view.setScaleX(1.10f);
		view.setScaleY(1.10f);
		// Scaling by 1.10 about the centre widens a row by 10%, 5% per side; a 400 px row grows 20
		// px on each side, so the scroll below uses getX minus 20.
		view.setSelected(true);
		// 补偿放大后一侧多出的宽度
		view.scrollTo((int) (view.getX() - view.getWidth() * 0.05), 0);
		// 记录选中view的位置
		view.setTag(R.id.tag_index, Integer.valueOf(position));
		// 记录当前选中的view
		lvOrder.setTag(R.id.tag_view, view);

		// 加载更多数据
		if (orders.size() < request.total && position > orders.size() - 2)
		{
			// Example: with 20 orders held and a total of 35, selecting position 19 (19 > 18) asks
			// for pageIndex + 1, while position 18 does not.
			loadPage(request.pageIndex + 1);
		}
	}

	// 更新标题
	private void updateTitle(int size)
	{
		if (titleView != null)
		{
			// Shows the server total, e.g. a total of 7 gives the order string followed by "(7)";
			// nothing happens until setTitleView is called.
			String title = getResources().getString(R.string.order) + "(" + size + ")";
			titleView.setText(title);
		}
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// 加载布局文件
		return inflater.inflate(R.layout.fragment_menu_order, container, false);
	}

	@Override
	public void initWidget(View view)
	{
		// 二维码，规定二维码的像素为250像素
		int qrSize = new ViewReset().dp2px(250);
		File cacheFile = new File(getActivity().getFilesDir(), new BaseTool().stringToMD5(ApiUrls.ORDER_QR));
		try
		{
			if (!cacheFile.exists())
			{
				// Encodes only when no cache file exists and this instance has no bitmap yet; a
				// missing file with an existing bitmap leaves the view as it is.
				if (qrBitmap == null)
				{
					qrBitmap = EncodeUtils.encode(ApiUrls.ORDER_QR, BarcodeFormat.QR_CODE, "UTF-8", qrSize, qrSize, null, null, cacheFile);
					ivQR.setImageBitmap(qrBitmap);
				}
			}
			else
			{
				// 从glide读取
				Glide.with(getActivity().getApplicationContext()).load(cacheFile).dontAnimate().into(ivQR);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void initData()
	{
		layoutRoot.setNextFocusUpId(R.id.activity_menu_tv_order);

		// 设置最右边焦点
		lvOrder.setNextFocusRightId(R.id.fragment_menu_history_gv);
		// 初始化变量
		orders = new ArrayList<DataBean>();
		// The adapter wraps this same list, so addAll plus notifyDataSetChanged in loadPage is
		// enough to show new pages, and orders must exist before loadPage(1).
		adapter = new AdapterOrder(getActivity(), orders);
		// 初始化请求管理器
		requestManager = new ApiClient(getActivity());

		// ListView获得焦点，自动获取子View焦点
		lvOrder.setOnFocusChangeListener(new OnFocusChangeListener()
		{
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// 取出保存到tag里面的view
				View tagView = (View) lvOrder.getTag(R.id.tag_view);
				if (!hasFocus)
				{
					if (tagView != null)
					{
						// On focus loss the row is shrunk and unselected but kept in tag_view, so
						// regaining focus or restoreFocus can scale it back.
						lvOrder.setSelection(-1);
						// 让item变小而不是选中
						tagView.setScaleX(1.0f);
						tagView.setScaleY(1.0f);
						// 取消选帧的视觉状态，包括大小，位置，状态
						tagView.scrollTo((int) scrollOffset, 0);
						tagView.setSelected(false);
						tagView.clearFocus();
					}
					// 通知菜单
					EventBus.getDefault().post(new EventMessage(0));
				}
				else
				{
					if (tagView != null)
					{
						tagView.setScaleX(1.10f);
						tagView.setScaleY(1.10f);
						tagView.scrollTo((int) (tagView.getX() - tagView.getWidth() * 0.05), 0);
					}
				}
			}
		});
		// 动态处理聚焦
		lvOrder.setOnItemSelectedListener(new OnItemSelectedListener()
		{
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				focusItem(view, position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});

		// Item点击事件，不起实质性作用，为了点击的时候给个反馈罢了
		lvOrder.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				DataBean orderData = orders.get(position);
				if (orderData.status == 1)
				{
					// Integer division rounds down to whole minutes, so a reminder needs at least
					// 6 minutes since the last one: 5 min 59 s gives 5, which is not above 5;
					// timeFlag 0 means no reminder yet.
					if (orderData.timeFlag == 0 || (System.currentTimeMillis() - orderData.timeFlag) / 1000 / 60 > 5)
					{
						ToastUtil.show(getActivity(), "提醒卖家发货成功");

						orderData.timeFlag = System.currentTimeMillis();
						// orderData is the object orders.get returned, so the set re-stores it and
						// the notify redraws the row.
						orders.set(position, orderData);
						adapter.notifyDataSetChanged();
					}
				}

				focusItem(view, position);
			}
		});

		// 开始获取数据
		loadPage(1);
	}

	// 设置标题
	public void setTitleView(TextView titleView)
	{
		this.titleView = titleView;
	}

	public boolean onKey(int keyCode, KeyEvent event)
	{
		// 这里向右滑动
		if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) { return true; }
		// Returns true only for DPAD_RIGHT, reporting it as handled; every other key returns
		// false.
		return false;
	}

	// 让ListView获取焦点，但缩放还是保留原来的
	public void restoreFocus()
	{
		lvOrder.requestFocus();
		// 重新设置视觉
		View tagView = (View) lvOrder.getTag(R.id.tag_view);
		// 获得焦点
		int tagIndex = (tagView == null || tagView.getTag(R.id.tag_index) == null ? -1 : (Integer) tagView.getTag(R.id.tag_index));
		// The index is the tag_index that focusItem stored, or -1 if the view lacks it; no row is
		// highlighted again if none was ever focused.
		if (tagView != null)
		{
			focusItem(tagView, tagIndex);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		requestManager.cancel();
		// Removing retryRunnable drops a pending retry, and cancelling requestManager stops
		// requests that are still in flight.
		handler.removeCallbacks(retryRunnable);
		if (qrBitmap != null && !qrBitmap.isRecycled())
		{
			qrBitmap.recycle();
		}
	}

}

/*
 * Shows one product: initData starts the status animation and requests the product whose publish
 * id arrives in the intent extra "Activity". A failed request shows a toast and is retried through
 * the handler after 5 seconds. A response whose status is not 2000 leaves the thumbnail layout
 * showing a sold-out notice; otherwise showGoodInfo fills in detail images, number, title, prices,
 * QR code and phone number, and schedules a view-tracking event. onDestroy cancels both kinds of
 * pending message and releases the images.
 */
package com.alsano.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alsano.bean.GoodItemBean;
import com.alsano.data.CollectBehavior;
import com.alsano.data.NetUrl;
import com.alsano.interfas.RequestResult;
import com.alsano.net.LoadImage;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;
import com.alsano.util.qr.EncodeUtils;
import com.alsano.widget.BaseActivity;
import com.alsano.widget.FullView;
import com.alsano.widget.ToastUtil;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.text.DecimalFormat;

public class ImageActivity extends BaseActivity {
	
	@BindView(R.id.activity_image_layout_intro) LinearLayout layoutIntro;
	@BindView(R.id.activity_image_tv_goodnumber) TextView tvGoodNo;
	@BindView(R.id.activity_image_tv_title) TextView tvTitle;
	@BindView(R.id.activity_image_tv_price) TextView tvPrice;
	@BindView(R.id.activity_image_tv_redecuedprice) TextView tvReducedPrice;
	@BindView(R.id.activity_image_iv_qr) ImageView ivQR;
	@BindView(R.id.activity_image_tv_tell) TextView tvTell;
	@BindView(R.id.activity_image_tv_back) TextView tvBack;
	@BindView(R.id.activity_image_scrollview) ScrollView scrollView;
	
	@BindView(R.id.activity_play_layout_defaultthumb) RelativeLayout layoutThumb;
	@BindView(R.id.activity_play_imageview_videothumb) ImageView ivImageThumb;
	@BindView(R.id.activity_play_textview_defaultname) TextView tvGoodName;
	@BindView(R.id.activity_play_imageview_defaultstatus) ImageView ivStatus;
	@BindView(R.id.activity_play_textview_defaultnet) TextView tvNet;
	@BindView(R.id.activity_play_imageview_selling) ImageView ivSelling;
	@BindView(R.id.activity_play_layout_sellout) LinearLayout layoutSellout;
	
	private final Context context;
	private final String TAG;
	private DecimalFormat formatPrice;//价格格式化

	private Bitmap bitmapQR;
	private FullView[] imageView;
	
	/**
	 * These what codes identify the two delayed messages; onDestroy removes both so no retry or
	 * tracking fires after the screen closes.
	 */
	private final int Flag_GoodInfo = 0x1;//重新获取商品信息
	private final int Flag_CollectBehavior = 0x2;//浏览商品详情
	
	/**
	 * Runs delayed work on the main thread: a retry of getGoodInfo for the publishId in obj, or
	 * the view-tracking record for the productId in obj.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case Flag_GoodInfo:
				getGoodInfo(msg.obj.toString());
				break;
			case Flag_CollectBehavior:
				new CollectBehavior(context).init("main", "view_item_valid", msg.obj.toString(), "");
				break;
			}
		}
	};
	
	public ImageActivity() {
		context = this;
		TAG = this.getClass().getSimpleName();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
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
		
		handler.removeMessages(Flag_CollectBehavior);//清理超时行为
		handler.removeMessages(Flag_GoodInfo);
		
		//简介图片内存泄露处理
		if (imageView != null && imageView.length > 0) {
			for (ImageView img : imageView) {
				img.setImageBitmap(null);
				img.setBackgroundResource(0);
			}
			layoutIntro.removeAllViews();
		}
		
		// bitmapQR is only set by a successful encode, so it stays null when the product never
		// loaded or encoding threw.
		if (bitmapQR != null && !bitmapQR.isRecycled()) {
			bitmapQR.recycle();
			System.gc();
		}
	}
	
	@Override
	protected void initWidget() {
		scrollView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				scrollView.setScrollbarFadingEnabled(!hasFocus);
			}
		});
	}
	
	@Override
	protected void initData() {
		((AnimationDrawable) ivStatus.getBackground()).start();//默认背景
		
		getGoodInfo(getIntent().getStringExtra("Activity"));
	}
	
	@OnClick({R.id.activity_image_tv_back}) public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_image_tv_back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed only while product details are shown: at scrollY 120 it scrolls to the
		// top and focuses the back button; at scrollY 30 it just moves focus to the back button;
		// once that button has focus, the default handling runs.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//物理Back
			if (layoutThumb.getVisibility() != View.VISIBLE) {//默认缩略图布局不可见
				if (scrollView.getScrollY() >= 50) {//已向下滚动
					scrollView.smoothScrollTo(0, 0);
					tvBack.requestFocus();
					return true;
				} else {
					if (!tvBack.hasFocus()) {
						tvBack.requestFocus();
						return true;
					}
				}
			}
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {//上下
			// Up and down pull focus into the scroll view, and the default handling still runs
			// afterwards.
			if (!scrollView.hasFocus()) {
				scrollView.requestFocus();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取商品信息
	 */
	private void getGoodInfo(final String publishId) {
		tvGoodName.setText("正在加载数据");
		UrlConnection structFixedItemsURL = new UrlConnection(context, NetUrl.GoodInfo, true);
		structFixedItemsURL.putParams("publishId", publishId);
		structFixedItemsURL.setRequestListener(new RequestResult() {
			@Override
			public void success(String response, String url) {
				GoodItemBean goodItem = JSON.parseObject(response, GoodItemBean.class);
				// Any status other than 2000 counts as an unavailable product: the thumbnail
				// layout shows the name and a sold-out notice, and showGoodInfo is not called.
				if (goodItem.status != 2000) {
					layoutThumb.setVisibility(View.VISIBLE);
					tvGoodName.setText(goodItem.goods.name);
					layoutSellout.setVisibility(View.VISIBLE);
					ivSelling.setVisibility(View.GONE);
					tvNet.setText("商品已下架");
				} else {
					ivSelling.setVisibility(View.VISIBLE);
					layoutThumb.setVisibility(View.GONE);
					showGoodInfo(JSON.parseObject(response, GoodItemBean.class));
				}
			}
			@Override
			public void fail(String response, int status, String url) {
				ToastUtil.show(context, getString(R.string.badnetretry));
				
				Message msg = new Message();
				msg.what = Flag_GoodInfo;
				msg.obj = publishId;
				// Retries the same publishId after 5 seconds; since every failure posts again,
				// retries continue until a request succeeds or onDestroy removes the message.
				handler.sendMessageDelayed(msg, 5000);
			}
		});
	}
	
	/**
	 * 展示商品信息
	 * @param goodItem 
	 */
	private void showGoodInfo(GoodItemBean goodItem) {
		//进入此页
		new CollectBehavior(context).init("main", "enter_page_main", goodItem.goods.productId, "");
		
		//进入浏览详情，浏览超过10秒
		Message msg = new Message();
		msg.what = Flag_CollectBehavior;
		msg.obj = goodItem.goods.productId;
		// If the screen is destroyed within 10 seconds, onDestroy removes this message, so
		// view_item_valid is recorded only for stays of at least that long.
		handler.sendMessageDelayed(msg, 10000);
		
		// Two fixed decimals, e.g. 12.5 becomes 12.50 and 0.5 becomes 0.50.
		if (formatPrice == null) formatPrice = new DecimalFormat("#0.00");
		
		//简介图片
		imageView = new FullView[goodItem.goods.qianmi.detailCount];
		// With detailCount 3 the names are prefix+0+postfix through prefix+2+postfix; each image
		// loads into its own view, and the views are added to layoutIntro in that order.
		for (int i = 0; i < imageView.length; i++) {
			imageView[i] = new FullView(context);
			String name = goodItem.goods.qianmi.detailPrefix + i + goodItem.goods.qianmi.detailPostfix;
			new LoadImage(context).showImage(name, imageView[i]);
			layoutIntro.addView(imageView[i]);
		}
	
		//货号
		String goodNumber = getString(R.string.goodno_d) + goodItem.number_list;
		tvGoodNo .setText(goodNumber);
		//标题
		String goodSummary = goodItem.goods.name + goodItem.goods.desc;
		tvTitle.setText("【" + goodItem.goods.qianmi.providerName + "】" + goodSummary);
		//价格
		if (goodItem.goods.qianmi.reducedPrice != 0) {
			tvReducedPrice.setText("¥" + formatPrice.format(goodItem.goods.qianmi.reducedPrice));
			tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
			tvPrice.getPaint().setAntiAlias(true);//抗锯齿
			tvPrice.setText(getString(R.string.originalprice_d) + "\n" + "¥" + formatPrice.format(goodItem.goods.qianmi.price));
		} else {
			tvReducedPrice.setText("¥" + formatPrice.format(goodItem.goods.qianmi.price));
		}
		//二维码
		int rect = new ViewReset().dp2px(175);
		File fileQR = new File(context.getFilesDir(),"Image_QR.jpg");
		try {
			// A failed create is only logged; encoding still goes ahead with the same file.
			if (!fileQR.exists() && !fileQR.createNewFile()) {
				LogSwitch.e(TAG, getString(R.string.saveqrfail));
			}
			// Any exception from encoding is caught below, which leaves bitmapQR and the QR view
			// unchanged.
			bitmapQR = EncodeUtils.encode(goodItem.goods.qianmi.qianmiAllUrl , BarcodeFormat.QR_CODE, "UTF-8", rect, rect, null, null, fileQR);
			ivQR.setImageBitmap(bitmapQR);
		} catch (Exception e) {
			LogSwitch.e(TAG, "showGoodInfo", e);
		}
		//电话
		tvTell.setText(goodItem.goods.qianmi.callNumber);
		
	}

}

/*
 * Polls ApiUrls.WX_LOGIN every five seconds until the server reports a login, showing a QR image
 * for the URL it returns in the meantime. initData creates the ApiClient and posts pollRunnable,
 * which sends message 0 to the handler and reposts itself. The handler sends the request, and its
 * callback either calls showQR or, on status 2000, stores the AuthorizeBean, removes the poll and
 * calls the listener. ActMenu.loggedOut is shared state that delays one poll after a logout.
 * onDestroy stops the loop, cancels requests and recycles the bitmap.
 */
package com.alsano.tv.ui.fragment.menu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;

import com.alsano.util.BaseTool;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;
import com.alsano.util.qr.EncodeUtils;
import com.alsano.data.CollectBehavior;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.app.SessionContext;
import com.alsano.tv.config.ApiUrls;
import com.alsano.tv.http.ApiClient;
import com.alsano.tv.http.ApiRequest;
import com.alsano.tv.ui.act.ActMenu;
import com.alsano.tv.ui.net.bean.AuthorizeBean;
import com.alsano.tv.ui.net.bean.WXLoginBean;
import com.alsano.tv.ui.net.callback.ResponseCallback;
import com.alsano.widget.BaseFragment;
import com.google.zxing.BarcodeFormat;

import java.io.File;

public class FragmentLogin extends BaseFragment
{
	public AuthorizeBean authorizeBean; // 用户信息

	@BindView(R.id.framgnet_main_login_iv_code)
	ImageView ivQR; // 登陆二维码

	@BindString(R.string.failtoqr)
	String sFailToQR;

	private ApiClient requestManager; // 数据获取对象
	private String logTag; // 日志标记

	/**
	 * Counts showQR calls; with one poll every 5 s, the QR is re-encoded at most once per 12
	 * polls, about a minute, while no cache file exists.
	 */
	private int qrCounter; // 二维码计数器，防止频繁生成二维码
	private Bitmap qrBitmap; // 二维码位图

	private LoginListener listener; // 登陆状态监听器

	// 延迟处理
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// Only message 0 is handled, and pollRunnable is its one sender in this class.
			if (msg.what == 0)
			{
				// 如果用户注销过了，那么等待2秒后在查询用户，这期间不能显示二维码
				if (ActMenu.loggedOut)
				{
					// The flag is cleared here, so only the first poll after a logout skips the
					// request. No QR is requested during that cycle.
					// The pending poll is replaced, so one polling loop runs.
					handler.removeCallbacks(pollRunnable);
					handler.postDelayed(pollRunnable, 2000);
					ActMenu.loggedOut = false;
				}
				else
				{
					ApiRequest request = new ApiRequest(ApiUrls.WX_LOGIN);
					requestManager.send(request, new ResponseCallback()
					{
						@Override
						public void onSuccess(ApiRequest request, String response)
						{
							WXLoginBean loginBean = JSON.parseObject(response, WXLoginBean.class);
							if (loginBean.status == 1100)
							{
								// 二维码登陆
								showQR(loginBean.url);
							}
							else if (loginBean.status == 2000)
							{
								// 登陆成功
								authorizeBean = JSON.parseObject(response, AuthorizeBean.class);
								SessionContext.setAuthorize(authorizeBean);
								saveValuesByKey("ShareUser", authorizeBean);
								// Removing pollRunnable ends the loop, so no further login
								// requests go out after a success.
								handler.removeCallbacks(pollRunnable);

								// setLoginListener must have been called before a 2000 response
								// arrives, or calling a null listener here throws.
								listener.onLoginSuccess();

								// 加入数据收集
								String params = "0," + authorizeBean.weixinId + "," + authorizeBean.nickName;
								// The report params join 0, weixinId and nickName with commas,
								// e.g. id w1 and name N give "0,w1,N".
								new CollectBehavior(getActivity()).init("key_login", "report", params);
							}
						}

						// A failed request is ignored; pollRunnable keeps running, so the next
						// poll five seconds later tries again.
						@Override
						public void onFailure(ApiRequest request, String response)
						{

						}
					});
				}
			}
		}
	};

	// 轮询
	private Runnable pollRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			handler.sendEmptyMessage(0);
			// The message is sent before the repost, so the first request goes out as soon as
			// initData posts this, and the loop runs until removeCallbacks.
			handler.postDelayed(this, 5000);
		}
	};

	// 二维码登陆
	private void showQR(String url)
	{
		// 规定二维码的像素为250像素
		int qrSize = new ViewReset().dp2px(250);

		// The file name is the MD5 of the URL, so each distinct URL has its own file and a
		// repeated URL is loaded through Glide instead of being encoded again.
		File cacheFile = new File(getActivity().getFilesDir(), new BaseTool().stringToMD5(url));
		try
		{
			if (!cacheFile.exists())
			{
				// Example: calls 0 and 12 encode, while calls 1 to 11 draw nothing new as long as
				// the file is missing.
				if (qrCounter % 12 == 0)
				{
					qrBitmap = EncodeUtils.encode(url, BarcodeFormat.QR_CODE, "UTF-8", qrSize, qrSize, null, null, cacheFile);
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
			LogSwitch.e(logTag, "showQR", e);
		}
		// Incremented after a cache hit or an exception too, so the 12-call spacing counts every
		// call.
		qrCounter++;
	}

	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// 初始化变量
		logTag = getClass().getSimpleName();
		// 加载布局文件
		return inflater.inflate(R.layout.fragment_main_login, container, false);
	}

	@Override
	public void initWidget(View view) {}

	@Override
	public void initData()
	{
		// 初始化请求管理器，真正收发交互的地方
		requestManager = new ApiClient(getActivity());

		// Posted only after requestManager exists, because the first poll uses it at once.
		handler.post(pollRunnable);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Stops the loop and cancels requests; the bitmap is recycled only if one was encoded and
		// not yet recycled.
		handler.removeCallbacks(pollRunnable);
		requestManager.cancel();

		if (qrBitmap != null && !qrBitmap.isRecycled())
		{
			qrBitmap.recycle();
		}
	}

	public void setLoginListener(LoginListener listener)
	{
		this.listener = listener;
	}

	// 成功登陆监听器
	public static interface LoginListener
	{
		public void onLoginSuccess();
	}
}

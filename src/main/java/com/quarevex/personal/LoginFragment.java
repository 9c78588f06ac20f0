/*
 * Shows a login QR code and polls the login URL every 5 seconds until the fragment is destroyed.
 * initData posts the first check, and each handler run re-posts itself and then reuses one
 * UrlConnection. The listener either redraws the QR code from the returned URL and stores null
 * under the user key, or hands the parsed user to the login listener and saves the raw response.
 * onDestroy stops the polling, closes the connection and recycles the QR bitmap.
 */
package com.quarevex.personal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alsano.bean.UserWXBean;
import com.alsano.data.NetUrl;
import com.alsano.interfas.PersonalLoginListener;
import com.alsano.interfas.RequestResult;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;
import com.alsano.util.qr.EncodeUtils;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.ToastUtil;
import com.google.zxing.BarcodeFormat;

import java.io.File;

/**
 * Description：登陆页面<br>
 */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.framgnet_personal_login_imageview_qr)
    ImageView ivQR;//登陆二维码

    private Bitmap bitmapQR;//二维码图片
    private PersonalLoginListener loginListener;//登录事件监听
    private String TAG;//日志载体
    private UrlConnection urlConnection;//网络请求连接

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = getClass().getSimpleName();
        return inflater.inflate(R.layout.fragment_personal_login, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(urlConnection!=null&&!urlConnection.isExecuted){
            urlConnection.close();
        }
        handler.removeMessages(Flag_CheckState);
        // The isRecycled check ensures a bitmap that is already freed is not recycled again.
        if (bitmapQR != null && !bitmapQR.isRecycled()) {
            bitmapQR.recycle();
            System.gc();
        }
    }

    @Override
    public void initWidget(View v) {

    }

    @Override
    public void initData() {
        handler.sendEmptyMessage(Flag_CheckState);
    }

    //检查登录返回状态
    private final int Flag_CheckState = 0;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Flag_CheckState://每5秒请求一次登录状态
                    // Re-posting first keeps the 5-second cycle going whatever the response is;
                    // only onDestroy removes it.
                    handler.sendEmptyMessageDelayed(Flag_CheckState, 5000);

                    if (urlConnection == null) {
                        urlConnection = new UrlConnection(NetUrl.WeiXinLogin, true);
                    } else {
                        // An existing connection is cancelled before the new listener is set, so
                        // every poll reuses one connection.
                        urlConnection.cancel();
                    }
                    urlConnection.setRequestListener(new RequestResult() {
                        @Override
                        public void success(String result, String url) {
                            UserWXBean userWX = JSON.parseObject(result, UserWXBean.class);
                            // Any status other than 2000 redraws the QR code from userWX.url and
                            // stores null under the user key.
                            if (userWX.status != 2000) {
                                ToastUtil.close();
                                showQRImage(userWX.url);

                                saveValuesByKey("WeinXinUser", null);
                            } else {
                                // loginListener stays null until setLoginListener is called; the
                                // raw response is saved either way.
                                if (loginListener != null) {
                                    loginListener.result(userWX);
                                }
                                saveValuesByKey("WeinXinUser", result);
                            }
                        }

                        // Failed polls are ignored, and the next scheduled check tries again.
                        @Override
                        public void fail(String sError, int iError, String url) {

                        }
                    });
                    break;
            }
        }
    };

    /**
     * 展示二维码图片
     *
     * @param url 二维码链接
     */
    private void showQRImage(String url) {
        // The QR image is a square of 250 dp converted to pixels.
        int rect = new ViewReset().dp2px(250);
        File file = new File(getActivity().getFilesDir(), "QR_Image.jpg");
        try {
            // Any old image file must be deleted and a new one created before encoding. Either
            // failure shows a toast and leaves the current image in place.
            if (file.exists() && !file.delete()) {
                ToastUtil.show(getActivity(), getString(R.string.saveqrfail));
            } else if (!file.createNewFile()) {
                ToastUtil.show(getActivity(), getString(R.string.createqrfail));
            } else {
                bitmapQR = EncodeUtils.encode(url, BarcodeFormat.QR_CODE, "UTF-8", rect, rect, null, null, file);
                ivQR.setImageBitmap(bitmapQR);
            }
        } catch (Exception e) {
            // Encoding and file errors are only logged, so the previous QR image stays shown.
            LogSwitch.e(TAG, "showQRImage", e);
        }
    }

    public void setLoginListener(PersonalLoginListener loginListener) {
        this.loginListener = loginListener;
    }
}

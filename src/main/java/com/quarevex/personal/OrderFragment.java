/*
 * Shows a paged grid of orders and a QR code image, loading pages from the order-list address
 * through one shared UrlConnection. initData attaches the adapter to listOrders and asks for a
 * page when the list is empty. Selecting an item near the end asks for the next page. A failed
 * request retries the same page after five seconds through handler. orderV holds the last response
 * and, together with connection.isExecuted, decides whether another request may start; clean
 * resets both so the next load begins at page 1.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemSelected;

import com.alibaba.fastjson.JSON;
import com.alsano.adapter.OrderAdapter;
import com.alsano.bean.EventBean;
import com.alsano.bean.OrderBean;
import com.alsano.bean.OrderBeanV;
import com.alsano.data.ErrorCode;
import com.alsano.data.NetUrl;
import com.alsano.interfas.RequestResult;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.AnimationListener;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;
import com.alsano.util.qr.EncodeUtils;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.MGridView;
import com.alsano.widget.ToastUtil;
import com.google.zxing.BarcodeFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderFragment extends BaseFragment
{
    /**
     * The what value of retry messages, checked in handleMessage and removed in onDestroy.
     */
    private final int Flag_LoadRetry = 0;

    private String TAG;
    private UrlConnection connection;
    private OrderBeanV orderV;
    private List<OrderBean> listOrders;

    private AnimationListener animationListener;
    private View vLast; // 导航条信息已经条目焦点随动
    private Bitmap bitmapQR;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TAG = getClass().getSimpleName();
        return inflater.inflate(R.layout.fragment_personal_order, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending retries are dropped so loadData is not called after the fragment is destroyed.
        handler.removeMessages(Flag_LoadRetry);

        // 释放内存
        if (bitmapQR != null && bitmapQR.isRecycled() == false) {
            bitmapQR.recycle();
            System.gc();
        }
    }

    @BindView(R.id.fragment_personal_order_gridview) MGridView gridView;
    @BindView(R.id.fragment_personal_order_textview_remind) TextView tvRemind;
    @BindView(R.id.fragment_personal_order_imageview_qr) ImageView ivQR;
    @BindView(R.id.fragment_main_order_layout) RelativeLayout layoutOrders;

    @Override
    public void initWidget(View view)
    {
        ViewReset viewReset = new ViewReset();
        // The QR code is square, 250 dp on each side converted to pixels.
        int qrWidth = viewReset.dp2px(250);

        File file = new File(getActivity().getFilesDir(), "Order_Scan.jpg");
        try
        {
            // A file left from an earlier run is deleted first; if it exists and cannot be
            // deleted, the save-failed toast shows and no QR image is set.
            if (file.exists() == false || file.delete()) {
                if (file.createNewFile() == true) {
                    // The encoded bitmap is also written to the file and kept in bitmapQR so
                    // onDestroy can recycle it.
                    bitmapQR = EncodeUtils.encode("https://orders.example/shop/order_list",
                            BarcodeFormat.QR_CODE, "UTF-8", qrWidth, qrWidth, null, null, file);
                    ivQR.setImageBitmap(bitmapQR);
                }
                else {
                    ToastUtil.show(getActivity(), getString(R.string.createqrfail));
                }
            }
            else { //删除旧文件失败
                ToastUtil.show(getActivity(), getString(R.string.saveqrfail));
            }
        }
        catch (Exception e) {
            // Any exception from creating the file or encoding is only logged, leaving ivQR
            // without an image.
            LogSwitch.e(TAG,"initWidget", e);
        }
    }

    @Override
    public void initData()
    {
        // Reuse an existing list so orders loaded before a re-init stay in the grid; only an empty
        // list asks for its page.
        if (listOrders == null) {
            listOrders = new ArrayList<>();
        }
        gridView.setAdapter(new OrderAdapter(getActivity(), listOrders));

        // isAdd is false here, so an empty list requests the current page rather than the next
        // one.
        if (listOrders.isEmpty()) loadData(false);
    }

    /**
     * Resetting orderV stops the "all loaded" check in loadData from blocking the next load after
     * the list is emptied, and a new connection starts again from page 1.
     */
    public void clean()
    {
        if (listOrders != null) {
            listOrders.clear();
            // A new adapter is set so the grid drops the views of the cleared rows.
            gridView.setAdapter(new OrderAdapter(getActivity(), listOrders));
        }
        orderV = null;
        if (connection != null) {
            // The connection is closed and dropped so the next loadData builds a new one with
            // empty params, which restarts at page 1 with 15 rows.
            connection.close();
        }
        connection = null;
    }

    @OnItemSelected(R.id.fragment_personal_order_gridview)
    public void onItemSelected(View view, int position, long id)
    {
        // 加载更多
        if (position >= listOrders.size() - 5) {
            loadData(true);
        }

        // 导航条随动
        if (animationListener == null) {
            animationListener = new AnimationListener(getActivity());
        }
        if (vLast != null) {
            // Only one item stays enlarged: the previous one shrinks back before the new one is
            // enlarged.
            animationListener.endSmallAnimation(vLast);
        }
        vLast = view;
        animationListener.startSmallAnimation(vLast);
    }

    private void loadData(boolean isAdd)
    {
        // The else branch reads as isExecuted == false || (orderV != null && size >= count), so a
        // request still running or a list already holding orderV.count rows blocks the load.
        if (connection == null) {
            // A new connection skips the checks below, so its first request always goes ahead.
            connection = new UrlConnection(getActivity(), NetUrl.OrderList, true);
        }
        else if (connection.isExecuted == false || orderV != null && listOrders.size() >= orderV.count) {
            // 没有更多数据或请求未完成
            if (orderV != null && orderV.count == 0) {
                // With a total of zero, the reminder is shown again even though the load is
                // skipped.
                tvRemind.setVisibility(View.VISIBLE);
            }
            return;
        }

        HashMap<String, String> mapParams = connection.getParams();
        // Non-empty params mean an earlier request set pageIdx; for example, pageIdx 2 becomes 3
        // for isAdd and stays 2 otherwise, which is how a retry asks for the failed page again.
        if (mapParams.isEmpty() == false) {
            int pageIdx;
            if (isAdd == true)
                pageIdx = Integer.parseInt(mapParams.get("pageIdx")) + 1;
            else
                pageIdx = Integer.parseInt(mapParams.get("pageIdx"));
            connection.putParams("pageIdx", String.valueOf(pageIdx));
        }
        else {
            // The first request on a connection asks for page 1 with 15 rows per page.
            connection.putParams("pageIdx", "1");
            connection.putParams("pageSize", "15");
        }

        connection.setRequestListener(new RequestResult() {
            @Override
            public void success(String result, String url) {
                // Each response replaces orderV, so the count that loadData checks is always the
                // latest total reported.
                orderV = JSON.parseObject(result, OrderBeanV.class);
                // The count is posted on the default EventBus before the status is checked, so
                // subscribers receive it even when the status is not a success.
                EventBus.getDefault().post(new EventBean(65282, String.valueOf(orderV.count)));
                if (orderV.status == 2000) {
                    if (orderV.count > 0) {
                        // Rows are appended to the same list the adapter holds, so the grid grows
                        // page by page.
                        listOrders.addAll(orderV.data);
                        ((OrderAdapter)gridView.getAdapter()).notifyDataSetChanged();
                    }
                    else {
                        tvRemind.setVisibility(View.VISIBLE);
                    }
                }
                else {
                    // Any other status shows the text ErrorCode gives for it and adds no rows.
                    ToastUtil.show(getActivity(), ErrorCode.getDescribe(orderV.status));
                }
            }

            @Override
            public void fail(String result, int status, String url) {
                ToastUtil.show(getActivity(), getString(R.string.badnetretry));
                // After five seconds, handler calls loadData(false), which repeats the same page.
                handler.sendEmptyMessageDelayed(Flag_LoadRetry, 5000);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what) {
                case Flag_LoadRetry: {
                    loadData(false);
                    break;
                }

                default: break;
            }
        }
    };
}

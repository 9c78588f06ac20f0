/*
 * Shows the user's coupons in a grid, loaded as pages from NetUrl.CouponsList, with a reminder
 * when there are none. initData wraps the coupon list in an adapter and asks loadData for a page
 * when the list is empty. loadData keeps one UrlConnection whose params carry the page index, and
 * its listener appends each page to the shared list and refreshes the adapter. A failed request
 * schedules a handler message that calls loadData again after 5 seconds. clean resets the list,
 * the parsed response and the connection, so the next load starts over.
 */
package com.quarevex.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alsano.adapter.CouponsAdapter;
import com.alsano.bean.CouponBean;
import com.alsano.bean.CouponBeanV;
import com.alsano.bean.EventBean;
import com.alsano.data.ErrorCode;
import com.alsano.data.NetUrl;
import com.alsano.interfas.RequestResult;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.MGridView;
import com.alsano.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：优惠券页面<br>
 */
public class CouponFragment extends BaseFragment {
    @BindView(R.id.fragment_personal_coupons_gridview)
    MGridView gridView;//优惠券列表
    @BindView(R.id.fragment_personal_coupons_textview_remind)
    TextView tvRemind;//无优惠券提示

    private List<CouponBean> listCoupons;//优惠券列表
    private CouponBeanV couponV;//优惠券数据结构
    private UrlConnection connection;//网络请求连接

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_coupons, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending retry so that loadData is not run after the fragment is destroyed.
        handler.removeMessages(Flag_LoadRetry);
    }

    @Override
    public void initWidget(View v) {


    }

    @Override
    public void initData() {
        // The list survives later initData calls, so the new adapter wraps the same list; only an
        // empty list asks for its page.
        if (listCoupons == null) {
            listCoupons = new ArrayList<>();
        }
        gridView.setAdapter(new CouponsAdapter(getActivity(), listCoupons));

        if (listCoupons.isEmpty()) loadData(false);
    }

    /**
     * 清除数据
     */
    public void clean() {
        // The list is null until initData has run; a fresh adapter over the cleared list empties
        // the grid.
        if (listCoupons != null) {
            listCoupons.clear();
            gridView.setAdapter(new CouponsAdapter(getActivity(), listCoupons));
        }
        couponV = null;
        if (connection != null) {
            connection.close();
        }
        // A new connection starts again from page 1.
        connection = null;
    }

    //获取数据异常的重置操作
    private final int Flag_LoadRetry = 0;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Flag_LoadRetry://获取数据异常的重置操作
                    loadData(false);
                    break;
            }
        }
    };

    /**
     * 获取用户的优惠券列表
     */
    private void loadData(boolean isAdd) {
        // There are three cases. With no connection yet, one is built. With an existing
        // connection, the load is skipped while its isExecuted is false or once the list holds
        // couponV.count items. Otherwise the same connection is used again. Example: count 0 and
        // an empty list give 0 >= 0, so the call returns and only re-shows the reminder.
        if (connection == null) {
            connection = new UrlConnection(getActivity(), NetUrl.CouponsList,
                    true);
        } else if (!connection.isExecuted || (couponV != null && listCoupons.size() >= couponV.count)) {
            if (couponV != null && couponV.count == 0) tvRemind.setVisibility(View.VISIBLE);
            return;
        }

        HashMap<String, String> mapParams = connection.getParams();
        // Empty params mean no page has been asked for yet, so page 1 with size 100 is set. After
        // that, isAdd moves to the next page and false repeats the current one, so a retry asks
        // for the same page. Example: pageIdx "1" with isAdd true becomes "2".
        if (!mapParams.isEmpty()) {
            int pageIdx;
            if (isAdd) {
                pageIdx = Integer.parseInt(mapParams.get("pageIdx")) + 1;
            } else {
                pageIdx = Integer.parseInt(mapParams.get("pageIdx"));
            }
            connection.putParams("pageIdx", String.valueOf(pageIdx));
        } else {
            connection.putParams("pageIdx", String.valueOf(1));
            connection.putParams("pageSize", String.valueOf(100));
        }

        connection.setRequestListener(new RequestResult() {
            @Override
            public void success(String result, String url) {
                couponV = JSON.parseObject(result, CouponBeanV.class);
                // The count is posted before the status check, so subscribers get it even when the
                // response reports an error status.
                EventBus.getDefault().post(new EventBean(65284, String.valueOf(couponV.count)));
                if (couponV.status != 2000) {
                    ToastUtil.show(getActivity(), ErrorCode.getDescribe(couponV.status));
                } else {
                    if (couponV.count > 0) {
                        listCoupons.addAll(couponV.data);
                        ((CouponsAdapter) gridView.getAdapter()).notifyDataSetChanged();
                    } else {
                        tvRemind.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(String sError, int iError, String url) {
                //网络错误
                ToastUtil.show(getActivity(), getString(R.string.badnetretry));

                // handleMessage turns Flag_LoadRetry into loadData(false) 5000 ms later.
                handler.sendEmptyMessageDelayed(Flag_LoadRetry, 5000);
            }
        });
    }

}

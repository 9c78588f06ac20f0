/*
 * Shows the user's coupons in a grid and pages them in from the coupon-list endpoint. initData
 * builds the list, adapter and client, then asks for page 1. Each successful page is appended to
 * the coupons list that the adapter reads, and another page is requested while fewer coupons than
 * the reported total are held. A failed request schedules refreshTask after five seconds; it sends
 * message 0 to handler, which asks again for pageRequest.pageIndex. onDestroy cancels the client
 * and removes any pending retry.
 */
package com.alsano.tv.ui.fragment.menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alsano.tv.R;
import com.alsano.tv.config.ApiUrls;
import com.alsano.tv.http.ApiClient;
import com.alsano.tv.http.ApiRequest;
import com.alsano.tv.ui.adapter.AdapterCoupons;
import com.alsano.tv.ui.net.callback.ResponseCallback;
import com.alsano.tv.event.EventMessage;
import com.alsano.tv.ui.net.bean.CouponsBean;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentCoupon extends BaseFragment {

    @BindView(R.id.fragment_menu_coupons_gv)
    GridView gvCoupons;
    @BindView(R.id.fragment_menu_remind)
    TextView tvRemind;
    @BindString(R.string.mcoupons)
    String sMcoupons;

    /**
     * The adapter reads this list, so pages are appended to it in place and notifyDataSetChanged
     * shows them; it is public, and initData keeps it if it was set beforehand.
     */
    public List<CouponsBean.DataBean> coupons;
    private AdapterCoupons adapter;

    private ApiClient apiClient;
    private ApiRequest pageRequest;

    private TextView titleView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_coupons, container, false);
    }

    @Override
    public void initWidget(View view) {
    }

    @Override
    public void initData() {
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        apiClient = new ApiClient(getActivity());
        adapter = new AdapterCoupons(getActivity(), coupons);
        gvCoupons.setAdapter(adapter);
        // When the grid loses focus, EventMessage(0) is posted on the default EventBus for other
        // subscribers.
        gvCoupons.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    EventBus.getDefault().post(new EventMessage(0));
                }
            }
        });
        loadPage(1);
    }

    /**
     * load page data
     */
    private void loadPage(final int page) {
        // The first call builds the request. Later calls proceed only when no request is in flight
        // and fewer coupons than the last reported total are held; otherwise they return.
        if (pageRequest == null) {
            pageRequest = new ApiRequest(ApiUrls.COUPON_LIST);
        } else if (!pageRequest.loading && coupons.size() < pageRequest.total) {
        } else {
            return;
        }
        pageRequest.put("pageIdx", page);
        pageRequest.put("pageSize", pageRequest.pageSize);
        // Set before sending so that a call made while the request runs returns early; both
        // callbacks clear it.
        pageRequest.loading = true;
        apiClient.send(pageRequest, new ResponseCallback() {
            @Override
            public void onSuccess(ApiRequest request, String response) {
                pageRequest.loading = false;
                CouponsBean bean = JSON.parseObject(response, CouponsBean.class);
                // A null data field shows the no-coupons reminder and leaves total and the list
                // unchanged.
                if (bean.data == null) {
                    tvRemind.setVisibility(View.VISIBLE);
                    tvRemind.setText(getResources().getString(R.string.nocoupons));
                } else {
                    pageRequest.total = bean.count;
                    if (coupons == null) {
                        coupons = new ArrayList<>();
                    }
                    coupons.addAll(bean.data);
                    showCount(pageRequest.total);
                    adapter.notifyDataSetChanged();
                    setTitleView(null);
                    // Loading was already cleared above, so this chained call passes the guard.
                    // For example, with total 25 and 10 coupons held, the page after pageIndex is
                    // requested at once.
                    if (coupons.size() < pageRequest.total) {
                        loadPage(pageRequest.pageIndex + 1);
                    }
                    // An empty result also posts EventMessage(3) after showing the reminder.
                    if (pageRequest.total == 0) {
                        tvRemind.setVisibility(View.VISIBLE);
                        tvRemind.setText(getResources().getString(R.string.nocoupons));
                        EventBus.getDefault().post(new EventMessage(3));
                    } else {
                        tvRemind.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(ApiRequest request, String response) {
                pageRequest.loading = false;
                ToastUtil.show(getActivity(), "网络不给力,正在重试");
                // The retry goes through refreshTask and handler message 0 after 5000 ms, and it
                // re-requests the current pageIndex.
                handler.postDelayed(refreshTask, 5000);
            }
        });
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is acted on, and only once a request exists.
            if (msg.what == 0 && pageRequest != null) {
                loadPage(pageRequest.pageIndex);
            }
        }
    };

    private Runnable refreshTask = new Runnable() {

        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * A count of 12 gives the coupons label followed by "(12)". Without a title view nothing is
     * written.
     */
    private void showCount(int count) {
        if (titleView!=null) {
            String s = getResources().getString(R.string.coupons) + "(" + count + ")";
            titleView.setText(s);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the client and removing refreshTask keeps responses and queued retries from
        // reaching the fragment after it is destroyed.
        apiClient.cancel();
        handler.removeCallbacks(refreshTask);
    }

}

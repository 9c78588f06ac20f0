/*
 * Shows the user's play history as one horizontal row of cards, loaded page by page from
 * NetUrl.WatchedList, and opens an item's details when it is clicked. initData creates a new list
 * and adapter and requests a page. Selecting an item near the end requests the next page, animates
 * the focused card and scrolls the row, and each loaded page widens the grid to fit every item. A
 * click fetches the item from NetUrl.HistoryInfo over a second connection and starts either
 * ImageActivity or PlayActivity, with isJump allowing one start per resume. Failed list loads
 * retry after 5 seconds through the handler.
 */
package com.quarevex.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;

import com.alibaba.fastjson.JSON;
import com.alsano.activity.ImageActivity;
import com.alsano.activity.PlayActivity;
import com.alsano.adapter.HistoryAdapter;
import com.alsano.bean.EventBean;
import com.alsano.bean.GoodItemBean;
import com.alsano.bean.HistoryPlayBean;
import com.alsano.bean.HistoryPlayBeanV;
import com.alsano.data.ErrorCode;
import com.alsano.data.NetUrl;
import com.alsano.interfas.RequestResult;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.AnimationListener;
import com.alsano.util.LogSwitch;
import com.alsano.util.ViewReset;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.MGridView;
import com.alsano.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description：播放记录详情界面<br>
 */
public class HistoryFragment extends BaseFragment {

    @BindView(R.id.fragment_personal_remind)
    TextView tvRemind;//无历史记录提示
    @BindView(R.id.fragment_personal_history_scrollview)
    HorizontalScrollView scrollView;
    @BindView(R.id.fragment_personal_history_griview)
    MGridView gridView;//播放记录列表

    private HistoryPlayBeanV historyPlayV;//播放记录
    private List<HistoryPlayBean> listHistoryPlay;//播放记录列表
    private UrlConnection connection;//播放记录网络请求
    private UrlConnection connectionHistory;//历史播放页面信息网络请求
    private AnimationListener animationListener;//动画控制类
    private View vLast;//之前点中的列表项
    private boolean isJump;//布尔值，控制只跳转一次界面
    private int itemWidth;//条目宽度
    /**
     * Holds the previously selected position, which is compared with the new one to tell which way
     * the selection moved.
     */
    private int lastIndex;//最后的条目位置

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

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_personal_history, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag here lets a click start a detail page again after returning to this
        // fragment.
        isJump = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        ToastUtil.close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(Flag_LoadRetry);
    }

    @Override
    public void initWidget(View v) {

    }

    @Override
    public void initData() {
        // A new list on each call starts the grid empty. loadData then requests the current page
        // of an existing connection, or page 1 for a new one.
        listHistoryPlay = new ArrayList<>();
        gridView.setAdapter(new HistoryAdapter(getActivity(), listHistoryPlay));
        // Every card is taken as 220 dp wide; the grid width and the scroll offsets are multiples
        // of this value in pixels.
        itemWidth = new ViewReset().dp2px(220);

        loadData(false);
    }

    /**
     * 清除数据
     */
    public void clean() {
        if (listHistoryPlay != null) {
            listHistoryPlay.clear();
            gridView.setAdapter(new HistoryAdapter(getActivity(), listHistoryPlay));
        }
        historyPlayV = null;
        if (connection != null) {
            connection.close();
        }
        // A new connection starts again from page 1.
        connection = null;
    }

    /*
        item被选中
     */
    @OnItemSelected(R.id.fragment_personal_history_griview)
    public void onItemSelected(View v, int position) {
        // Paging starts within five items of the end. Example: with 200 loaded items, selecting
        // position 195 calls loadData(true) for page 2. loadData itself skips the call while
        // isExecuted is false or once every counted item is loaded.
        if (position >= listHistoryPlay.size() - 5) {
            loadData(true);
        }

        if (animationListener == null) {
            animationListener = new AnimationListener(getActivity());
        }

        if (vLast != null) {
            animationListener.endAnimation(vLast);
        }
        vLast = v;
        animationListener.startAnimation(vLast);

        // The scroll offsets keep the selected card in view. Moving left puts it second from the
        // left edge, and moving right puts it third. Example: moving right to position 5 scrolls
        // to 3 * itemWidth, while positions 0 and 1 scroll to the start.
        if (position >= 2) {
            if (lastIndex > position) {
                scrollView.smoothScrollTo(itemWidth * (position - 1), 0);
            } else {
                scrollView.smoothScrollTo(itemWidth * (position - 2), 0);
            }
        } else {
            scrollView.smoothScrollTo(0, 0);
        }
        lastIndex = position;
    }


    /*
        item被点击
     */
    @OnItemClick(R.id.fragment_personal_history_griview)
    public void onItemClick(View v, int position) {
        // A click is taken only before the first detail request or when
        // connectionHistory.isExecuted is true; other clicks are ignored.
        if (connectionHistory == null || connectionHistory.isExecuted) {
            ToastUtil.show(getActivity(), getString(R.string.lookingfor));
            loadSelectedData(listHistoryPlay.get(position).productId);
        }
    }

    /**
     * 获取用户的播放记录
     */
    private void loadData(boolean isAdd) {
        // When a connection exists, the load is skipped while its isExecuted is false or once the
        // list holds historyPlayV.count items. A total of 0 re-shows the reminder.
        if (connection == null) {
            connection = new UrlConnection(getActivity(), NetUrl.WatchedList,
                    true);
        } else if (!connection.isExecuted || (historyPlayV != null && listHistoryPlay.size() >= historyPlayV.count)) {
            if (historyPlayV != null && historyPlayV.count == 0) tvRemind.setVisibility(View.VISIBLE);
            return;
        }

        HashMap<String, String> mapParams = connection.getParams();
        // A fresh connection starts at page 1 with 200 items per page. Later calls step pageIdx
        // forward when isAdd is true, or repeat it for a retry. Example: "2" stays "2" on a retry
        // and becomes "3" when paging.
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
            connection.putParams("pageSize", String.valueOf(200));
        }

        connection.setRequestListener(new RequestResult() {
            @Override
            public void success(String result, String url) {
                historyPlayV = JSON.parseObject(result, HistoryPlayBeanV.class);
                EventBus.getDefault().post(new EventBean(65283, String.valueOf(historyPlayV.count)));
                if (historyPlayV.status != 2000) {
                    ToastUtil.show(getActivity(), ErrorCode.getDescribe(historyPlayV.status));
                } else {
                    if (historyPlayV.count > 0) {
                        listHistoryPlay.addAll(historyPlayV.data);
                        // The grid gets one column per item and a width of itemWidth per item, so
                        // all cards lie in a single row inside the horizontal scroll view.
                        // Example: 3 items at 600 px each give a grid 1800 px wide with 3 columns.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gridView.getLayoutParams();
                        params.width = itemWidth * listHistoryPlay.size();
                        gridView.setLayoutParams(params);
                        gridView.setNumColumns(listHistoryPlay.size());
                        ((HistoryAdapter) gridView.getAdapter()).notifyDataSetChanged();
                    } else {
                        tvRemind.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void fail(String sError, int iError, String url) {
                //网络错误
                ToastUtil.show(getActivity(), getString(R.string.badnetretry));

                // handleMessage turns this message into loadData(false), retrying the same page
                // after 5000 ms.
                handler.sendEmptyMessageDelayed(Flag_LoadRetry, 5000);
            }
        });
    }

    /**
     * 获取历史播放的详细资料
     */
    private void loadSelectedData(final String productId) {
        // The detail connection is reused. A call made while its isExecuted is false returns
        // without setting the new productId.
        if (connectionHistory == null) {
            connectionHistory = new UrlConnection(getActivity(), NetUrl.HistoryInfo,
                    true);
        } else if (!connectionHistory.isExecuted) {
            return;
        }

        connectionHistory.putParams("productId", productId);
        connectionHistory.setRequestListener(new RequestResult() {
            @Override
            public void success(String result, String url) {
                LogSwitch.i(getClass().getSimpleName(), "setRequestListener", "Got Data");

                GoodItemBean goodItem = JSON.parseObject(result, GoodItemBean.class);
                if (goodItem.status != 2000) {
                    ToastUtil.show(getActivity(), ErrorCode.getDescribe(goodItem.status));
                } else {
                    // isJump stays true until onResume, so a second response arriving before this
                    // fragment resumes does not start another page.
                    if (!isJump) {
                        isJump = true;
                        Intent intent;
                        // Items without a video open ImageActivity with the item id; all others
                        // pass the whole response JSON to PlayActivity.
                        if (goodItem.video == null) {
                            intent = new Intent(getActivity(), ImageActivity.class);
                            intent.putExtra("Activity", String.valueOf(goodItem.id));
                        } else {
                            intent = new Intent(getActivity(), PlayActivity.class);
                            intent.putExtra("HistoryPlay", result);
                        }
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(getActivity(), getString(R.string.badnetretry));
            }
        });
    }
}

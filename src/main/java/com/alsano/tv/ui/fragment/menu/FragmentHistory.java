/*
 * Shows watch history as a single-row grid inside a horizontal scroll view and pages it in from
 * the watch-history endpoint. Clicking an item fetches that product's detail and hands it back to
 * the hosting activity. loadHistory appends each page to items, widens the grid and gives it one
 * column per item. selectItem marks and scrolls to the chosen view and asks for the next page near
 * the end. The grid's tag_view and tag_index tags hold the last selected view and position, which
 * the focus listener, restoreFocus and loadHistory read. Failed history requests retry after five
 * seconds through refreshTask and handler.
 */
package com.alsano.tv.ui.fragment.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.alsano.util.ViewReset;
import com.alsano.data.CollectBehavior;
import com.alibaba.fastjson.JSON;
import com.alsano.tv.R;
import com.alsano.tv.config.ApiUrls;
import com.alsano.tv.http.ApiClient;
import com.alsano.tv.http.ApiRequest;
import com.alsano.tv.ui.adapter.AdapterHistory;
import com.alsano.tv.ui.net.callback.ResponseCallback;
import com.alsano.tv.event.EventMessage;
import com.alsano.tv.ui.net.bean.WatchBean;
import com.alsano.widget.BaseFragment;
import com.alsano.widget.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FragmentHistory extends BaseFragment {

    @BindView(R.id.fragment_menu_history_hsv)
    HorizontalScrollView hsvGridView;
    @BindView(R.id.fragment_menu_history_layout_grid)
    LinearLayout layoutGrid;
    @BindView(R.id.fragment_menu_history_gv)
    GridView gvHistory;
    @BindView(R.id.fragment_menu_remind)
    TextView tvRemind;
    @BindString(R.string.mhistory)
    String sHistory;

    public List<WatchBean.DataBean> items;
    private AdapterHistory adapter;

    private ApiClient watchClient;
    private ApiRequest pageRequest;

    private ApiClient productClient;
    private ApiRequest productRequest;

    private TextView titleView;

    /**
     * Pixel width of one grid cell, from 230 dp. It is used both for the grid's width and for the
     * scroll offsets.
     */
    private int itemWidth;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        itemWidth = new ViewReset().dp2px(230);
        return inflater.inflate(R.layout.fragment_menu_history, container, false);
    }

    @Override
    public void initWidget(View view) {
        gvHistory.setNextFocusUpId(R.id.activity_menu_tv_history);
    }

    @Override
    public void initData() {
        // A left press inside the grid targets the grid itself, so focus does not move out to the
        // left.
        gvHistory.setNextFocusLeftId(R.id.fragment_menu_history_gv);
        watchClient = new ApiClient(getActivity());
        items = new ArrayList<>();
        adapter = new AdapterHistory(getActivity(), items);
        gvHistory.setAdapter(adapter);
        layoutGrid.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
        gvHistory.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss, EventMessage(0) is posted and the stored view is scaled back with
                // the selection cleared to -1. The tags are kept so that restoreFocus can reselect
                // the item.
                if (!hasFocus) {
                    EventBus.getDefault().post(new EventMessage(0));
                    View tag = (View) gvHistory.getTag(R.id.tag_view);
                    if (tag != null) {
                        tag.setScaleX(1.0F);
                        tag.setScaleY(1.0F);
                        gvHistory.setSelection(-1);
                    }
                }
            }
        });
        gvHistory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selection events are ignored until a response has reported a positive total.
                if (pageRequest == null || pageRequest.total <= 0) {
                    return;
                }
                selectItem(view, position, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        gvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(view, position, true);
            }
        });
        loadHistory(1);
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    /**
     * Whether the key is a left press while the first item is selected.
     */
    public boolean isLeftEdgeKey(int keyCode, KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT
                && gvHistory.getSelectedItemPosition() == 0;
    }

    /**
     * Refocuses the grid and reselects the stored view at its stored position, or -1 if no
     * position was stored. Nothing is reselected when no view was stored.
     */
    public void restoreFocus() {
        gvHistory.requestFocus();
        View tag = (View) gvHistory.getTag(R.id.tag_view);
        int position = gvHistory.getTag(R.id.tag_index) == null ? -1 : (int) gvHistory
                .getTag(R.id.tag_index);
        if (tag != null) {
            selectItem(tag, position, false);
        }
    }

    /**
     * Unselects and unscales the previously stored view, scales the new one to 1.1 and records it
     * in the tags. When play is true, it then fetches the item's product.
     */
    private void selectItem(View view, int position, boolean play) {
        scrollToPosition(position);
        View tag = (View) gvHistory.getTag(R.id.tag_view);
        if (tag != null) {
            tag.setSelected(false);
            tag.setScaleX(1.0F);
            tag.setScaleY(1.0F);
        }
        // Scale
        view.setScaleX(1.1F);
        view.setScaleY(1.1F);
        view.setSelected(true);
        view.setTag(R.id.tag_index, position);
        gvHistory.setTag(R.id.tag_view, view);
        gvHistory.setTag(R.id.tag_index, position);
        // Prefetches when the selection reaches the last held item. For example, with total 30 and
        // 20 items held, position 19 exceeds 18 and the page after pageIndex is requested.
        if (items.size() < pageRequest.total && position > items.size() - 2) {
            loadHistory(pageRequest.pageIndex + 1);
        }
        if (play) {
            playProduct(items.get(position).productId);
        }
    }

    /**
     * Positions 0 and 1 scroll to the start, because HorizontalScrollView clamps the negative x to
     * 0. The last held position scrolls to itemWidth*(position+1). Other positions scroll to
     * itemWidth*(position-1), so position 5 goes to 4*itemWidth and the item before it stays
     * visible.
     */
    private void scrollToPosition(int position) {
        gvHistory.setSelection(position);
        if (position <= 1) {
            hsvGridView.smoothScrollTo(-itemWidth, 0);
        } else if (position >= items.size() - 1) {
            hsvGridView.smoothScrollTo(itemWidth * (position + 1), 0);
        } else if (position >= 2) {
            hsvGridView.smoothScrollTo(itemWidth * (position - 1), 0);
        }
    }

    /**
     * A click made while a detail request is in flight is ignored. The request and client are
     * created on first use.
     */
    private void playProduct(String productId) {
        if (productRequest == null) {
            productRequest = new ApiRequest(ApiUrls.PRODUCT_DETAIL);
        } else if (productRequest.loading) {
            return;
        }
        productRequest.put("productId", productId);
        productRequest.put("pageSize", productRequest.pageSize);
        productRequest.loading = true;
        if (productClient == null) {
            productClient = new ApiClient(getActivity());
        }
        ToastUtil.show(getActivity(), "正在查找视频,请稍后");
        productClient.send(productRequest, new ResponseCallback() {
            @Override
            public void onSuccess(ApiRequest request, String response) {
                // A play event is recorded first. The raw response is then put under "ACTIVITY" in
                // the activity's own intent, returned with result code 0, and the activity
                // finishes.
                new CollectBehavior(getActivity()).init("event_play", "report", "3,1");
                ToastUtil.close();
                productRequest.loading = false;
                Intent intent = getActivity().getIntent();
                intent.putExtra("ACTIVITY", response);
                getActivity().setResult(0, intent);
                getActivity().finish();
            }

            @Override
            public void onFailure(ApiRequest request, String response) {
                // Failure only clears the flag and shows a toast; unlike history loading, nothing
                // is retried.
                productRequest.loading = false;
                ToastUtil.show(getActivity(), "网络不给力,请重试");
            }
        });
    }

    /**
     * load page data
     */
    private void loadHistory(final int pageIndex) {
        // After the first load, go ahead only when not loading and either no item has arrived yet
        // (a failed first page is retried) or fewer items than total are held.
        if (pageRequest == null) {
            pageRequest = new ApiRequest(ApiUrls.WATCH_HISTORY);
        } else if (!pageRequest.loading && (items.isEmpty() || items.size() < pageRequest.total)) {
        } else {
            return;
        }
        pageRequest.put("pageIdx", pageIndex);
        pageRequest.put("pageSize", pageRequest.pageSize);
        pageRequest.loading = true;
        watchClient.send(pageRequest, new ResponseCallback() {
            @Override
            public void onSuccess(ApiRequest request, String response) {
                pageRequest.loading = false;
                WatchBean bean = JSON.parseObject(response, WatchBean.class);
                // Total and the title count are updated from every response, even when data is
                // null.
                pageRequest.total = bean.count;
                showCount(pageRequest.total);
                if (bean.data != null) {
                    items.addAll(bean.data);
                    // The grid is laid out as one row. For example, 12 items at W pixels make a
                    // grid 12W wide with 12 columns inside the scroll view.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gvHistory.getLayoutParams();
                    lp.width = itemWidth * items.size();
                    gvHistory.setLayoutParams(lp);
                    gvHistory.setNumColumns(items.size());
                    adapter.notifyDataSetChanged();
                    // Reapplies the stored selection after the refresh, or -1 when none is stored.
                    gvHistory.setSelection(gvHistory.getTag(R.id.tag_index) == null ? -1 : (int) gvHistory.getTag(R.id.tag_index));
                }
                // A zero total shows the no-history reminder and posts EventMessage(2).
                if (pageRequest.total == 0) {
                    tvRemind.setVisibility(View.VISIBLE);
                    tvRemind.setText(getResources().getString(R.string.nohistory));
                    EventBus.getDefault().post(new EventMessage(2));
                } else {
                    tvRemind.setVisibility(View.GONE);
                }
                // Each response handled while pageIndex is 1 also posts EventMessage(0).
                if (pageRequest.pageIndex == 1) {
                    EventBus.getDefault().post(new EventMessage(0));
                }
            }

            @Override
            public void onFailure(ApiRequest request, String response) {
                pageRequest.loading = false;
                ToastUtil.show(getActivity(), "网络不给力,正在重试");
                // The retry runs refreshTask after 5000 ms; handler then re-requests the current
                // pageIndex through the guard above.
                handler.postDelayed(refreshTask, 5000);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 0 is handled, and only once a request exists.
            if (msg.what == 0 && pageRequest != null) {
                loadHistory(pageRequest.pageIndex);
            }
        }
    };

    private Runnable refreshTask = new Runnable() {

        public void run() {
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * A count of 7 gives the history label followed by "(7)". Without a title view nothing is
     * written.
     */
    private void showCount(int count) {
        if (titleView != null) {
            String s = getResources().getString(R.string.history) + "(" + count + ")";
            titleView.setText(s);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // productClient exists only after an item has been clicked, so it is cancelled only when
        // set; the retry task is removed so that it cannot run after destroy.
        if (productClient != null) {
            productClient.cancel();
        }
        watchClient.cancel();
        handler.removeCallbacks(refreshTask);
    }
}

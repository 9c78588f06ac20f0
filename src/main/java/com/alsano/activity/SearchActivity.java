/*
 * Runs a search screen: letters typed through an on-screen key grid or received as events build a
 * query in tvSearch, and each change schedules a search 500 ms later through a Handler, which
 * drops older pending requests. searchByKey reuses one UrlConnection whose params carry pageIdx,
 * pageSize and key, and fills listSearch, the list behind the goods grid adapter. An empty key
 * shows up to four hot items, a query with no hits shows a no-result message plus hot items, and
 * other queries show all results with a highlighted count. Selecting items near the end of the
 * grid loads the next page, and clicking an item opens ImageActivity or PlayActivity depending on
 * videoFlag.
 */
package com.alsano.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnItemClick;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alsano.adapter.SearchAdapter;
import com.alsano.adapter.SearchKeyAdapter;
import com.alsano.bean.EventBean;
import com.alsano.bean.SearchBean;
import com.alsano.bean.SearchBeanV;
import com.alsano.data.ErrorCode;
import com.alsano.data.NetUrl;
import com.alsano.interfas.RequestResult;
import com.alsano.net.UrlConnection;
import com.alsano.tv.R;
import com.alsano.util.AnimationListener;
import com.alsano.util.LogSwitch;
import com.alsano.widget.BaseActivity;
import com.alsano.widget.MGridView;
import com.alsano.widget.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*搜索页面*/
public class SearchActivity extends BaseActivity {

    @BindView(R.id.activity_search_textview_search) TextView tvSearch;
    @BindView(R.id.activity_search_gridview_key) GridView gvKey;
    @BindView(R.id.activity_search_gridview_goods) MGridView gvGoods;
    @BindView(R.id.activity_search_imageview_delete) ImageView ivDelete;
    @BindView(R.id.activity_search_textview_resultamount) TextView tvResultAmount;
    @BindView(R.id.activity_search_textview_hotsearch) TextView tvHotSearch;
    @BindView(R.id.activity_search_textview_resultsearch) TextView tvResultSearch;

    @BindArray(R.array.searchresult)
    String[] saSearchResult;
    @BindString(R.string.searchresultamount)
    String sResultAmount;


    /**
     * The activity itself, kept as a field so anonymous listeners and adapters can use it as their
     * Context.
     */
    private final Context context = this;
    private final String TAG=getClass().getSimpleName();
    /**
     * Message what-code for a pending search; handleMessage checks it and afterTextChanged removes
     * pending messages by it.
     */
    private final int Flag_Search = 0;
    private AnimationListener animationListener;
    /**
     * Last selected grid child, so its animation can be ended when another item is selected or the
     * grid loses focus.
     */
    private View vLastItem;
    /**
     * The same list instance is handed to SearchAdapter, so searchByKey changes it in place and
     * then notifies the adapter.
     */
    private List<SearchBean> listSearch;
    /**
     * Created on the first search and then reused, so its params keep the paging state between
     * calls.
     */
    private UrlConnection connection;
    /**
     * Last parsed response; its count caps load-more paging.
     */
    private SearchBeanV searchV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        setEventBusEnable(true);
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
    }

    @Override
    protected void initWidget() {

    }

    @Override
    protected void initData() {
        listSearch = new ArrayList<>();
        // Depends on gvGoods already being bound, since it is dereferenced here.
        gvGoods.setAdapter(new SearchAdapter(context, listSearch));
        Message msg = new Message();
        msg.what = Flag_Search;
        // An empty query is sent first, which searchByKey treats as a request for hot items.
        msg.obj = "";
        handler.sendMessageDelayed(msg, 500);
        addKeys();
    }

    /**
     * Runs on every edit because the binder forwards onTextChanged here.
     */
    @OnTextChanged(R.id.activity_search_textview_search)
    public void afterTextChanged(Editable s) {
        if (connection != null) {
            // Clearing params makes the next searchByKey start again at pageIdx 1 with pageSize 15
            // instead of continuing the old paging.
            connection.getParams().clear();
        }
        Message msg = new Message();
        msg.what = Flag_Search;
        msg.obj = tvSearch.getText().toString();
        // Removing the pending search first means fast typing only searches the latest text:
        // typing A then B within 500 ms sends one request for "AB".
        handler.removeMessages(Flag_Search);
        handler.sendMessageDelayed(msg, 500);
    }

    @OnFocusChange(R.id.activity_search_gridview_goods)
    public void onFocusChange(View v, boolean hasFocus) {
        // vLastItem is only set after animationListener is created in onItemSelected, so this
        // check also guarantees the listener exists.
        if(vLastItem!=null){
            if (hasFocus) {
                // When the grid regains focus, the previously selected item takes focus back and
                // its animation restarts.
                vLastItem.requestFocus();
                animationListener.startAnimation(vLastItem);
            } else {
                animationListener.endAnimation(vLastItem);
            }
        }
    }

    @OnItemSelected(R.id.activity_search_gridview_goods)
    public void onItemSelected(View v, int position) {
        if (animationListener == null) {
            animationListener = new AnimationListener(context);
        }
        if (vLastItem != null) {
            animationListener.endAnimation(vLastItem);
        }
        vLastItem = v;
        animationListener.startAnimation(v);
        // Loads the next page once the selection is within five of the end: with 15 items,
        // selecting position 10 gives 15 >= 15 and triggers it. The hot list shown for an empty
        // query never pages.
        if(tvSearch.getText().toString().length()>0 && (position+5)>=listSearch.size()){
            searchByKey(tvSearch.getText().toString(),true);
        }
    }


    @OnItemClick(R.id.activity_search_gridview_goods)
    public void OnItemClick(View v, int position) {
        SearchBean search = listSearch.get(position);
        // videoFlag 0 opens ImageActivity and 1 opens PlayActivity; other values do nothing. The
        // id goes under the "Activity" extra as a string.
        if (search.videoFlag == 0) {
            Intent intent = new Intent(context, ImageActivity.class);
            intent.putExtra("Activity", String.valueOf(search.id));
            startActivity(intent);
        }else if(search.videoFlag == 1){
            Intent intent = new Intent(context, PlayActivity.class);
            intent.putExtra("Activity", String.valueOf(search.id));
            startActivity(intent);
        }
    }

    @OnClick({R.id.activity_search_imageview_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_search_imageview_delete:
                String keys = tvSearch.getText().toString();
                // Removes the last character, so "AB1" becomes "AB"; empty text is left alone.
                // setText fires the text watcher, which schedules a new search.
                if (keys.length() > 0) {
                    keys = keys.substring(0, keys.length() - 1);
                    tvSearch.setText(keys);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        // Only events with this cmd value append their conent to the query; others are ignored.
        if(event.cmd==65281){
            tvSearch.setText(tvSearch.getText().toString() + event.conent);
        }
    }

    private void addKeys() {
        // Builds one key per character, 26 letters then 10 digits, giving 36 single-character
        // strings for the key grid.
        String keys = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        List<String> listKeys = new ArrayList<>();
        for (int i = 0; i < keys.length(); i++) {
            listKeys.add(keys.substring(i, i + 1));
        }
        gvKey.setAdapter(new SearchKeyAdapter(context, listKeys));
    }

    /*根据关键字查找视频*/
    private void searchByKey(String key,boolean isLoadMore) {
        // A load-more call returns while the current request has not executed, so pages are not
        // requested twice; a new search cancels that request instead.
        if (connection == null) {
            connection = new UrlConnection(NetUrl.Search, true);
        } else if (!connection.isExecuted) {
            if(isLoadMore){
                return;
            }else {
                connection.cancel();
            }
        }else if(isLoadMore && listSearch.size() >= searchV.count){
            return;
        }
        HashMap<String,String> mapParams=connection.getParams();

        // Empty params mean a fresh search starting at page 1 of 15; otherwise load-more advances
        // pageIdx, e.g. "2" becomes 3, and a plain search keeps the current page.
        if (!mapParams.isEmpty()) {
           int pageIdx=0;
            if(isLoadMore){
                pageIdx=Integer.parseInt(mapParams.get("pageIdx"))+1;
            }else{
                pageIdx=Integer.parseInt(mapParams.get("pageIdx"));
            }
            connection.putParams("pageIdx",String.valueOf(pageIdx));
        } else {
            connection.putParams("pageIdx","1");
            connection.putParams("pageSize","15");
        }
        // The key is sent lower-cased with the default locale, so typing "ABC" searches "abc".
        connection.putParams("key", key.toLowerCase(Locale.getDefault()));
        connection.setRequestListener(new RequestResult() {
            @Override
            public void success(String result,String url) {
                searchV = JSON.parseObject(result, SearchBeanV.class);
                // A non-2000 status only shows a toast; the response is still applied below.
                if (searchV.status != 2000) {
                    ToastUtil.show(context, ErrorCode.getDescribe(searchV.status));
                }
                // A new search replaces the list contents, while load-more appends to them.
                if(!isLoadMore){
                    listSearch.clear();
                    ((SearchAdapter) gvGoods.getAdapter()).notifyDataSetInvalidated();
                }
                if(key.equals("")) {
                    tvResultSearch.setVisibility(View.INVISIBLE);
                    tvHotSearch.setVisibility(View.VISIBLE);
                    tvResultAmount.setVisibility(View.INVISIBLE);
                    // Only the first four hot items are shown, and only when more than four come
                    // back; with four or fewer, none are added.
                    if(searchV.data!=null && searchV.data.size()>4){
                        listSearch.addAll(searchV.data.subList(0, 4));
                    }
                }else if(searchV.count == 0){
                    tvResultSearch.setVisibility(View.VISIBLE);
                    tvHotSearch.setVisibility(View.VISIBLE);
                    tvResultAmount.setVisibility(View.VISIBLE);
                    // The no-result message is the key placed between the two parts of the
                    // searchresult array.
                    tvResultSearch.setText(saSearchResult[0] + key + saSearchResult[1]);
                    if(searchV.data!=null && searchV.data.size()>4){
                        listSearch.addAll(searchV.data.subList(0, 4));
                    }
                    String amount=searchV.count + sResultAmount;
                    SpannableString spannable=new SpannableString(amount);
                    // Colors just the number: for count 37 the text begins "37",
                    // indexOf(sResultAmount) is 2, and the span covers 0 to 2.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fcdf00")),
                            0, amount.indexOf(sResultAmount), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvResultAmount.setText(spannable);
                }else {
                    tvHotSearch.setVisibility(View.GONE);
                    tvResultSearch.setVisibility(View.GONE);
                    listSearch.addAll(searchV.data);
                    tvResultAmount.setVisibility(View.VISIBLE);
                    String amount=searchV.count + sResultAmount;
                    SpannableString spannable=new SpannableString(amount);
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fcdf00")),
                            0, amount.indexOf(sResultAmount), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvResultAmount.setText(spannable);
                }
                ((SearchAdapter) gvGoods.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void fail(String sError, int iError, String url) {
                ToastUtil.show(context, getString(R.string.badnetretry));
            }
        });
    }

    //延迟执行搜索，界面销毁后不再执行
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Searches that arrive after the activity is destroyed are dropped, and any open toast
            // is closed.
            if (getSupportFragmentManager().isDestroyed()) {
                ToastUtil.close();
                LogSwitch.e(TAG,"页面已销毁!");
                return;
            }
            switch (msg.what) {
                case Flag_Search:
                    searchByKey(msg.obj.toString(),false);
                    break;
            }
        }
    };

}

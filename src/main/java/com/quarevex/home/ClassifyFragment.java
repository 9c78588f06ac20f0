/*
 * Shows a list of GoodDataBean in a grid through ClassifyAdapter. initWidget finds the grid and
 * sets its click handling, and initData attaches the adapter. setData may come before or after the
 * view exists, and listScrollToTop returns to the first item. A click opens ImageActivity when
 * videoFlag is 0, otherwise PlayActivity, with the goods id as a string extra under "Activity".
 */
package com.quarevex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alsano.activity.ImageActivity;
import com.alsano.activity.PlayActivity;
import com.alsano.adapter.ClassifyAdapter;
import com.alsano.bean.GoodDataBean;
import com.alsano.tv.R;
import com.alsano.widget.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类: the goods of one home tab in a grid; OK opens a goods without video in ImageActivity,
 * one with video in PlayActivity.
 */
public class ClassifyFragment extends BaseFragment {

    private GridView gridView;
    /**
     * Starts empty, so initData never builds the adapter from a null list.
     */
    private List<GoodDataBean> goods = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_classify, container, false);
    }

    @Override
    protected void initWidget(View view) {
        gridView = (GridView) view.findViewById(R.id.fragment_classify_gridview);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                // The position indexes the same list the current adapter was built from, because
                // every change to goods goes through a new adapter.
                GoodDataBean good = goods.get(position);
                Intent intent = new Intent(getActivity(), good.videoFlag == 0 ? ImageActivity.class : PlayActivity.class);
                intent.putExtra("Activity", String.valueOf(good.id));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        gridView.setAdapter(new ClassifyAdapter(getActivity(), goods));
    }

    /** Shows the tab's goods; null, before they arrive, shows none. */
    public void setData(List<GoodDataBean> data) {
        // Before the view exists the list is only stored, and initData builds the adapter from it
        // later; after that, a new adapter replaces the old one.
        goods = data == null ? new ArrayList<GoodDataBean>() : data;
        if (gridView != null) gridView.setAdapter(new ClassifyAdapter(getActivity(), goods));
    }

    public void listScrollToTop() {
        if (gridView != null) gridView.setSelection(0);
    }
}

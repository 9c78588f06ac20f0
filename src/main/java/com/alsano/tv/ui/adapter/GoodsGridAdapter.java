package com.alsano.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alsano.tv.R;
import com.alsano.tv.ui.widget.CustomBaseAdapter;
import com.alsano.util.ViewReset;
import com.bumptech.glide.Glide;

/**
 * The grids of the home popups: themes (MODE_THEME: name and image of each theme) or videos
 * (MODE_FIGHT: name and image of each video's goods). The selected cell is highlighted
 * (activated: the grid itself clears a cell's selected state while it has no focus).
 */
public class GoodsGridAdapter extends CustomBaseAdapter {

    public static final int MODE_THEME = 0;
    public static final int MODE_FIGHT = 1;

    private final Context context;
    private final JSONArray items;
    private final int mode;
    private int selectedPosition = -1;

    public GoodsGridAdapter(Context context, JSONArray items, int mode) {
        this.context = context;
        this.items = items == null ? new JSONArray() : items;
        this.mode = mode;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.getJSONObject(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_grid, parent, false);
            new ViewReset().setViewsSize(convertView);
        }
        JSONObject item = items.getJSONObject(position);
        if (mode == MODE_FIGHT) item = item.getJSONObject("goods");
        ((TextView) convertView.findViewById(R.id.item_goods_grid_tv_name)).setText(item.getString("name"));
        Glide.with(context).load(item.getString("image")).into((ImageView) convertView.findViewById(R.id.item_goods_grid_iv_image));
        convertView.setActivated(position == selectedPosition);
        return convertView;
    }
}

/*
 * Lists thumbnail urls as image cells loaded with Glide, showing a default picture until each
 * image arrives. setSelectedPosition marks one cell and redraws the list so that the mark moves.
 * The starting value of -1 marks no cell.
 */
package com.alsano.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alsano.tv.R;
import com.alsano.tv.ui.widget.CustomBaseAdapter;
import com.alsano.util.ViewReset;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The home screen's strip of goods thumbnails; the playing one is highlighted.
 */
public class VideoThumbAdapter extends CustomBaseAdapter {

    private final Context context;
    private final List<String> thumbs;
    private int selectedPosition = -1;

    public VideoThumbAdapter(Context context, List<String> thumbs) {
        this.context = context;
        this.thumbs = thumbs;
    }

    /**
     * Any position outside the list, -1 included, leaves every cell unselected.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return thumbs.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_video_thumb, parent, false);
            new ViewReset().setViewsSize(convertView);
        }
        // The placeholder also covers a reused cell while its new image loads, so the thumbnail it
        // showed before does not stay on screen.
        Glide.with(context).load(thumbs.get(position)).placeholder(R.drawable.ic_goodthumb_default)
                .into((ImageView) convertView.findViewById(R.id.item_video_thumb_iv));
        // The selected state is set on every bind, to true or false, because a reused cell may
        // still carry the state of the position it showed before.
        convertView.setSelected(position == selectedPosition);
        return convertView;
    }
}

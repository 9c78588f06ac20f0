/*
 * Renders albums as rows, each with a name and an MGridView filled by a fresh AlbumAdapter over
 * that album's goods. Clicking a grid cell opens ImageActivity or PlayActivity with the good's id.
 * Moving the selection calls the AnimationListener to end the animation on the old cell and start
 * it on the new one. The single vLastSelected field is shared by every row's grid, so selecting a
 * cell in one row ends the animation on the last selected cell, whichever row holds it.
 */
package com.alsano.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsano.activity.ImageActivity;
import com.alsano.activity.PlayActivity;
import com.alsano.bean.AlbumBean;
import com.alsano.tv.R;
import com.alsano.util.AnimationListener;
import com.alsano.util.ViewReset;
import com.alsano.widget.MGridView;

import java.util.List;

/**
 * Outer list of albums. Each row holds a title and a MGridView of that album's goods.
 */
public class HandpickAdapter extends BaseAdapter {
    private final Context context;
    private final List<AlbumBean> listHandpick;
    /**
     * Last selected cell across all grids of this adapter; null until the first selection.
     */
    private View vLastSelected;
    private AnimationListener animationListener;

    public HandpickAdapter(Context context, List<AlbumBean> listHandpick) {
        this.context = context;
        this.listHandpick = listHandpick;
        // One AnimationListener serves all rows and both of its calls.
        animationListener = new AnimationListener(context);
    }


    @Override
    public int getCount() {
        return listHandpick.size();
    }

    @Override
    public AlbumBean getItem(int position) {
        return listHandpick.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // A new row is bound once, and its holder is put in the tag for reuse by later getView
            // calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_handpick, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final AlbumBean handpick = getItem(position);
        holder.tvAlbumName.setText(handpick.name);
        // A new AlbumAdapter is set on every call, so a recycled row shows the current album's
        // goods rather than the goods of the album it last showed.
        holder.gridview.setAdapter(new AlbumAdapter(context, handpick.data));
        // Listeners are replaced on each call and capture the final handpick of this row; the
        // inner position is the cell index in the grid and shadows the row position.
        holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // videoFlag 0 opens ImageActivity and any other value opens PlayActivity; the
                // "Activity" extra carries the id as a string, so id 42 is sent as "42".
                if (handpick.data.get(position).videoFlag == 0) {
                    Intent intent = new Intent(context, ImageActivity.class);
                    intent.putExtra("Activity", "" + handpick.data.get(position).id);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, PlayActivity.class);
                    intent.putExtra("Activity", "" + handpick.data.get(position).id);
                    context.startActivity(intent);
                }
            }
        });
        holder.gridview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ending the animation on the previous cell before starting it on the new one
                // keeps this adapter animating one cell at a time.
                if (vLastSelected != null) {
                    animationListener.endAnimation(vLastSelected);
                }
                vLastSelected = view;
                animationListener.startAnimation(vLastSelected);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_handpick_textview_albumname)
        TextView tvAlbumName;
        @BindView(R.id.item_handpick_gridview)
        MGridView gridview;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
            new ViewReset().setViewsSize(view);
        }
    }
}

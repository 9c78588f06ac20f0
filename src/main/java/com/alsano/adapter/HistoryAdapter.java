/*
 * Shows a list of HistoryPlayBean entries as rows. getView inflates item_history only when no
 * recycled row is given, stores a ViewHolder in the row's tag, and reuses that tag on later calls.
 * It then fills the thumbnail, name, price and time from the bean at that position. The list given
 * to the constructor is read directly on each call, so its current size and order are what the
 * list shows.
 */
package com.alsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsano.bean.HistoryPlayBean;
import com.alsano.net.LoadImage;
import com.alsano.tv.R;
import com.alsano.util.ViewReset;

import java.text.DecimalFormat;
import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<HistoryPlayBean> listHistory;

    /**
     * The pattern "#0.00" keeps at least one integer digit and exactly two decimals: 5 becomes
     * "5.00" and 0.5 becomes "0.50".
     */
    private DecimalFormat priceFormat;

    public HistoryAdapter(Context context, List<HistoryPlayBean> listHistory) {
        this.context = context;
        this.listHistory = listHistory;
        priceFormat = new DecimalFormat("#0.00");
    }

    @Override
    public int getCount() {
        return listHistory.size();
    }

    @Override
    public HistoryPlayBean getItem(int position) {
        return listHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it does not stay with an entry if the list changes
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag, so inflating and binding happen
        // once per row view, not once per position.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HistoryPlayBean bean = getItem(position);
        // A new LoadImage is made for each row shown, and 5.0F is passed to showImage unchanged.
        LoadImage li = new LoadImage(context);
        li.showImage(bean.goodsImg, holder.ivThumb, 5.0F);
        // Name and description share one line, joined by a tab.
        holder.tvName.setText(bean.goodsName + "\t" + bean.goodsDesc);
        String strPrice = "￥" + priceFormat.format(bean.goodsPrice);
        holder.tvPrice.setText(strPrice);
        holder.tvTime.setText(bean.viewTime);
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_history_imageview_thumb)
        ImageView ivThumb;
        @BindView(R.id.item_history_imageview_video)
        ImageView ivVideo;
        @BindView(R.id.item_history_tv_name)
        TextView tvName;
        @BindView(R.id.item_history_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_history_tv_time)
        TextView tvTime;

        /**
         * Binds the annotated fields first, then passes the whole row to ViewReset.setViewsSize.
         */
        private ViewHolder(View v) {
            ButterKnife.bind(this, v);
            new ViewReset().setViewsSize(v);
        }
    }
}

/*
 * Turns a list of watch-history records into list rows, each with a rounded thumbnail, a goods
 * name, a price and a view time. Rows are inflated and scaled once. They are then reused through
 * the holder stored in the view's tag, and every call rewrites all four views from the bean at
 * that position. Positions double as item ids and index straight into the given list.
 */
package com.alsano.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsano.widget.GlideRound;
import com.alsano.util.ViewReset;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.ui.net.bean.WatchBean;
import com.alsano.tv.ui.widget.CustomBaseAdapter;

import java.util.List;

public class AdapterHistory extends CustomBaseAdapter {

    private final Context context;
    private final List<WatchBean.DataBean> data;

    public AdapterHistory(Context context, List<WatchBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    public WatchBean.DataBean getBean(int pos) {
        return data.get(pos);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WatchBean.DataBean bean = getBean(position);
        ViewHolder holder;
        // Only a newly inflated row is created, scaled and tagged. A recycled convertView already
        // has its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_history, parent, false);
            holder = new ViewHolder(convertView);
            ViewReset helper = new ViewReset();
            helper.setViewsSize(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image is loaded from goodsImg with a loading placeholder and a rounded transform of
        // radius 5. Loading into the same ImageView replaces any earlier request for that view, so
        // a recycled row does not keep the previous thumbnail.
        Glide.with(context).load(bean.goodsImg).placeholder(R.drawable.bg_loading_default)
                .bitmapTransform(new GlideRound(context, 5)).into(holder.ivThumb);
        holder.tvName.setText(bean.goodsName);
        // The price is shown as the raw field after a yen sign, without the two-decimal formatting
        // used in the order rows.
        holder.tvPrice.setText("￥" + bean.goodsPrice);
        holder.tvTime.setText(bean.viewTime);

        return convertView;
    }

    /**
     * The holder caches the four child views so reuse skips the lookups. Its package-visible
     * fields are set by the matching view binder.
     */
    class ViewHolder {

        @BindView(R.id.item_history_iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.item_history_tv_name)
        TextView tvName;
        @BindView(R.id.item_history_tv_price)
        TextView tvPrice;
        @BindView(R.id.item_history_tv_time)
        TextView tvTime;

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

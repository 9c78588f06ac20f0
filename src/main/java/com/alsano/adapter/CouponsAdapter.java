/*
 * Shows a list of CouponBean as item_coupons rows. Each row has a price image chosen from four
 * drawables and a state badge. getView reuses the ViewHolder from a recycled row's tag, or
 * inflates and binds one, then picks the price image from coupon.price and the badge from
 * coupon.status. The price formatter is created in the constructor, but getView never uses it.
 */
package com.alsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsano.bean.CouponBean;
import com.alsano.tv.R;
import com.alsano.util.ViewReset;

import java.text.DecimalFormat;
import java.util.List;

public class CouponsAdapter extends BaseAdapter {
    private final Context context;
    private final List<CouponBean> listHistory;
    private DecimalFormat dfPrice;


    public CouponsAdapter(Context context, List<CouponBean> listHistory) {
        this.context = context;
        this.listHistory = listHistory;
        // The "#0.00" pattern gives two fixed decimals, for example 5 formats as "5.00".
        dfPrice = new DecimalFormat("#0.00");
    }

    @Override
    public int getCount() {
        // The list is held by reference, so its current size is reported on every call.
        return listHistory.size();
    }

    @Override
    public CouponBean getItem(int position) {
        return listHistory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids are not stable across reordering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is fetched before the view is resolved; getItem throws for a position outside
        // the list.
        CouponBean coupon = getItem(position);
        ViewHolder holder;
        // Inflates and binds only when no recycled row is offered; otherwise the holder stored in
        // the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupons, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Artwork is chosen by exact float equality against 10, 20, 30 or 50. Any other price
        // clears the image, so a recycled row shows no earlier artwork.
        if (coupon.price == 10.0f) {
            holder.ivPrice.setImageResource(R.drawable.ic_coupon_10);
        } else if (coupon.price == 20.0f) {
            holder.ivPrice.setImageResource(R.drawable.ic_coupon_20);
        } else if (coupon.price == 30.0f) {
            holder.ivPrice.setImageResource(R.drawable.ic_coupon_30);
        } else if (coupon.price == 50.0f) {
            holder.ivPrice.setImageResource(R.drawable.ic_coupon_50);
        } else {
            holder.ivPrice.setImageDrawable(null);
        }

        // Status 0 hides the badge, 1 shows the used image and 2 shows the invalid image; only
        // these three values change the badge.
        if (coupon.status == 0) {
            holder.ivState.setVisibility(View.GONE);
        } else if (coupon.status == 1) {
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(R.drawable.ic_coupon_used);
        } else if (coupon.status == 2) {
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(R.drawable.ic_coupon_invalid);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_coupons_iv_price)
        ImageView ivPrice;
        @BindView(R.id.item_coupons_iv_state)
        ImageView ivState;

        private ViewHolder(View view) {
            // Fields are bound before setViewsSize runs on the inflated view.
            ButterKnife.bind(this, view);
            new ViewReset().setViewsSize(view);
        }
    }
}

/*
 * Adapts a list of coupon records into reusable rows, each showing a price badge and an optional
 * state badge. getCount, getItem and getView all index the same list, so positions line up with
 * list order. getView inflates and scales a row only when no recycled view is given. It stores the
 * holder in the view's tag and fetches it from there on reuse. The holder's image fields are
 * filled by the matching view binder.
 */
package com.alsano.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsano.util.ViewReset;
import com.alsano.tv.R;
import com.alsano.tv.ui.net.bean.CouponsBean;
import com.alsano.tv.ui.widget.CustomBaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterCoupons extends CustomBaseAdapter {

    private final Context context;
    /**
     * The list is kept by reference, not copied, so the caller's changes to it are what getCount
     * and getView see next.
     */
    private final List<CouponsBean.DataBean> data;
    private DecimalFormat priceFormat;

    public AdapterCoupons(Context context, List<CouponsBean.DataBean> data) {
        this.context = context;
        this.data = data;
        priceFormat = new DecimalFormat("##0.00");
    }

    public CouponsBean.DataBean getBean(int pos) {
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
        // The id is just the position, so it does not follow a coupon when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CouponsBean.DataBean bean = getBean(position);
        ViewHolder holder;
        // A new row is inflated without attaching it to parent. It is scaled by ViewReset once, so
        // recycled rows are not scaled again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_coupons, parent, false);
            holder = new ViewHolder(convertView);
            ViewReset helper = new ViewReset();
            helper.setViewsSize(convertView);
            // The tag is the only link from a recycled view back to its holder. The else branch's
            // cast relies on it.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only prices 10, 20, 30 and 50 have a badge. Any other price clears the image, so a
        // recycled row shows no earlier badge.
        if (bean.price == 10){
            holder.ivPrice.setImageResource(R.drawable.ic_coupon_10);
        } else if (bean.price == 20){
            holder.ivPrice.setImageResource(R.drawable.ic_coupon_20);
        } else if (bean.price == 30){
            holder.ivPrice.setImageResource(R.drawable.ic_coupon_30);
        } else if (bean.price == 50){
            holder.ivPrice.setImageResource(R.drawable.ic_coupon_50);
        } else {
            holder.ivPrice.setImageDrawable(null);
        }

        // A status of 0 hides the state badge. A status of 1 shows the ic_coupon_used drawable and
        // a status of 2 shows ic_coupon_invalid, making the badge visible again in case a recycled
        // row hid it.
        if (bean.status == 0){
            holder.ivState.setVisibility(View.GONE);
        } else if (bean.status == 1){
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(R.drawable.ic_coupon_used);
        } else if (bean.status == 2){
            holder.ivState.setVisibility(View.VISIBLE);
            holder.ivState.setImageResource(R.drawable.ic_coupon_invalid);
        }

        return convertView;
    }

    /**
     * The fields are package-visible so the binder in this package can assign and null them.
     */
    class ViewHolder {

        @BindView(R.id.item_coupons_iv_price)
        ImageView ivPrice;
        @BindView(R.id.item_coupons_iv_state)
        ImageView ivState;

        private ViewHolder(View view) {
            // bind() looks the views up inside the given row view and assigns both image fields
            // before the constructor returns.
            ButterKnife.bind(this, view);
        }
    }
}

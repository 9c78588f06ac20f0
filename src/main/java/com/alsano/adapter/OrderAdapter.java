/*
 * Shows a list of OrderBean orders as rows. getView reuses the ViewHolder kept in a recycled row's
 * tag, or inflates item_order and makes one. It then fills the goods, buyer, order number and date
 * from the bean. Two parts depend on bean.status. A status label comes from OrderBean.OrderState,
 * and the shipping block shows only for status 7 and above. Every view whose visibility changes is
 * set in both branches, so a recycled row never keeps the last order's state.
 */
package com.alsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsano.bean.OrderBean;
import com.alsano.net.LoadImage;
import com.alsano.tv.R;
import com.alsano.util.ViewReset;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

    private final Context context;
    private final List<OrderBean> listOrders;

    /**
     * The pattern "#0.00" always gives two decimals: a price of 12 shows as "¥12.00".
     */
    private DecimalFormat dfPrice;

    public OrderAdapter(Context context, List<OrderBean> listOrders) {
        this.context = context;
        this.listOrders = listOrders;
        dfPrice = new DecimalFormat("#0.00");
    }

    @Override
    public int getCount() {
        return listOrders.size();
    }

    @Override
    public OrderBean getItem(int position) {
        return listOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is read before the holder is found. Neither step uses the other, so the order
        // does not matter.
        OrderBean bean = getItem(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A new LoadImage is made for each row, and 5.0F is passed to showImage unchanged.
        new LoadImage(context).showImage(bean.goodsImg, holder.ivThumb, 5.0F);
        holder.tvGoodName.setText(bean.goodsName);
        // The count gets an "x" prefix: a count of 3 shows as "x3".
        holder.tvGoodAmount.setText("x" + bean.count);
        holder.tvGoodPrice.setText("¥" + dfPrice.format(bean.price));
        holder.tvAddress.setText(bean.address);
        // The buyer name is followed by a tab and the literal "(收)" suffix.
        holder.tvUser.setText(bean.name + "\t(收)");
        holder.tvMobile.setText("电话:" + bean.mobile);
        holder.tvCode.setText("订单编号:" + bean.code);
        holder.tvDate.setText("日期:" + bean.createTime);
        // 发货提示
        holder.tvOkToSend.setEnabled(false);
        // A status with no entry in OrderState hides the label entirely; a status with an entry
        // shows that text.
        if (OrderBean.OrderState.get(bean.status) != null) {
            holder.tvOkToSend.setVisibility(View.VISIBLE);
            holder.tvOkToSend.setText(OrderBean.OrderState.get(bean.status));
        } else {
            holder.tvOkToSend.setVisibility(View.GONE);
        }
        // 物流信息
        if (bean.status >= 7) { // 已发货
            holder.layoutLeast.setVisibility(View.VISIBLE);
            // kdName and kdCode must not be null here, since length() is called on them. An empty
            // value hides only its own line.
            if (bean.kdName.length() > 0) {
                holder.tvExpCompany.setVisibility(View.VISIBLE);
                holder.tvExpCompany.setText("快递公司:" + bean.kdName);
            } else {
                holder.tvExpCompany.setVisibility(View.GONE);
            }
            if (bean.kdCode.length() > 0) {
                holder.tvExpNo.setVisibility(View.VISIBLE);
                holder.tvExpNo.setText("运单号:" + bean.kdCode);
            } else {
                holder.tvExpNo.setVisibility(View.GONE);
            }

            // Date and message are set with no check, so empty values show as blank lines inside
            // the visible block.
            holder.tvGoodDate.setText(bean.kdTime);
            holder.tvGoodMsg.setText(bean.kdInfo);
        } else {    // 未发货
            // Hiding the container also hides any shipping text left from an earlier order in a
            // recycled row, without clearing it.
            holder.layoutLeast.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_order_iv_goodthumb)
        ImageView ivThumb;
        @BindView(R.id.item_order_tv_goodname)
        TextView tvGoodName;
        @BindView(R.id.item_order_tv_goodamount)
        TextView tvGoodAmount;
        @BindView(R.id.item_order_tv_goodprice)
        TextView tvGoodPrice;
        @BindView(R.id.item_order_tv_address)
        TextView tvAddress;
        @BindView(R.id.item_order_tv_user)
        TextView tvUser;
        @BindView(R.id.item_order_tv_mobile)
        TextView tvMobile;
        @BindView(R.id.item_order_tv_orderid)
        TextView tvCode;
        @BindView(R.id.item_order_tv_date)
        TextView tvDate;
        @BindView(R.id.item_order_iv_oktosend)
        TextView tvOkToSend;
        @BindView(R.id.item_order_layout_least)
        LinearLayout layoutLeast;
        @BindView(R.id.item_order_tv_good_date)
        TextView tvGoodDate;
        @BindView(R.id.item_order_tv_good_expresscompany)
        TextView tvExpCompany;
        @BindView(R.id.item_order_tv_good_expressno)
        TextView tvExpNo;
        @BindView(R.id.item_order_tv_good_msg)
        TextView tvGoodMsg;

        /**
         * Binds the annotated fields first, then passes the whole row to ViewReset.setViewsSize.
         */
        private ViewHolder(View v) {
            ButterKnife.bind(this, v);
            new ViewReset().setViewsSize(v);
        }
    }
}

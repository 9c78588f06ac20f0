/*
 * Renders order records as list rows that show goods, delivery contact, order code and date. Each
 * row also has a status-driven action label and, for later statuses, a logistics block. Every
 * getView call rewrites each view it touches from the bean at that position. This includes
 * visibility and enabled state, so recycled rows do not carry over earlier states. Rows are
 * inflated and scaled only when no convertView is given, and their holder is kept in the view's
 * tag.
 */
package com.alsano.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsano.widget.GlideRound;
import com.alsano.util.ViewReset;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.ui.net.bean.OrderBean;
import com.alsano.tv.ui.widget.CustomBaseAdapter;

import java.text.DecimalFormat;
import java.util.List;

public class AdapterOrder extends CustomBaseAdapter {

    private final Context context;
    private final List<OrderBean.DataBean> data;
    /**
     * The pattern "##0.00" always prints at least one integer digit and exactly two decimals. For
     * example, 5 becomes "5.00", 0.5 becomes "0.50" and 1234.5 becomes "1234.50", with no grouping
     * separators.
     */
    private DecimalFormat priceFormat;

    public AdapterOrder(Context context, List<OrderBean.DataBean> data) {
        this.context = context;
        this.data = data;
        priceFormat = new DecimalFormat("##0.00");
    }

    public OrderBean.DataBean getBean(int pos) {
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

        OrderBean.DataBean bean = getBean(position);
        ViewHolder holder;
        // A fresh row is inflated without attaching it, scaled once by ViewReset, and tagged with
        // its holder for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
            holder = new ViewHolder(convertView);
            ViewReset helper = new ViewReset();
            helper.setViewsSize(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Glide.with(context).load(bean.goodsImg).placeholder(R.drawable.bg_loading_default)
                .bitmapTransform(new GlideRound(context, 5)).into(holder.ivThumb);
        holder.tvGoodName.setText(bean.goodsName);
        // The count is shown after an "x" prefix, so a count of 3 displays as "x3".
        holder.tvGoodAmount.setText("x" + bean.count);
        // The price passes through priceFormat. For example, 12.5 is shown as "¥12.50".
        holder.tvGoodPrice.setText("¥" + priceFormat.format(bean.price));
        holder.tvAddress.setText(bean.address);
        // The tab separates the recipient name from the fixed receiver marker that follows it.
        holder.tvUser.setText(bean.name + "\t(收)");
        holder.tvMobile.setText("电话:" + bean.mobile);
        holder.tvCode.setText("订单编号:" + bean.code);
        holder.tvDate.setText("日期:" + bean.createTime);

        // The action view can be enabled only for status 1. Every other status disables it.
        if (bean.status == 1){
            // This gives whole minutes until timeFlag, with integer division truncating toward
            // zero. For example, timeFlag 10 minutes ahead gives 600000 ms, then 600 s, then 10
            // minutes, so the view is enabled. At 3 minutes ahead the result is 3, so it is
            // disabled. A timeFlag in the past gives zero or less, which also disables it.
            long timeInterval = (bean.timeFlag - System.currentTimeMillis()) / 1000 / 60;
            // A timeFlag of 0 enables the view no matter what the computed interval is.
            if (bean.timeFlag == 0 || timeInterval > 5){
                holder.tvOkToSend.setEnabled(true);
            } else {
                holder.tvOkToSend.setEnabled(false);
            }
        } else {
            holder.tvOkToSend.setEnabled(false);
        }

        // The label text comes from OrderBean.OrderState keyed by status. A status with no entry
        // hides the view entirely instead of showing stale text.
        if (OrderBean.OrderState.get(bean.status) != null){
            holder.tvOkToSend.setVisibility(View.VISIBLE);
            holder.tvOkToSend.setText(OrderBean.OrderState.get(bean.status));
        } else {
            holder.tvOkToSend.setVisibility(View.GONE);
        }

        // The logistics block is shown for statuses 7 and above. Each of its courier lines is
        // hidden when its text is empty.
        if (bean.status >= 7){
            holder.layoutLeast.setVisibility(View.VISIBLE);
            // kdName and kdCode are read with length(), so both must be non-null for these
            // statuses.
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
            // Date and info are set without an empty check, so they can show empty text while the
            // block stays visible.
            holder.tvGoodDate.setText(bean.kdTime);
            holder.tvGoodMsg.setText(bean.kdInfo);
        } else {
            // Hiding the whole container covers its four children, so their text is left as it
            // was.
            holder.layoutLeast.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * The holder keeps the fifteen child views of an order row. Its package-visible fields are
     * assigned and cleared by the matching view binder.
     */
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

        private ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

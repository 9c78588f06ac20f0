/*
 * Fills item_classifydetail cells from a list of GoodDataBean, one cell per element. Each getView
 * either inflates and binds a new ViewHolder or reuses the holder stored in the recycled view's
 * tag. It then sets the product image, name and formatted price, and shows or hides the video
 * marker. Values written to recycled views are always overwritten, so no earlier item's data
 * survives.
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

import com.alsano.bean.GoodDataBean;
import com.alsano.net.LoadImage;
import com.alsano.tv.R;
import com.alsano.util.ViewReset;

import java.text.DecimalFormat;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodDataBean> listClassify;
    private DecimalFormat formatPrice;
    private int imageRound;


    public ClassifyAdapter(Context context, List<GoodDataBean> listClassify) {
        this.context = context;
        this.listClassify = listClassify;
        formatPrice = new DecimalFormat("#0.00");
        // Handed to LoadImage.showImage along with each product image.
        imageRound = 5;
    }

    @Override
    public int getCount() {
        // The count comes from the held list on every call, so elements added to or removed from
        // that list are reflected at the next layout pass.
        return listClassify.size();
    }

    @Override
    public GoodDataBean getItem(int position) {
        return listClassify.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids do not stay with an element when the list changes
        // order.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation with attachToRoot false lets the parent's layout params apply while the
        // ListView or GridView adds the view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_classifydetail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodDataBean classify = getItem(position);
        new LoadImage(context).showImage(classify.goods.image, holder.ivProduct, imageRound);
        holder.tvName.setText(classify.goods.name);
        // DecimalFormat rounds to two places, half-even by default, so a price of 3.14159 shows as
        // ¥3.14 and 7 shows as ¥7.00.
        holder.tvPrice.setText("¥" + formatPrice.format(classify.goods.getPrice()));
        // Both branches set visibility, so a recycled cell never keeps the marker state of its
        // previous item.
        if (classify.videoFlag == 1) {
            holder.ivVideo.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideo.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_classifydetail_imageview_product)
        ImageView ivProduct;
        @BindView(R.id.item_classifydetail_textview_name)
        TextView tvName;
        @BindView(R.id.item_classifydetail_textview_price)
        TextView tvPrice;
        @BindView(R.id.item_classifydetail_imageview_video)
        ImageView ivVideo;
        @BindView(R.id.item_classifydetail_imageview_cover)
        ImageView ivCover;

        private ViewHolder(View view) {
            new ViewReset().setViewsSize(view);
            ButterKnife.bind(this, view);
        }

    }
}

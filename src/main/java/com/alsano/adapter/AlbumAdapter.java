/*
 * Adapts a list of GoodDataBean to grid cells built from the item_classifydetail layout. getView
 * inflates a cell only when no recycled view is offered and keeps the bound ViewHolder in that
 * view's tag. It then fills the image, name, video marker and price from the item at that
 * position. The list reference is stored as given, so getCount and getItem always read its current
 * contents.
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

public class AlbumAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodDataBean> listClassify;
    private DecimalFormat formatPrice;
    private int imageRound;


    public AlbumAdapter(Context context, List<GoodDataBean> listClassify) {
        this.context = context;
        this.listClassify = listClassify;
        formatPrice = new DecimalFormat("#0.00");
        // Passed unchanged as the third argument of LoadImage.showImage for every cell.
        imageRound = 5;
    }

    @Override
    public int getCount() {
        return listClassify.size();
    }

    @Override
    public GoodDataBean getItem(int position) {
        return listClassify.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled cell; the new holder is put in the tag so
        // later recycles reach it through getTag.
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
        // The marker shows only for videoFlag 1 and is hidden for any other value, which also
        // resets a recycled cell.
        holder.ivVideo.setVisibility(classify.videoFlag == 1 ? View.VISIBLE : View.GONE);
        // "#0.00" keeps at least one integer digit and exactly two decimals, so a price of 12.5
        // shows as ¥12.50 and 0.5 shows as ¥0.50.
        holder.tvPrice.setText("¥" + formatPrice.format(classify.goods.getPrice()));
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

/*
 * Supplies image rows for a list of DvbBean items to an Android list or grid view. getView
 * inflates item_channel only when it is given no recycled view. It then builds a ViewHolder that
 * resizes the row and binds its image views, and stores that holder in the view's tag so later
 * recycled calls fetch it back instead of searching again. Each call then fills the product image
 * from the bean at that position and picks the image source by type.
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

import com.alsano.bean.DvbBean;
import com.alsano.net.LoadImage;
import com.alsano.tv.R;
import com.alsano.util.ViewReset;

import java.text.DecimalFormat;
import java.util.List;

public class DvbAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * The list is kept by reference, so changes the caller makes to it show up once the view is
	 * told that the data changed.
	 */
	private final List<DvbBean> listClassify;
	private DecimalFormat formatPrice;
	private int imageRound;

	public DvbAdapter(Context context, List<DvbBean> listClassify) {
		this.context = context;
		this.listClassify = listClassify;
		this.formatPrice = new DecimalFormat("#0.00");
	}

	@Override
	public int getCount() {
		return listClassify.size();
	}

	@Override
	public DvbBean getItem(int position) {
		return listClassify.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an item's id changes when the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_channel, parent, false);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		DvbBean product = getItem(position);
		// Type 1 shows its own image and type 4 shows the logo of its dvb item, which must be
		// non-null. Any other type, including the default 0, disables the row and clears its image.
		if(product.type == 1) {
			convertView.setEnabled(true);
			new LoadImage(context).showImage(product.image, viewHolder.ivProduct, imageRound);
		} else if(product.type == 4) {
			convertView.setEnabled(true);
			new LoadImage(context).showImage(product.dvb.logo, viewHolder.ivProduct, imageRound);
		} else {
			convertView.setEnabled(false);
			// Clearing is needed because a recycled view may still hold the previous row's image.
			viewHolder.ivProduct.setImageDrawable(null);
		}
		return convertView;
	}
	
	class ViewHolder {
        @BindView(R.id.item_channel_imageview_product)
        ImageView ivProduct;
        @BindView(R.id.item_channel_imageview_cover)
        ImageView ivCover;

        private ViewHolder(View view) {
            new ViewReset().setViewsSize(view);
            ButterKnife.bind(this, view);
        }
    }
}

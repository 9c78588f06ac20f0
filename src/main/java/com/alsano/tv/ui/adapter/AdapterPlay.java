/*
 * Shows a list of video entries as rows of a rounded goods thumbnail and goods name, both read
 * from each entry's nested goods object. Positions index straight into the given list and double
 * as item ids. A row is inflated only when there is no recycled view. Its holder scales it with
 * the adapter's shared ViewReset and binds the two views, and the view's tag carries that holder
 * to later reuse.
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
import com.alsano.tv.ui.net.bean.VideoInfoBean;
import com.alsano.tv.ui.widget.CustomBaseAdapter;

import java.util.List;

public class AdapterPlay extends CustomBaseAdapter {

    private final Context context;
    private final List<VideoInfoBean.DataBean> data;
    /**
     * The field is read by the inner ViewHolder constructor, which runs only for newly inflated
     * rows.
     */
    private ViewReset viewHelper;

    public AdapterPlay(Context context, List<VideoInfoBean.DataBean> data) {
        this.context = context;
        this.data = data;
        // One ViewReset is created per adapter and shared by every row the holders scale.
        viewHelper = new ViewReset();
    }

    public VideoInfoBean.DataBean getBean(int pos) {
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

        VideoInfoBean.DataBean bean = getBean(position);
        ViewHolder holder;
        // Scaling is left to the ViewHolder constructor here, so it runs once for each inflated
        // row and not on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_videos, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each entry must have a non-null goods object. The image loads without a fade, which
        // keeps a recycled row from animating in the new thumbnail.
        Glide.with(context).load(bean.goods.image).placeholder(R.drawable.ic_loading_logo).dontAnimate()
                .transform(new GlideRound(context, 5)).into(holder.ivThumb);
        holder.tvGoodName.setText(bean.goods.name);

        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.item_videos_iv_thumb)
        ImageView ivThumb;
        @BindView(R.id.item_videos_tv_goodname)
        TextView tvGoodName;

        private ViewHolder(View view) {
            // The row is scaled before its views are looked up. Both steps act on the same
            // inflated view passed in from getView.
            viewHelper.setViewsSize(view);
            ButterKnife.bind(this, view);
        }
    }
}

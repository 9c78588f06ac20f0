/*
 * Shows SearchBean results as rows. A result is either a goods item or another kind, told apart by
 * whether bean.goods is null. getView reuses the ViewHolder in a recycled row's tag, or inflates
 * item_search. It then fills image, name, price and video marker from whichever branch applies.
 * Both branches set all four views, so a recycled row keeps nothing from the last result.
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

import com.alsano.bean.SearchBean;
import com.alsano.net.LoadImage;
import com.alsano.tv.R;
import com.alsano.util.ViewReset;

import java.text.DecimalFormat;
import java.util.List;

public class SearchAdapter extends BaseAdapter {

    private final Context context;
    private final List<SearchBean> listSearch;

    /**
     * The pattern "#0.00" gives two decimals: a price of 8.5 shows as "¥8.50".
     */
    private DecimalFormat formatPrice;

    public SearchAdapter(Context context, List<SearchBean> listSearch) {
        this.context = context;
        this.listSearch = listSearch;
        formatPrice = new DecimalFormat("#0.00");
    }

    @Override
    public int getCount() {
        return listSearch.size();
    }

    @Override
    public SearchBean getItem(int position) {
        return listSearch.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Inflating and binding happen only for a new row view; a recycled one already holds its
        // holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        SearchBean bean = getItem(position);

        // Goods results take their image, name and price from the nested goods object, through
        // getPrice() rather than a field.
        if (bean.goods != null) { // 商品
            // The value from ViewReset.dp2px(5) is passed on to showImage.
            new LoadImage(context).showImage(bean.goods.image, holder.ivProduct, new ViewReset().dp2px(5));
            holder.tvName.setText(bean.goods.name);
            holder.tvPrice.setText("¥" + formatPrice.format(bean.goods.getPrice()));
            // A videoFlag of 0 hides the video marker; any other value, including negative ones,
            // shows it.
            holder.ivVideo.setVisibility(bean.videoFlag == 0 ? View.GONE : View.VISIBLE);
        } else {
            // Results that are not goods use the bean's own imageUrl and name.
            new LoadImage(context).showImage(bean.imageUrl, holder.ivProduct, new ViewReset().dp2px(5));
            holder.tvName.setText(bean.name);
            // The price is set to empty text, not hidden, so a recycled goods row's price does not
            // stay on screen.
            holder.tvPrice.setText("");
            // For results that are not goods the video marker is always shown.
            holder.ivVideo.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.item_search_imageview_product)
        ImageView ivProduct;
        @BindView(R.id.item_search_textview_name)
        TextView tvName;
        @BindView(R.id.item_search_textview_price)
        TextView tvPrice;
        @BindView(R.id.item_search_imageview_video)
        ImageView ivVideo;

        /**
         * Unlike the other holders here, it sizes the row with ViewReset.setViewsSize before
         * binding the fields.
         */
        private ViewHolder(View v) {
            new ViewReset().setViewsSize(v);
            ButterKnife.bind(this, v);
        }
    }
}

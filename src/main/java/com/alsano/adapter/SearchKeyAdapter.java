/*
 * Fills a list or grid with one text key per string in keys. A click on a key posts an EventBean
 * of kind Page_Search_Key, carrying that key's string, on the default EventBus, so the search
 * screen learns of it without holding the adapter. Rows are reused: a new row is inflated and
 * resized once, and every getView call sets its text and listener again.
 */
package com.alsano.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alsano.bean.EventBean;
import com.alsano.tv.R;
import com.alsano.util.ViewReset;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * The search screen's keys; pressing one sends its letter to the screen as an EventBean.
 */
public class SearchKeyAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> keys;

    public SearchKeyAdapter(Context context, List<String> keys) {
        this.context = context;
        this.keys = keys;
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public String getItem(int position) {
        return keys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_searchkey, parent, false);
            // ViewReset resizes only a freshly inflated row; a reused row keeps the size it was
            // given then.
            new ViewReset().setViewsSize(convertView);
        }
        TextView key = (TextView) convertView.findViewById(R.id.item_searchkey_textview_key);
        key.setText(keys.get(position));
        // The listener is replaced on each bind, so a reused row posts the key of its current
        // position, not the key it showed first.
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EventBean(EventBean.Page_Search_Key, keys.get(position)));
            }
        });
        return convertView;
    }
}

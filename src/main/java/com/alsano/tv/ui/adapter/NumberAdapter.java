/*
 * Supplies the twelve keys of a keypad as text cells, with each key's position in KEYS as its id.
 * The page can therefore tell the digits from the two action keys by position alone.
 */
package com.alsano.tv.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsano.tv.R;
import com.alsano.tv.ui.widget.CustomBaseAdapter;
import com.alsano.util.ViewReset;

/**
 * The order page's keypad: 1 to 9, 0, delete and buy, three to a row. The selected key's
 * highlight (item_number_tv_no_bg) is shown by the page.
 */
public class NumberAdapter extends CustomBaseAdapter {

    /**
     * The order fixes the positions: 0 to 8 hold 1 to 9, 9 holds 0, 10 holds 删除 and 11 holds 购买.
     * Anything that reads keys by position must follow this order.
     */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "删除", "购买"};
    private final Context context;

    public NumberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return KEYS.length;
    }

    @Override
    public Object getItem(int position) {
        return KEYS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_number, parent, false);
            // Only a newly inflated cell is resized; a reused cell just gets its new text.
            new ViewReset().setViewsSize(convertView);
        }
        ((TextView) convertView.findViewById(R.id.item_number_tv_no)).setText(KEYS[position]);
        return convertView;
    }
}

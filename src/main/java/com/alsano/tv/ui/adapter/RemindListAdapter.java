/*
 * Shows each entry of items as one line of text: the entry's "msg" value, with the first place its
 * "light" value appears colored yellow. The inflated layout's root is itself the TextView that
 * receives the text.
 */
package com.alsano.tv.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsano.tv.R;
import com.alsano.tv.ui.widget.CustomBaseAdapter;
import com.alsano.util.ViewReset;

import java.util.List;
import java.util.Map;

/**
 * The "who just joined" lines of the home panels: each "msg" with its "light" part (the
 * joiner's name) highlighted.
 */
public class RemindListAdapter extends CustomBaseAdapter {

    private final Context context;
    private final List<Map<String, String>> items;

    public RemindListAdapter(Context context, List<Map<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_remind, parent, false);
            new ViewReset().setViewsSize(convertView);
        }
        // String.valueOf turns a missing "msg" into the text "null" instead of failing.
        String msg = String.valueOf(items.get(position).get("msg"));
        String light = items.get(position).get("light");
        SpannableString text = new SpannableString(msg);
        // Without "light", or when "light" is not found in the message, start is -1 and the line
        // is shown plain. Example: msg "xy won", light "xy" gives start 0, and the span covers 0
        // to 2.
        int start = light == null ? -1 : msg.indexOf(light);
        if (start >= 0) {
            // Only the first match is colored, and the exclusive flags keep the color from
            // spreading to text inserted at either edge of the span.
            text.setSpan(new ForegroundColorSpan(Color.YELLOW), start, start + light.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) convertView).setText(text);
        return convertView;
    }
}

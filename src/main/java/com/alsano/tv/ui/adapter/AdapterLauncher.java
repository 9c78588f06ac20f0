/*
 * Builds the rows of a launcher list. Each section entry becomes one row, and the section's type
 * picks the layout: types 1 to 4 show three image tiles and type 5 shows one. getView inflates or
 * recycles a row, hides all five layouts, shows the one for the section's type, and fills each
 * tile in one of two ways. A tile with content gets a Glide image and a click handler, and a tile
 * without content gets a sold-out badge. A click records behaviour events and then, by the tile's
 * own type, opens the player, looks up a product before opening the player, or opens the web
 * activity. The list given to the constructor is kept by reference, and getView may append empty
 * tiles to it.
 */
package com.alsano.tv.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsano.widget.GlideRound;
import com.alsano.util.ViewReset;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.alsano.tv.R;
import com.alsano.tv.http.ApiClient;
import com.alsano.tv.http.ApiRequest;
import com.alsano.data.CollectBehavior;
import com.alsano.tv.config.ApiUrls;
import com.alsano.tv.ui.act.ActPlay;
import com.alsano.tv.ui.act.ActWeb;
import com.alsano.tv.ui.net.callback.LauncherListener;
import com.alsano.tv.ui.net.callback.ResponseCallback;
import com.alsano.tv.ui.net.bean.LauncherBean;
import com.alsano.tv.ui.net.bean.SelectedBean;
import com.alsano.tv.ui.widget.CustomBaseAdapter;
import com.alsano.widget.ToastUtil;

import java.util.List;

/**
 * Positions in this adapter are section indexes, one row per section, not tile indexes.
 */
public class AdapterLauncher extends CustomBaseAdapter {

    /**
     * Click handlers and the product lookup cast this to Activity to start activities for a
     * result, so it must be an Activity.
     */
    private final Context context;
    /**
     * Same list object the caller passed in. Changes made by the caller and the padding added in
     * getView are visible on both sides.
     */
    private final List<LauncherBean.DataBean> items;

    private ApiClient task;
    /**
     * Created on the first product lookup and reused after that. Its loading flag makes later
     * lookups return early while one is still pending.
     */
    private ApiRequest request;
    /**
     * Last product response parsed in checkProduct. It is replaced on every successful lookup.
     */
    private SelectedBean selected;

    /**
     * May be null. Focus events on the last row are then dropped.
     */
    private LauncherListener listener;

    // Index of the item across all sections: type 5 sections hold one item, the others three
    private int getFlatPosition(int sectionIndex, LauncherBean.DataBean.ItemBean item) {
        // Counts the tiles of all earlier sections. For sections of types [1, 5, 2] and
        // sectionIndex 2, the count is 3 + 1 = 4. The item at index 1 of that section then gives 4
        // + 1 = 5.
        int itemCount = 0;
        for (int i = 0; i < sectionIndex; i++) {
            if (items.get(i).type == 5) {
                itemCount += 1;
            } else {
                itemCount += 3;
            }
        }
        // List.indexOf returns -1 when the item is not in this section's list, which makes the
        // result one less than the count alone.
        return itemCount + items.get(sectionIndex).item.indexOf(item);
    }

    /**
     * The list is stored as given and is not copied.
     */
    public AdapterLauncher(Context c, List<LauncherBean.DataBean> items) {
        super();
        context = c;
        this.items = items;
    }

    public LauncherBean.DataBean getDataBean(int position) {
        // Position is a section index. A value outside the list throws from List.get.
        return items.get(position);
    }

    public void setListener(LauncherListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getDataBean(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position is used as its id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LauncherBean.DataBean item = getDataBean(position);

        ViewHolder vh;
        // A new row is inflated only when there is no view to recycle. The holder is then created
        // once and kept in the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_launcher, parent, false);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            // A recycled row still holds the previous section's state, which is why every step
            // below sets both the filled and the empty case.
            vh = (ViewHolder) convertView.getTag();
        }

        // A recycled row may still show a layout of a different type, so all five are hidden
        // before one is shown again.
        hideAllLayouts(vh);
        // Any exception while binding ends up in the catch below. The row is then returned as far
        // as binding got.
        try {
            // Types 1 to 4 need three items. A shorter list gets empty slots, shown as sold out.
            while (item.type >= 1 && item.type <= 4 && item.item.size() < 3) {
                // The new entries go into the shared list, so padding happens once per section and
                // stays. For example, a type 3 section with one tile gets two more and then has
                // exactly three.
                item.item.add(item.new ItemBean());
            }
            // Each tile follows one pattern. If content is present, the remind view shows the
            // loading logo and the image is loaded with rounded corners of 3 and gets a click
            // handler for its slot. Otherwise the remind view shows the sold-out badge, and the
            // image loses its handler and is hidden.
            if (item.type == 1) {
                vh.layoutType1.setVisibility(View.VISIBLE);

                LauncherBean.DataBean.ItemBean item1 = item.item.get(0);
                if (item1.content != null && item1.content.length() != 0) {
                    vh.ivType1_1R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType1_1.setVisibility(View.VISIBLE);
                    // dontAnimate makes the loaded image replace the placeholder without a fade.
                    // GlideRound is the rounding transform, created with the context and a radius
                    // argument of 3.
                    Glide.with(context).load(item1.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType1_1);
                    // The slot index 0 to 2 is passed along and reported 1-based in the click
                    // event.
                    ItemClickListener icl = new ItemClickListener(item, item1, position, 0);
                    vh.ivType1_1.setOnClickListener(icl);
                } else {
                    vh.ivType1_1R.setImageResource(R.drawable.ic_launcher_sellover);
                    // The handler is removed because a recycled tile could otherwise still open
                    // the item of an earlier section.
                    vh.ivType1_1.setOnClickListener(null);
                    // Only this tile also drops its drawable. The other empty tiles are just
                    // hidden, and a GONE view is not drawn either way.
                    vh.ivType1_1.setImageResource(0);
                    vh.ivType1_1.setVisibility(View.GONE);
                }

                LauncherBean.DataBean.ItemBean item2 = item.item.get(1);
                if (item2.content != null && item2.content.length() != 0) {
                    vh.ivType1_2R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType1_2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item2.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType1_2);
                    ItemClickListener icl = new ItemClickListener(item, item2, position, 1);
                    vh.ivType1_2.setOnClickListener(icl);
                } else {
                    vh.ivType1_2R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType1_2.setOnClickListener(null);
                    vh.ivType1_2.setVisibility(View.GONE);
                }

                LauncherBean.DataBean.ItemBean item3 = item.item.get(2);
                if (item3.content != null && item3.content.length() != 0) {
                    vh.ivType1_3R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType1_3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item3.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType1_3);
                    ItemClickListener icl = new ItemClickListener(item, item3, position, 2);
                    vh.ivType1_3.setOnClickListener(icl);
                } else {
                    vh.ivType1_3R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType1_3.setOnClickListener(null);
                    vh.ivType1_3.setVisibility(View.GONE);
                }

            } else if (item.type == 2) {
                vh.layoutType2.setVisibility(View.VISIBLE);

                LauncherBean.DataBean.ItemBean item1 = item.item.get(0);
                if (item1.content != null && item1.content.length() != 0) {
                    vh.ivType2_1R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType2_1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item1.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType2_1);
                    ItemClickListener icl = new ItemClickListener(item, item1, position, 0);
                    vh.ivType2_1.setOnClickListener(icl);
                } else {
                    vh.ivType2_1R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType2_1.setOnClickListener(null);
                    vh.ivType2_1.setVisibility(View.GONE);
                }

                LauncherBean.DataBean.ItemBean item2 = item.item.get(1);
                if (item2.content != null && item2.content.length() != 0) {
                    vh.ivType2_2R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType2_2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item2.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType2_2);
                    ItemClickListener icl = new ItemClickListener(item, item2, position, 1);
                    vh.ivType2_2.setOnClickListener(icl);
                } else {
                    vh.ivType2_2R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType2_2.setOnClickListener(null);
                    vh.ivType2_2.setVisibility(View.GONE);
                }

                LauncherBean.DataBean.ItemBean item3 = item.item.get(2);
                if (item3.content != null && item3.content.length() != 0) {
                    vh.ivType2_3R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType2_3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item3.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType2_3);
                    ItemClickListener icl = new ItemClickListener(item, item3, position, 2);
                    vh.ivType2_3.setOnClickListener(icl);
                } else {
                    vh.ivType2_3R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType2_3.setOnClickListener(null);
                    vh.ivType2_3.setVisibility(View.GONE);
                }

            } else if (item.type == 3) {
                vh.layoutType3.setVisibility(View.VISIBLE);

                LauncherBean.DataBean.ItemBean item1 = item.item.get(0);
                if (item1.content != null && item1.content.length() != 0) {
                    vh.ivType3_1R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType3_1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item1.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType3_1);
                    ItemClickListener icl = new ItemClickListener(item, item1, position, 0);
                    vh.ivType3_1.setOnClickListener(icl);
                } else {
                    vh.ivType3_1R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType3_1.setOnClickListener(null);
                    vh.ivType3_1.setVisibility(View.GONE);
                }

                LauncherBean.DataBean.ItemBean item2 = item.item.get(1);
                if (item2.content != null && item2.content.length() != 0) {
                    vh.ivType3_2R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType3_2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item2.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType3_2);
                    ItemClickListener icl = new ItemClickListener(item, item2, position, 1);
                    vh.ivType3_2.setOnClickListener(icl);
                } else {
                    vh.ivType3_2R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType3_2.setOnClickListener(null);
                    vh.ivType3_2.setVisibility(View.GONE);
                }

                LauncherBean.DataBean.ItemBean item3 = item.item.get(2);
                if (item3.content != null && item3.content.length() != 0) {
                    vh.ivType3_3R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType3_3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item3.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType3_3);
                    ItemClickListener icl = new ItemClickListener(item, item3, position, 2);
                    vh.ivType3_3.setOnClickListener(icl);
                } else {
                    vh.ivType3_3R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType3_3.setOnClickListener(null);
                    vh.ivType3_3.setVisibility(View.GONE);
                }

            } else if (item.type == 4) {
                vh.layoutType4.setVisibility(View.VISIBLE);

                LauncherBean.DataBean.ItemBean item1 = item.item.get(0);
                if (item1.content != null && item1.content.length() != 0) {
                    vh.ivType4_1R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType4_1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item1.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType4_1);
                    ItemClickListener icl = new ItemClickListener(item, item1, position, 0);
                    vh.ivType4_1.setOnClickListener(icl);
                } else {
                    vh.ivType4_1R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType4_1.setOnClickListener(null);
                    vh.ivType4_1.setVisibility(View.GONE);
                }

                LauncherBean.DataBean.ItemBean item2 = item.item.get(1);
                if (item2.content != null && item2.content.length() != 0) {
                    vh.ivType4_2R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType4_2.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item2.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType4_2);
                    ItemClickListener icl = new ItemClickListener(item, item2, position, 1);
                    vh.ivType4_2.setOnClickListener(icl);
                } else {
                    vh.ivType4_2R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType4_2.setOnClickListener(null);
                    vh.ivType4_2.setVisibility(View.GONE);
                }

                LauncherBean.DataBean.ItemBean item3 = item.item.get(2);
                if (item3.content != null && item3.content.length() != 0) {
                    vh.ivType4_3R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType4_3.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item3.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType4_3);
                    ItemClickListener icl = new ItemClickListener(item, item3, position, 2);
                    vh.ivType4_3.setOnClickListener(icl);
                } else {
                    vh.ivType4_3R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType4_3.setOnClickListener(null);
                    vh.ivType4_3.setVisibility(View.GONE);
                }

            } else if (item.type == 5) {
                vh.layoutType5.setVisibility(View.VISIBLE);

                LauncherBean.DataBean.ItemBean item1 = item.item.get(0);
                if (item1.content != null && item1.content.length() != 0) {
                    vh.ivType5_1R.setImageResource(R.drawable.ic_loading_logo);
                    vh.ivType5_1.setVisibility(View.VISIBLE);
                    Glide.with(context).load(item1.images).dontAnimate().transform(new GlideRound(context, 3)).into(vh.ivType5_1);
                    ItemClickListener icl = new ItemClickListener(item, item1, position, 0);
                    vh.ivType5_1.setOnClickListener(icl);
                } else {
                    vh.ivType5_1R.setImageResource(R.drawable.ic_launcher_sellover);
                    vh.ivType5_1.setOnClickListener(null);
                    vh.ivType5_1.setVisibility(View.GONE);
                }
            }

            // Views of the last row notify the listener when they gain focus; a recycled row
            // bound to another position has its listeners cleared.
            View.OnFocusChangeListener rowFocusListener = position == items.size() - 1 ? focusListener : null;
            // The listener is set on every layout and tile, not only the visible ones, so a
            // recycled row never keeps the last-row listener under another layout.
            vh.layoutType1.setOnFocusChangeListener(rowFocusListener);
            vh.ivType1_1.setOnFocusChangeListener(rowFocusListener);
            vh.ivType1_2.setOnFocusChangeListener(rowFocusListener);
            vh.ivType1_3.setOnFocusChangeListener(rowFocusListener);

            vh.layoutType2.setOnFocusChangeListener(rowFocusListener);
            vh.ivType2_1.setOnFocusChangeListener(rowFocusListener);
            vh.ivType2_2.setOnFocusChangeListener(rowFocusListener);
            vh.ivType2_3.setOnFocusChangeListener(rowFocusListener);

            vh.layoutType3.setOnFocusChangeListener(rowFocusListener);
            vh.ivType3_1.setOnFocusChangeListener(rowFocusListener);
            vh.ivType3_2.setOnFocusChangeListener(rowFocusListener);
            vh.ivType3_3.setOnFocusChangeListener(rowFocusListener);

            vh.layoutType4.setOnFocusChangeListener(rowFocusListener);
            vh.ivType4_1.setOnFocusChangeListener(rowFocusListener);
            vh.ivType4_2.setOnFocusChangeListener(rowFocusListener);
            vh.ivType4_3.setOnFocusChangeListener(rowFocusListener);

            vh.layoutType5.setOnFocusChangeListener(rowFocusListener);
            vh.ivType5_1.setOnFocusChangeListener(rowFocusListener);
        } catch (Exception e) {

        }
        // Returned even when binding threw, so the list always gets a view for this position.
        return convertView;
    }

    /**
     * Shared by all views of the last row. It reacts only when a view gains focus and then calls
     * onItemFocus(false). Losing focus does nothing.
     */
    private View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (listener != null) {
                    listener.onItemFocus(false);
                }
            }
        }
    };

    /**
     * Holds the views of one inflated row. It is created once per inflated view and reused
     * whenever that view is recycled.
     */
    class ViewHolder {

        @BindView(R.id.item_launcher_layout_type_1)
        LinearLayout layoutType1;

        @BindView(R.id.item_launcher_layout_type_2)
        LinearLayout layoutType2;

        @BindView(R.id.item_launcher_layout_type_3)
        LinearLayout layoutType3;

        @BindView(R.id.item_launcher_layout_type_4)
        LinearLayout layoutType4;

        /**
         * The only layout declared as RelativeLayout. The four three-tile layouts are
         * LinearLayouts.
         */
        @BindView(R.id.item_launcher_layout_type_5)
        RelativeLayout layoutType5;

        @BindView(R.id.item_launcher_iv_type1_1)
        ImageView ivType1_1;

        /**
         * Each remind view is paired with the tile just above it. getView gives it the loading
         * logo when the tile has content and the sold-out badge when it does not.
         */
        @BindView(R.id.item_launcher_iv_type1_1_remind)
        ImageView ivType1_1R;

        @BindView(R.id.item_launcher_iv_type1_2)
        ImageView ivType1_2;

        @BindView(R.id.item_launcher_iv_type1_2_remind)
        ImageView ivType1_2R;

        @BindView(R.id.item_launcher_iv_type1_3)
        ImageView ivType1_3;

        @BindView(R.id.item_launcher_iv_type1_3_remind)
        ImageView ivType1_3R;

        @BindView(R.id.item_launcher_iv_type2_1)
        ImageView ivType2_1;

        @BindView(R.id.item_launcher_iv_type2_1_remind)
        ImageView ivType2_1R;

        @BindView(R.id.item_launcher_iv_type2_2)
        ImageView ivType2_2;

        @BindView(R.id.item_launcher_iv_type2_2_remind)
        ImageView ivType2_2R;

        @BindView(R.id.item_launcher_iv_type2_3)
        ImageView ivType2_3;

        @BindView(R.id.item_launcher_iv_type2_3_remind)
        ImageView ivType2_3R;

        @BindView(R.id.item_launcher_iv_type3_1)
        ImageView ivType3_1;

        @BindView(R.id.item_launcher_iv_type3_1_remind)
        ImageView ivType3_1R;

        @BindView(R.id.item_launcher_iv_type3_2)
        ImageView ivType3_2;

        @BindView(R.id.item_launcher_iv_type3_2_remind)
        ImageView ivType3_2R;

        @BindView(R.id.item_launcher_iv_type3_3)
        ImageView ivType3_3;

        @BindView(R.id.item_launcher_iv_type3_3_remind)
        ImageView ivType3_3R;

        @BindView(R.id.item_launcher_iv_type4_1)
        ImageView ivType4_1;

        @BindView(R.id.item_launcher_iv_type4_1_remind)
        ImageView ivType4_1R;

        @BindView(R.id.item_launcher_iv_type4_2)
        ImageView ivType4_2;

        @BindView(R.id.item_launcher_iv_type4_2_remind)
        ImageView ivType4_2R;

        @BindView(R.id.item_launcher_iv_type4_3)
        ImageView ivType4_3;

        @BindView(R.id.item_launcher_iv_type4_3_remind)
        ImageView ivType4_3R;

        @BindView(R.id.item_launcher_iv_type5_1)
        ImageView ivType5_1;

        @BindView(R.id.item_launcher_iv_type5_1_remind)
        ImageView ivType5_1R;

        private ViewHolder(View view) {
            // Binding runs first, so every view field is set before it is used. ViewReset then
            // resizes the inflated view once here, not again on each recycle.
            ButterKnife.bind(this, view);
            new ViewReset().setViewsSize(view);
        }
    }

    /**
     * Only the five section layouts are hidden here. The tiles inside them keep their state until
     * getView sets it again.
     */
    private void hideAllLayouts(ViewHolder vh) {
        vh.layoutType1.setVisibility(View.GONE);
        vh.layoutType2.setVisibility(View.GONE);
        vh.layoutType3.setVisibility(View.GONE);
        vh.layoutType4.setVisibility(View.GONE);
        vh.layoutType5.setVisibility(View.GONE);
    }

    private void checkProduct(final String id, final boolean play) {
        if (task != null) {
            task.cancel();
            task = new ApiClient(context);
        }

        // The request is created lazily the first time. While it is marked loading, a second click
        // returns at once and sends nothing.
        if (request == null) {
            request = new ApiRequest(ApiUrls.PRODUCT_DETAIL_URL);
        } else if (request.loading) {
            return;
        }
        // The same request object receives the product id on every call, so each lookup reuses it
        // with the latest id.
        request.addParam("productId", id);
        request.addParam("pageSize", request.pageSize);
        // The flag is set before sending. Both callbacks clear it, and until one of them runs,
        // every later call returns at the check above.
        request.loading = true;
        // Each lookup is sent through a new ApiClient. The task field is not used for sending.
        ApiClient client = new ApiClient(context);
        client.send(request, new ResponseCallback() {
            @Override
            public void onSuccess(ApiRequest request, String response) {
                // The flag is cleared on the adapter's shared request field, not on the request
                // passed to the callback.
                AdapterLauncher.this.request.loading = false;
                selected = JSON.parseObject(response, SelectedBean.class);

                // Status 5001 shows a toast and does not open the player, whatever the play
                // argument is.
                if(selected.status == 5001) {
                    ToastUtil.show(context, "商品已下架");
                } else {
                    // With play false, a success only updates selected. The one call shown, from
                    // the tile click, passes true.
                    if(play) {
                        Intent i = new Intent(context, ActPlay.class);
                        // The whole raw response text is passed to the player under "ACTIVITY",
                        // and the activity is started with request code 250.
                        i.putExtra("ACTIVITY", response);
                        ((Activity)context).startActivityForResult(i, 250);
                    }
                }
            }

            @Override
            public void onFailure(ApiRequest request, String error) {
                AdapterLauncher.this.request.loading = false;
                // The failure text is shown as it is, and the request can be sent again because
                // loading was cleared above.
                ToastUtil.show(context, error);
            }
        });
    }

    /**
     * One instance per filled tile. It holds the section, the tile's item, the row position and
     * the slot, all captured when getView ran.
     */
    private class ItemClickListener implements View.OnClickListener {

        private LauncherBean.DataBean section;
        private LauncherBean.DataBean.ItemBean item;
        /**
         * Row position, used as the section index for getFlatPosition.
         */
        private int position;
        /**
         * Slot within the section: 0 to 2 for types 1 to 4, and always 0 for type 5.
         */
        private int typeIndex;

        private ItemClickListener(LauncherBean.DataBean section, LauncherBean.DataBean.ItemBean item, int position, int typeIndex) {
            this.section = section;
            this.item = item;
            this.position = position;
            this.typeIndex = typeIndex;
        }

        @Override
        public void onClick(View v) {
            // The label is sort:type:slot with the slot counted from 1. For example, sort 4, type
            // 2 and typeIndex 0 give "4:2:1".
            new CollectBehavior(context).init("launcher", "switch_on_item",
                    section.sort + ":" + section.type + ":" + (typeIndex + 1), "KEY_OK");
            // The second event carries "1," followed by the tile's index across all sections, as
            // computed by getFlatPosition.
            new CollectBehavior(context).init("key_launcher_item", "report", "1," + getFlatPosition(position, item));

            // Dispatch uses the tile's own type, not the section's layout type. Types 1, 2 and 3
            // each open something, and any other value only records the two events above.
            if (item.type == 1) {
                // The static ActPlay.lastPlayIndex is set to -1 before the player starts for a
                // category.
                ActPlay.lastPlayIndex = -1;
                Intent i = new Intent(context, ActPlay.class);
                i.putExtra("ACTIVITY_CAT", item.content);
                ((Activity)context).startActivityForResult(i, 250);
                // The category event is recorded after the player activity has been requested.
                new CollectBehavior(context).init("key_category", "report", "1," + item.content);
            } else if (item.type == 2) {
                // The product is checked on the server first. The player opens only if that
                // response does not carry status 5001.
                checkProduct(item.content, true);
            } else if (item.type == 3) {
                Intent i = new Intent(context, ActWeb.class);
                // The tile's images value, not its content, goes to the web activity. This is
                // started without a result, unlike the player.
                i.putExtra("ACTIVITY", item.images);
                context.startActivity(i);
            }
        }
    }
}

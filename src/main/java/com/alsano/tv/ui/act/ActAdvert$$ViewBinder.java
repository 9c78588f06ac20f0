/*
 * Fills ActAdvert's seven view fields from the bound layout by id, casting each to its field type,
 * and returns an Unbinder that nulls the same fields.
 */
package com.alsano.tv.ui.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class ActAdvert$$ViewBinder<T extends com.alsano.tv.ui.act.ActAdvert> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // findRequiredView makes binding fail when an id is absent instead of leaving the field
        // null; the quoted field name only labels that error.
        target.ivLoading = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.activity_advert_iv_loading, "field 'ivLoading'"), R.id.activity_advert_iv_loading, "field 'ivLoading'");
        target.layoutVideo = (android.widget.RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_advert_vv_layout, "field 'layoutVideo'"), R.id.activity_advert_vv_layout, "field 'layoutVideo'");
        // vvAdvert is cast to the app's IjkVideoView, so a view of another type at this id fails
        // the cast.
        target.vvAdvert = (com.alsano.tv.ui.player.IjkVideoView) finder.castView((View) finder.findRequiredView(source, R.id.activity_advert_vv, "field 'vvAdvert'"), R.id.activity_advert_vv, "field 'vvAdvert'");
        target.layoutLoading = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_advert_layout_vv_loading, "field 'layoutLoading'"), R.id.activity_advert_layout_vv_loading, "field 'layoutLoading'");
        target.tvTimer = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_advert_tv_time, "field 'tvTimer'"), R.id.activity_advert_tv_time, "field 'tvTimer'");
        target.ivVVLoading = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.activity_advert_iv_vv_loading, "field 'ivVVLoading'"), R.id.activity_advert_iv_vv_loading, "field 'ivVVLoading'");
        target.tvLoading = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_advert_tv_loading, "field 'tvLoading'"), R.id.activity_advert_tv_loading, "field 'tvLoading'");
        // The returned Unbinder keeps target and defers to unbind, so calling it later clears the
        // fields of this same activity.
        return new Unbinder() {
            @Override
            public void unbind() {
                ActAdvert$$ViewBinder.this.unbind(target);
            }
        };
    }

    /**
     * Nulls exactly the seven fields bind set; after it the activity must not touch them until
     * bound again.
     */
    public void unbind(T target) {
        target.ivLoading = null;
        target.layoutVideo = null;
        target.vvAdvert = null;
        target.layoutLoading = null;
        target.tvTimer = null;
        target.ivVVLoading = null;
        target.tvLoading = null;
    }
}

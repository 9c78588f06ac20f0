/*
 * Binds ActWelcome's loading layout and load-failure layout to their views by resource id, and
 * clears both fields again on unbind. bind looks up each view as required, casts it into the
 * matching field, and returns an Unbinder whose unbind passes the same target back to this
 * binder's unbind.
 */
package com.alsano.tv.ui.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class ActWelcome$$ViewBinder<T extends ActWelcome> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is missing, so a
        // layout without either view cannot be bound.
        view = finder.findRequiredView(source, R.id.activity_welcome_layout_loading, "field 'layoutLoading'");
        target.layoutLoading = finder.castView(view, R.id.activity_welcome_layout_loading, "field 'layoutLoading'");
        view = finder.findRequiredView(source, R.id.activity_welcome_layout_loadfail, "field 'layoutLoadFail'");
        target.layoutLoadFail = finder.castView(view, R.id.activity_welcome_layout_loadfail, "field 'layoutLoadFail'");
        return new Unbinder() {
            @Override
            public void unbind() {
                ActWelcome$$ViewBinder.this.unbind(target);
            }
        };
    }

    /**
     * Nulls both fields so the activity no longer holds its views.
     */
    public void unbind(T target) {
        target.layoutLoading = null;
        target.layoutLoadFail = null;
    }
}

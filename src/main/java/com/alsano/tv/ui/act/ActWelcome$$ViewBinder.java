package com.alsano.tv.ui.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alsano.tv.R;

public class ActWelcome$$ViewBinder<T extends ActWelcome> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.activity_welcome_layout_loading, "field 'layoutLoading'");
        target.layoutLoading = finder.castView(view, R.id.activity_welcome_layout_loading, "field 'layoutLoading'");
        view = finder.findRequiredView(source, R.id.activity_welcome_layout_loadfail, "field 'layoutLoadFail'");
        target.layoutLoadFail = finder.castView(view, R.id.activity_welcome_layout_loadfail, "field 'layoutLoadFail'");
    }

    @Override
    public void unbind(T target) {
        // Clears the references so the views are not held after unbinding.
        target.layoutLoading = null;
        target.layoutLoadFail = null;
    }
}

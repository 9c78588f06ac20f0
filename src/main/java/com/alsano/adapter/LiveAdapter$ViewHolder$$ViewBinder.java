/*
 * Binds the three TextView fields of a LiveAdapter row holder (time, name and lookback label) to
 * views found by id in a source. It returns an unbinder that later nulls all three fields. bind
 * creates the unbinder before doing any lookup, and each view is found and then cast in turn.
 */
package com.alsano.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class LiveAdapter$ViewHolder$$ViewBinder<T extends LiveAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails if the row layout lacks the id, and the error message names the field.
    view = finder.findRequiredView(source, R.id.item_live_tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.item_live_tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.item_live_tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.item_live_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_live_tv_lookback, "field 'tvLookback'");
    target.tvLookback = (TextView) finder.castView(view, R.id.item_live_tv_lookback, "field 'tvLookback'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LiveAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each unbinder clears the
      // fields only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTime = null;
      target.tvName = null;
      target.tvLookback = null;
    }
  }
}

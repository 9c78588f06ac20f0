/*
 * Finds the five views of a history row and stores them on a HistoryAdapter.ViewHolder. It then
 * returns an Unbinder that nulls the same five fields. bind fills the fields in one pass, and
 * createUnbinder gives the object that remembers the holder. InnerUnbinder.unbind clears the
 * holder once and then forgets it.
 */
package com.alsano.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class HistoryAdapter$ViewHolder$$ViewBinder<T extends HistoryAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. It is returned only after all five fields have been
    // set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, if the id is not in the row, so binding
    // stops at the first missing view.
    view = finder.findRequiredView(source, R.id.item_history_imageview_thumb, "field 'ivThumb'");
    target.ivThumb = finder.castView(view, R.id.item_history_imageview_thumb, "field 'ivThumb'");
    view = finder.findRequiredView(source, R.id.item_history_imageview_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.item_history_imageview_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.item_history_tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_history_tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_history_tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.item_history_tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.item_history_tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.item_history_tv_time, "field 'tvTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HistoryAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing twice is refused: after the first call target is null, so a second call throws
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, and no others.
     */
    protected void unbind(T target) {
      target.ivThumb = null;
      target.ivVideo = null;
      target.tvName = null;
      target.tvPrice = null;
      target.tvTime = null;
    }
  }
}

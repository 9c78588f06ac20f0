/*
 * Binds the two ImageView fields of a DvbAdapter row holder to views found by id in a source, and
 * returns an unbinder that later sets both fields back to null. bind creates the unbinder first,
 * then looks up and casts each view in turn. The unbinder keeps the holder until its one allowed
 * unbind call.
 */
package com.alsano.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class DvbAdapter$ViewHolder$$ViewBinder<T extends DvbAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes the lookup fail, and the quoted field name is used in the error.
    view = finder.findRequiredView(source, R.id.item_channel_imageview_product, "field 'ivProduct'");
    target.ivProduct = (ImageView) finder.castView(view, R.id.item_channel_imageview_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.item_channel_imageview_cover, "field 'ivCover'");
    target.ivCover = (ImageView) finder.castView(view, R.id.item_channel_imageview_cover, "field 'ivCover'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DvbAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivProduct = null;
      target.ivCover = null;
    }
  }
}

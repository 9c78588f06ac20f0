/*
 * Binds the price and state ImageViews of CouponsAdapter.ViewHolder from the item_coupons layout
 * and returns an Unbinder. Each lookup goes through Finder and is cast to ImageView. InnerUnbinder
 * keeps the holder until unbind nulls both fields.
 */
package com.alsano.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class CouponsAdapter$ViewHolder$$ViewBinder<T extends CouponsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup, so a subclass overriding createUnbinder receives the same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails here if item_coupons lacks this id or the view is not an ImageView.
    view = finder.findRequiredView(source, R.id.item_coupons_iv_price, "field 'ivPrice'");
    target.ivPrice = finder.castView(view, R.id.item_coupons_iv_price, "field 'ivPrice'");
    view = finder.findRequiredView(source, R.id.item_coupons_iv_state, "field 'ivState'");
    target.ivState = finder.castView(view, R.id.item_coupons_iv_state, "field 'ivState'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CouponsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Once target is null the bindings are gone, and a repeated call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clears only the two fields bind assigned.
      target.ivPrice = null;
      target.ivState = null;
    }
  }
}

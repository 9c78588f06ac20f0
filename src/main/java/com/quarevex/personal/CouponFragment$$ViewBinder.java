/*
 * Binds the coupon fragment's grid and reminder text view to its fields, and clears them again on
 * unbind. bind looks up each view by ID through the Finder, which fails if a required view is
 * absent, casts it and stores it on the target. The returned unbinder keeps the target so that
 * unbind can null the same fields once.
 */
package com.quarevex.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;
import com.alsano.widget.MGridView;

public class CouponFragment$$ViewBinder<T extends CouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_personal_coupons_gridview, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.fragment_personal_coupons_gridview, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.fragment_personal_coupons_textview_remind, "field 'tvRemind'");
    target.tvRemind = finder.castView(view, R.id.fragment_personal_coupons_textview_remind, "field 'tvRemind'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CouponFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each binding can be cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.gridView = null;
      target.tvRemind = null;
    }
  }
}

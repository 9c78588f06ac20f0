/*
 * Binds the coupon fragment's grid and reminder text fields to views found by id in the given
 * source, and fills its string field from that source's resources. The returned unbinder later
 * nulls the two view fields and leaves the string as it is.
 */
package com.alsano.tv.ui.fragment.menu;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class FragmentCoupon$$ViewBinder<T extends FragmentCoupon> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CouponUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from the source, so the layout must contain
    // both ids; castView then casts the found view to the field's type.
    target.gvCoupons = finder.castView((View) finder.findRequiredView(source, R.id.fragment_menu_coupons_gv, "field 'gvCoupons'"), R.id.fragment_menu_coupons_gv, "field 'gvCoupons'");
    target.tvRemind = finder.castView((View) finder.findRequiredView(source, R.id.fragment_menu_remind, "field 'tvRemind'"), R.id.fragment_menu_remind, "field 'tvRemind'");
    Context context = finder.getContext(source);
    target.sMcoupons = context.getResources().getString(R.string.mcoupons);
    return unbinder;
  }

  protected CouponUnbinder<T> createUnbinder(T target) {
    return new CouponUnbinder<>(target);
  }

  protected static class CouponUnbinder<T extends FragmentCoupon> implements Unbinder {
    private T target;

    protected CouponUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.gvCoupons = null;
      target.tvRemind = null;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first call, so a second unbind throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}

/*
 * Binds PersonalActivity's views with ButterKnife. bind finds each required view by id in the
 * source, casts it into the activity's field, and attaches click and focus listeners that forward
 * to the activity's onClick and onFocusChange. Views that carry listeners are also kept in an
 * InnerUnbinder. Its unbind later detaches those listeners and nulls the activity's fields. unbind
 * works once per bind; a second call throws because the target has already been cleared.
 */
package com.alsano.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class PersonalActivity$$ViewBinder<T extends PersonalActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView fails when the id is absent from the layout, and the
    // description string names the field and methods in that error.
    view = finder.findRequiredView(source, R.id.activity_personnal_tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.activity_personnal_tv_back, "field 'tvBack'");
    // The raw view is kept so unbind can still reach it to remove the listener after the
    // activity's field has been nulled.
    unbinder.backView = view;
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so onClick sees a single tap once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_personnal_tv_order, "field 'tvOrder', method 'onClick', and method 'onFocusChange'");
    target.tvOrder = finder.castView(view, R.id.activity_personnal_tv_order, "field 'tvOrder'");
    unbinder.orderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Focus changes are forwarded as well, because the activity switches tabs when a label gains
    // focus, not only when it is clicked.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_personnal_tv_history, "field 'tvHistory', method 'onClick', and method 'onFocusChange'");
    target.tvHistory = finder.castView(view, R.id.activity_personnal_tv_history, "field 'tvHistory'");
    unbinder.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_personnal_tv_coupons, "field 'tvCoupons', method 'onClick', and method 'onFocusChange'");
    target.tvCoupons = finder.castView(view, R.id.activity_personnal_tv_coupons, "field 'tvCoupons'");
    unbinder.couponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    // The user info layout, avatar and name get no listeners, so they only fill fields and are not
    // stored in the unbinder.
    view = finder.findRequiredView(source, R.id.activity_personal_layout_userinfo, "field 'layoutUser'");
    target.layoutUser = finder.castView(view, R.id.activity_personal_layout_userinfo, "field 'layoutUser'");
    view = finder.findRequiredView(source, R.id.activity_personnal_iv_userhead, "field 'ivUserhead'");
    target.ivUserhead = finder.castView(view, R.id.activity_personnal_iv_userhead, "field 'ivUserhead'");
    view = finder.findRequiredView(source, R.id.activity_personnal_tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.activity_personnal_tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.activity_personnal_tv_exit, "field 'tvExit' and method 'onClick'");
    target.tvExit = finder.castView(view, R.id.activity_personnal_tv_exit, "field 'tvExit'");
    unbinder.exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalActivity> implements Unbinder {
    private T target;

    View backView;

    View orderView;

    View historyView;

    View couponsView;

    View exitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks bindings as already cleared. The target is nulled only after the field
     * and listener cleanup, so that cleanup still has the activity.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The listeners capture the activity, so removing them stops the views from holding it. Only
     * views stored during bind are touched here.
     */
    protected void unbind(final T target) {
      backView.setOnClickListener(null);
      target.tvBack = null;

      orderView.setOnClickListener(null);
      orderView.setOnFocusChangeListener(null);
      target.tvOrder = null;

      historyView.setOnClickListener(null);
      historyView.setOnFocusChangeListener(null);
      target.tvHistory = null;

      couponsView.setOnClickListener(null);
      couponsView.setOnFocusChangeListener(null);
      target.tvCoupons = null;

      target.layoutUser = null;
      target.ivUserhead = null;
      target.tvUsername = null;

      exitView.setOnClickListener(null);
      target.tvExit = null;
    }
  }
}

/*
 * Connects an ActMenu to its layout. bind finds each required view by id, casts it into the
 * matching target field, and attaches click and focus listeners that call back into target.onClick
 * and target.onTitleFocus. Views that carry listeners are also stored in a MenuUnbinder, so unbind
 * can detach those listeners and null every bound field. The returned unbinder can be unbound only
 * once; a second call throws because its target has already been cleared.
 */
package com.alsano.tv.ui.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;
import com.bramezo.ui.widget.FixedPager;

public class ActMenu$$ViewBinder<T extends ActMenu> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own MenuUnbinder. The views
    // stored on it are the ones whose listeners releaseViews must later remove.
    MenuUnbinder<T> unbinder = createUnbinder(target);
    View findRequiredView;
    View findViewById;
    View view;
    // findRequiredView throws if the id is not in the layout. The description string names the
    // field and methods for that error message.
    findRequiredView = finder.findRequiredView(source, R.id.activity_menu_tv_mainpage, "field 'tvMenuMain' and method 'onClick'");
    target.tvMenuMain = finder.castView(findRequiredView, R.id.activity_menu_tv_mainpage, "field 'tvMenuMain'");
    unbinder.mainPageView = findRequiredView;
    findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Order, history and coupons each get a click listener and a focus listener. Moving D-pad
    // focus onto one of these tabs therefore switches pages through onTitleFocus, with no click
    // needed.
    findViewById = finder.findRequiredView(source, R.id.activity_menu_tv_order, "field 'tvMenuOrder', method 'onClick', and method 'onTitleFocus'");
    target.tvMenuOrder = finder.castView(findViewById, R.id.activity_menu_tv_order, "field 'tvMenuOrder'");
    unbinder.orderView = findViewById;
    findViewById.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    findViewById.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onTitleFocus(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_menu_tv_history, "field 'tvMenuHistory', method 'onClick', and method 'onTitleFocus'");
    target.tvMenuHistory = finder.castView(view, R.id.activity_menu_tv_history, "field 'tvMenuHistory'");
    unbinder.historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onTitleFocus(p0, p1);
      }
    });
    View view2 = finder.findRequiredView(source, R.id.activity_menu_tv_coupons, "field 'tvMenuCoupons', method 'onClick', and method 'onTitleFocus'");
    target.tvMenuCoupons = finder.castView(view2, R.id.activity_menu_tv_coupons, "field 'tvMenuCoupons'");
    unbinder.couponsView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onTitleFocus(p0, p1);
      }
    });
    // Username, login layout, avatar, hot-call text and pager are bound with no listeners. They
    // are not stored on the unbinder, and releaseViews only nulls their fields.
    view2 = finder.findRequiredView(source, R.id.activity_menu_tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view2, R.id.activity_menu_tv_username, "field 'tvUserName'");
    view2 = finder.findRequiredView(source, R.id.activity_menu_layout_login, "field 'layoutLogin'");
    target.layoutLogin = finder.castView(view2, R.id.activity_menu_layout_login, "field 'layoutLogin'");
    view2 = finder.findRequiredView(source, R.id.activity_menu_iv_userhead, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view2, R.id.activity_menu_iv_userhead, "field 'ivUserHead'");
    view2 = finder.findRequiredView(source, R.id.activity_menu_tv_exit, "field 'tvMenuExit' and method 'onClick'");
    target.tvMenuExit = finder.castView(view2, R.id.activity_menu_tv_exit, "field 'tvMenuExit'");
    unbinder.exitView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view2 = finder.findRequiredView(source, R.id.activity_menu_tv_hotcall, "field 'tvHotCall'");
    target.tvHotCall = finder.castView(view2, R.id.activity_menu_tv_hotcall, "field 'tvHotCall'");
    view2 = finder.findRequiredView(source, R.id.activity_menu_vp, "field 'fixedPager'");
    target.fixedPager = finder.castView(view2, R.id.activity_menu_vp, "field 'fixedPager'");
    return unbinder;
  }

  /**
   * Called once per bind. The unbinder keeps this target until unbind clears it.
   */
  protected MenuUnbinder<T> createUnbinder(T target) {
    return new MenuUnbinder<>(target);
  }

  /**
   * Holds the bound target and each view that was given a listener, so those listeners can be
   * removed when the screen is torn down.
   */
  protected static class MenuUnbinder<T extends ActMenu> implements Unbinder {
    private T target;

    View mainPageView;

    View orderView;

    View historyView;

    View couponsView;

    View exitView;

    protected MenuUnbinder(T target) {
      this.target = target;
    }

    /**
     * Listeners are cleared before each field is nulled. The order tab, history tab and coupons
     * tab lose both their click and focus listeners; the main-page view and the exit view lose
     * only their click listener.
     */
    protected void releaseViews(T target) {
      mainPageView.setOnClickListener(null);
      target.tvMenuMain = null;

      orderView.setOnClickListener(null);
      orderView.setOnFocusChangeListener(null);
      target.tvMenuOrder = null;

      historyView.setOnClickListener(null);
      historyView.setOnFocusChangeListener(null);
      target.tvMenuHistory = null;

      couponsView.setOnClickListener(null);
      couponsView.setOnFocusChangeListener(null);
      target.tvMenuCoupons = null;
      target.tvUserName = null;
      target.layoutLogin = null;
      target.ivUserHead = null;

      exitView.setOnClickListener(null);
      target.tvMenuExit = null;
      target.tvHotCall = null;
      target.fixedPager = null;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so repeated unbinding fails fast.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Clearing target releases the activity reference and makes any later unbind call throw.
      target = null;
    }
  }
}

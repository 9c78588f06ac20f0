/*
 * Binds FragmentOrder's order list, reminder text, root layout and QR image by id, plus two
 * strings from resources, and returns an unbinder that later nulls the four view fields.
 */
package com.alsano.tv.ui.fragment.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class FragmentOrder$$ViewBinder<T extends FragmentOrder> implements ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is missing from the source, so the fragment's layout
   * must hold all four ids; castView casts each found view to its field's type.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentOrderUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_main_order_lv, "field 'lvOrder'");
    target.lvOrder = finder.castView(view, R.id.fragment_main_order_lv, "field 'lvOrder'");
    view = finder.findRequiredView(source, R.id.fragment_menu_remind, "field 'tvRemind'");
    target.tvRemind = finder.castView(view, R.id.fragment_menu_remind, "field 'tvRemind'");
    view = finder.findRequiredView(source, R.id.fragment_main_order_layout, "field 'layoutRoot'");
    target.layoutRoot = finder.castView(view, R.id.fragment_main_order_layout, "field 'layoutRoot'");
    view = finder.findRequiredView(source, R.id.fragment_menu_order_iv_qr, "field 'ivQR'");
    target.ivQR = finder.castView(view, R.id.fragment_menu_order_iv_qr, "field 'ivQR'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.sOrder = res.getString(R.string.morder);
    target.sRemindToSend = res.getString(R.string.remindtosendsucs);
    return viewBinding;
  }

  /**
   * Being protected, this can be overridden by a subclass to return an unbinder that clears more
   * fields.
   */
  protected FragmentOrderUnbinder<T> createUnbinder(T target) {
    return new FragmentOrderUnbinder<T>(target);
  }

  protected static class FragmentOrderUnbinder<T extends FragmentOrder> implements Unbinder {
    private T target;

    protected FragmentOrderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Calling unbind twice throws, since the first call nulls target; sOrder and sRemindToSend
      // are left as they are.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.lvOrder = null;
      target.tvRemind = null;
      target.layoutRoot = null;
      target.ivQR = null;
    }
  }
}

/*
 * Binds FragmentLogin's QR ImageView by id and its failure string from resources when bind runs,
 * and returns an unbinder that later nulls the view field.
 */
package com.alsano.tv.ui.fragment.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class FragmentLogin$$ViewBinder<T extends FragmentLogin> implements ViewBinder<T> {
  /**
   * findRequiredView throws if the source lacks framgnet_main_login_iv_code, so the fragment's
   * layout must contain it; the string comes from the source's Context resources.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentLoginUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.framgnet_main_login_iv_code, "field 'ivQR'");
    target.ivQR = finder.castView(view, R.id.framgnet_main_login_iv_code, "field 'ivQR'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.sFailToQR = res.getString(R.string.failtoqr);
    return viewBinding;
  }

  protected FragmentLoginUnbinder<T> createUnbinder(T target) {
    return new FragmentLoginUnbinder<T>(target);
  }

  protected static class FragmentLoginUnbinder<T extends FragmentLogin> implements Unbinder {
    private T target;

    protected FragmentLoginUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second unbind throws because the first one nulled target; only ivQR is cleared, so
     * sFailToQR keeps its value.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.ivQR = null;
    }
  }
}

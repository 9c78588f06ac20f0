/*
 * Binds the login fragment's QR image view to its ivQR field and clears it again on unbind. bind
 * finds the required view by ID through the Finder, casts it and stores it. The returned unbinder
 * holds the target until its single unbind call.
 */
package com.quarevex.personal;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.framgnet_personal_login_imageview_qr, "field 'ivQR'");
    target.ivQR = finder.castView(view, R.id.framgnet_personal_login_imageview_qr, "field 'ivQR'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivQR = null;
    }
  }
}

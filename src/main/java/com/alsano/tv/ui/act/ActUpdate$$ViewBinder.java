/*
 * Binds the update screen's three views to an ActUpdate and hooks debouncing click listeners that
 * forward to target.onClick onto the OK and cancel views. It returns an Unbinder that sets the
 * three fields back to null.
 */
package com.alsano.tv.ui.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.alsano.tv.R;

public class ActUpdate$$ViewBinder<T extends ActUpdate> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    target.tvUpdateNotes = finder.castView(view = finder.findRequiredView(source, R.id.activity_update_tv_content, "field 'tvUpdateNotes'"), R.id.activity_update_tv_content, "field 'tvUpdateNotes'");
    // tvOK and tvCancel are each found, stored and made clickable in one step. A missing id throws
    // and leaves the fields after it unset.
    target.tvOK = finder.castView(view = finder.findRequiredView(source, R.id.activity_update_tv_ok, "field 'tvOK' and method 'onClick'"), R.id.activity_update_tv_ok, "field 'tvOK'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tvCancel = finder.castView(view = finder.findRequiredView(source, R.id.activity_update_tv_cancle, "field 'tvCancel' and method 'onClick'"), R.id.activity_update_tv_cancle, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return new Unbinder() {
      @Override
      public void unbind() {
        ActUpdate$$ViewBinder.this.unbind(target);
      }
    };
  }

  /**
   * Clears only the fields; the click listeners stay on the two views.
   */
  public void unbind(T target) {
    target.tvUpdateNotes = null;
    target.tvOK = null;
    target.tvCancel = null;
  }
}

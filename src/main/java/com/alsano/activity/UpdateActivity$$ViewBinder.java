/*
 * Binds UpdateActivity's three text views and five resource strings to a target, and routes clicks
 * on the update and cancel views to the target's onClick. bind stores each clickable view in the
 * returned InnerUnbinder so unbind can remove its listener later. unbind nulls the view fields but
 * leaves the strings set, and a second call throws.
 */
package com.alsano.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class UpdateActivity$$ViewBinder<T extends UpdateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_update_textview_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.activity_update_textview_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.activity_update_textview_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = finder.castView(view, R.id.activity_update_textview_update, "field 'tvUpdate'");
    unbinder.tvUpdateView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double press reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both clickable views call the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.activity_update_textview_cancle, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.activity_update_textview_cancle, "field 'tvCancel'");
    unbinder.tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The strings come from the resources of the context behind source, the same object the views
    // were found in.
    Resources res = finder.getContext(source).getResources();
    target.sUpdate = res.getString(R.string.update);
    target.sRetry = res.getString(R.string.retry);
    target.sDownloadFail = res.getString(R.string.downloadfail);
    target.sDownloading = res.getString(R.string.downloading);
    target.sInstall = res.getString(R.string.install);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdateActivity> implements Unbinder {
    private T target;

    View tvUpdateView;

    View tvCancelView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would find target already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved during bind, because the target fields are
     * nulled here as well.
     */
    protected void unbind(T target) {
      target.tvContent = null;
      tvUpdateView.setOnClickListener(null);
      target.tvUpdate = null;
      tvCancelView.setOnClickListener(null);
      target.tvCancel = null;
    }
  }
}

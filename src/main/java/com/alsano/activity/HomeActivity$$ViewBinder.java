/*
 * Binds HomeActivity's views. For each resource id it looks up a required view in the source,
 * casts it, and stores it in the matching field of the target. The user-head, search and logo
 * views also get click listeners, and the first two get focus listeners, all of which forward to
 * the activity's onClick and onButtonFocusChange. It also loads the advertsleep string array into
 * saAdvertSleep. The returned InnerUnbinder keeps the three views that carry listeners so that
 * unbind can detach the listeners and null the fields, and unbind may run only once.
 */
package com.alsano.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each view carrying a listener can be
    // recorded in it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not found in the source, and the quoted text names the
    // field or methods that needed the view, for that error message.
    view = finder.findRequiredView(source, R.id.activity_home_textview_vertion, "field 'tvVertion'");
    target.tvVertion = finder.castView(view, R.id.activity_home_textview_vertion, "field 'tvVertion'");
    view = finder.findRequiredView(source, R.id.activity_home_imageview_userhead, "field 'ivUserHead', method 'onClick', and method 'onButtonFocusChange'");
    target.ivUserHead = finder.castView(view, R.id.activity_home_imageview_userhead, "field 'ivUserHead'");
    // The view is kept in the unbinder as well as in the field, because unbind must reach it to
    // remove the listeners after the field has been cleared.
    unbinder.viewUserHead = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive together and then calls
    // doClick, so a fast double press reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onButtonFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_textview_tellno, "field 'tvTellNo'");
    target.tvTellNo = finder.castView(view, R.id.activity_home_textview_tellno, "field 'tvTellNo'");
    view = finder.findRequiredView(source, R.id.activity_home_imageview_default, "field 'ivDefault'");
    target.ivDefault = finder.castView(view, R.id.activity_home_imageview_default, "field 'ivDefault'");
    view = finder.findRequiredView(source, R.id.activity_home_imageview_search, "field 'ivSearch', method 'onClick', and method 'onButtonFocusChange'");
    target.ivSearch = finder.castView(view, R.id.activity_home_imageview_search, "field 'ivSearch'");
    unbinder.viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onButtonFocusChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_layout_classify, "field 'layoutClassify'");
    target.layoutClassify = finder.castView(view, R.id.activity_home_layout_classify, "field 'layoutClassify'");
    view = finder.findRequiredView(source, R.id.activity_home_textview_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.activity_home_textview_time, "field 'tvTime'");
    // The logo view is bound only for its click, with no field on the activity, so the unbinder's
    // reference is the only one kept.
    view = finder.findRequiredView(source, R.id.activity_home_imageview_logo, "method 'onClick'");
    unbinder.viewLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The array is read from the resources of the source's context, and the countdown text uses
    // elements 0 and 1 of it.
    target.saAdvertSleep = finder.getContext(source).getResources().getStringArray(R.array.advertsleep);
    return unbinder;
  }

  /**
   * A protected factory, so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends HomeActivity> implements Unbinder {
    private T target;

    View viewUserHead;

    View viewSearch;

    View viewLogo;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the listeners from the three stored views and nulls every view field, while
     * saAdvertSleep is left as bound.
     */
    protected void unbind(T target) {
      target.tvVertion = null;
      viewUserHead.setOnClickListener(null);
      viewUserHead.setOnFocusChangeListener(null);
      target.ivUserHead = null;
      target.tvTellNo = null;
      target.ivDefault = null;
      viewSearch.setOnClickListener(null);
      viewSearch.setOnFocusChangeListener(null);
      target.ivSearch = null;
      target.layoutClassify = null;
      target.tvTime = null;
      viewLogo.setOnClickListener(null);
    }
  }
}

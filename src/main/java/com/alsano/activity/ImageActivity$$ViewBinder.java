/*
 * Connects an ImageActivity to its layout: bind looks up each view the activity needs by resource
 * id, casts it to the field's type and stores it on the activity. It also gives the back button a
 * click listener that forwards to the activity's onClick. bind returns an InnerUnbinder from
 * createUnbinder, which keeps the target and the back view so that unbind can later detach that
 * listener and null every field bind set. Views must exist before bind runs, and each binding can
 * be unbound only once.
 */
package com.alsano.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class ImageActivity$$ViewBinder<T extends ImageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair finds a view that must exist under source, then casts it to the field's type; the
    // quoted text names the field in the error raised when the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.activity_image_layout_intro, "field 'layoutIntro'");
    target.layoutIntro = finder.castView(view, R.id.activity_image_layout_intro, "field 'layoutIntro'");
    view = finder.findRequiredView(source, R.id.activity_image_tv_goodnumber, "field 'tvGoodNo'");
    target.tvGoodNo = finder.castView(view, R.id.activity_image_tv_goodnumber, "field 'tvGoodNo'");
    view = finder.findRequiredView(source, R.id.activity_image_tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.activity_image_tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.activity_image_tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.activity_image_tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.activity_image_tv_redecuedprice, "field 'tvReducedPrice'");
    target.tvReducedPrice = finder.castView(view, R.id.activity_image_tv_redecuedprice, "field 'tvReducedPrice'");
    view = finder.findRequiredView(source, R.id.activity_image_iv_qr, "field 'ivQR'");
    target.ivQR = finder.castView(view, R.id.activity_image_iv_qr, "field 'ivQR'");
    view = finder.findRequiredView(source, R.id.activity_image_tv_tell, "field 'tvTell'");
    target.tvTell = finder.castView(view, R.id.activity_image_tv_tell, "field 'tvTell'");
    // The description names both the field and onClick because this one view serves both bindings.
    view = finder.findRequiredView(source, R.id.activity_image_tv_back, "field 'tvBack' and method 'onClick'");
    target.tvBack = finder.castView(view, R.id.activity_image_tv_back, "field 'tvBack'");
    // Kept in the unbinder so unbind can clear the listener through its own reference, not through
    // target.tvBack.
    unbinder.viewBack = view;
    // The debouncing listener ignores a click that follows another too quickly, so rapid presses
    // reach onClick once rather than calling finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_image_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.activity_image_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_defaultthumb, "field 'layoutThumb'");
    target.layoutThumb = finder.castView(view, R.id.activity_play_layout_defaultthumb, "field 'layoutThumb'");
    view = finder.findRequiredView(source, R.id.activity_play_imageview_videothumb, "field 'ivImageThumb'");
    target.ivImageThumb = finder.castView(view, R.id.activity_play_imageview_videothumb, "field 'ivImageThumb'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_defaultname, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.activity_play_textview_defaultname, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.activity_play_imageview_defaultstatus, "field 'ivStatus'");
    target.ivStatus = finder.castView(view, R.id.activity_play_imageview_defaultstatus, "field 'ivStatus'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_defaultnet, "field 'tvNet'");
    target.tvNet = finder.castView(view, R.id.activity_play_textview_defaultnet, "field 'tvNet'");
    view = finder.findRequiredView(source, R.id.activity_play_imageview_selling, "field 'ivSelling'");
    target.ivSelling = finder.castView(view, R.id.activity_play_imageview_selling, "field 'ivSelling'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_sellout, "field 'layoutSellout'");
    target.layoutSellout = finder.castView(view, R.id.activity_play_layout_sellout, "field 'layoutSellout'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind runs; a null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends ImageActivity> implements Unbinder {
    private T target;

    View viewBack;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target null and throws rather than touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each field bind assigned so the activity no longer references its views, and removes
     * the back button's listener, which captured the target.
     */
    protected void unbind(T target) {
      target.layoutIntro = null;
      target.tvGoodNo = null;
      target.tvTitle = null;
      target.tvPrice = null;
      target.tvReducedPrice = null;
      target.ivQR = null;
      target.tvTell = null;
      viewBack.setOnClickListener(null);
      target.tvBack = null;
      target.scrollView = null;
      target.layoutThumb = null;
      target.ivImageThumb = null;
      target.tvGoodName = null;
      target.ivStatus = null;
      target.tvNet = null;
      target.ivSelling = null;
      target.layoutSellout = null;
    }
  }
}

/*
 * Binds the play activity's layout views into its fields and wires two clickable views to its
 * onClick handler, then undoes that binding on request. bind looks up each view by resource id
 * through the Finder and casts it to the field's type. It returns an InnerUnbinder that remembers
 * the two clickable views. Calling unbind on that object nulls every bound field and removes both
 * click listeners. It works once, and a second call throws. The description strings passed with
 * each lookup name the field or method being bound and only appear in Finder error messages.
 */
package com.alsano.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

/**
 * Generic over T so the same binder also serves subclasses of PlayActivity; the fields it writes
 * must not be private for these direct assignments to compile.
 */
public class PlayActivity$$ViewBinder<T extends PlayActivity> implements ViewBinder<T> {
  /**
   * Every view here is required, so a missing id makes findRequiredView throw and binding stops at
   * the first absent view, leaving the later fields unset and returning no unbinder.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so the clickable views found further down can be recorded in it
    // for later listener removal.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up the view and then casts it to the declared type of the target field; a
    // view whose class does not match the field fails in castView with the description string in
    // its message.
    view = finder.findRequiredView(source, R.id.activity_play_layout_hotcall, "field 'layoutHotCall'");
    target.layoutHotCall = finder.castView(view, R.id.activity_play_layout_hotcall, "field 'layoutHotCall'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_hotcall_remind, "field 'tvHotCallRemind'");
    target.tvHotCallRemind = finder.castView(view, R.id.activity_play_textview_hotcall_remind, "field 'tvHotCallRemind'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_hotcall, "field 'tvHotCall'");
    target.tvHotCall = finder.castView(view, R.id.activity_play_textview_hotcall, "field 'tvHotCall'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_loading, "field 'layoutLoading'");
    target.layoutLoading = finder.castView(view, R.id.activity_play_layout_loading, "field 'layoutLoading'");
    view = finder.findRequiredView(source, R.id.activity_play_imageview_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.activity_play_imageview_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.activity_play_textview_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.activity_play_videoview, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.activity_play_videoview, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_defaultthumb, "field 'layoutDefaultThumb'");
    target.layoutDefaultThumb = finder.castView(view, R.id.activity_play_layout_defaultthumb, "field 'layoutDefaultThumb'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_defaultname, "field 'tvDefaultName'");
    target.tvDefaultName = finder.castView(view, R.id.activity_play_textview_defaultname, "field 'tvDefaultName'");
    view = finder.findRequiredView(source, R.id.activity_play_imageview_defaultstatus, "field 'ivDefaultStatus'");
    target.ivDefaultStatus = finder.castView(view, R.id.activity_play_imageview_defaultstatus, "field 'ivDefaultStatus'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_defaultnet, "field 'tvDefaultNet'");
    target.tvDefaultNet = finder.castView(view, R.id.activity_play_textview_defaultnet, "field 'tvDefaultNet'");
    view = finder.findRequiredView(source, R.id.activity_play_imageview_videothumb, "field 'ivVideoThumb'");
    target.ivVideoThumb = finder.castView(view, R.id.activity_play_imageview_videothumb, "field 'ivVideoThumb'");
    view = finder.findRequiredView(source, R.id.activity_play_imageview_selling, "field 'ivSelling'");
    target.ivSelling = finder.castView(view, R.id.activity_play_imageview_selling, "field 'ivSelling'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_sellout, "field 'layoutSellOut'");
    target.layoutSellOut = finder.castView(view, R.id.activity_play_layout_sellout, "field 'layoutSellOut'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_videotype_pure, "field 'layoutPure'");
    target.layoutPure = finder.castView(view, R.id.activity_play_layout_videotype_pure, "field 'layoutPure'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_pure_videotime, "field 'tvPureTime'");
    target.tvPureTime = finder.castView(view, R.id.activity_play_textview_pure_videotime, "field 'tvPureTime'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_pure_gooddname, "field 'tvPureGoodName'");
    target.tvPureGoodName = finder.castView(view, R.id.activity_play_textview_pure_gooddname, "field 'tvPureGoodName'");
    view = finder.findRequiredView(source, R.id.activity_play_pure_seekbar, "field 'seekBarPure'");
    target.seekBarPure = finder.castView(view, R.id.activity_play_pure_seekbar, "field 'seekBarPure'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_videotype_mixture, "field 'layoutMixture'");
    target.layoutMixture = finder.castView(view, R.id.activity_play_layout_videotype_mixture, "field 'layoutMixture'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_bottombar, "field 'layoutBottomBar'");
    target.layoutBottomBar = finder.castView(view, R.id.activity_play_layout_bottombar, "field 'layoutBottomBar'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_goodparent, "field 'layoutGoodParent'");
    target.layoutGoodParent = finder.castView(view, R.id.activity_play_layout_goodparent, "field 'layoutGoodParent'");
    view = finder.findRequiredView(source, R.id.activity_play_seekbar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.activity_play_seekbar, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.activity_play_imageview_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.activity_play_imageview_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.layout_play_good_layout_code, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.layout_play_good_layout_code, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_goodnumber, "field 'tvGoodNumber'");
    target.tvGoodNumber = finder.castView(view, R.id.activity_play_textview_goodnumber, "field 'tvGoodNumber'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_videotime, "field 'tvVideoTime'");
    target.tvVideoTime = finder.castView(view, R.id.activity_play_textview_videotime, "field 'tvVideoTime'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_goodname, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.activity_play_textview_goodname, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_promotions, "field 'tvPromotions'");
    target.tvPromotions = finder.castView(view, R.id.activity_play_textview_promotions, "field 'tvPromotions'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_sellprice, "field 'tvSellPrice'");
    target.tvSellPrice = finder.castView(view, R.id.activity_play_textview_sellprice, "field 'tvSellPrice'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.activity_play_textview_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.activity_play_layout_good, "field 'layoutGood'");
    target.layoutGood = finder.castView(view, R.id.activity_play_layout_good, "field 'layoutGood'");
    view = finder.findRequiredView(source, R.id.activity_play_imageview_timer, "field 'ivTimer'");
    target.ivTimer = finder.castView(view, R.id.activity_play_imageview_timer, "field 'ivTimer'");
    view = finder.findRequiredView(source, R.id.activity_play_textview_nextname, "field 'tvNextName'");
    target.tvNextName = finder.castView(view, R.id.activity_play_textview_nextname, "field 'tvNextName'");
    // The logo and the buy text are not stored on the activity; only the unbinder keeps them,
    // which is what lets unbind remove their listeners later.
    view = finder.findRequiredView(source, R.id.activity_play_imageview_logo, "method 'onClick'");
    unbinder.viewLogo = view;
    // Butterknife's debouncing listener forwards to doClick and ignores further clicks on any
    // debounced view until a runnable it posts to the view has run, so a fast double press reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // Both listeners call the same activity method, which tells the two views apart by the
        // clicked view's id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_play_textview_ok2buy, "method 'onClick'");
    unbinder.viewOk2Buy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a binder subclass can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind runs, which limits the clearing to a single call.
   */
  protected static class InnerUnbinder<T extends PlayActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so unbind can remove the click listener; the activity has no field for these two
     * views.
     */
    View viewLogo;

    View viewOk2Buy;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the guard and the nulling of target always run; subclasses extend unbind(T)
     * instead. Target is nulled after clearing, which is what makes a second call throw.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field so the activity stops referencing the views; the two listeners are
     * removed through the saved views because no activity field points at them.
     */
    protected void unbind(T target) {
      target.layoutHotCall = null;
      target.tvHotCallRemind = null;
      target.tvHotCall = null;
      target.layoutLoading = null;
      target.ivLoading = null;
      target.tvLoading = null;
      target.videoView = null;
      target.layoutDefaultThumb = null;
      target.tvDefaultName = null;
      target.ivDefaultStatus = null;
      target.tvDefaultNet = null;
      target.ivVideoThumb = null;
      target.ivSelling = null;
      target.layoutSellOut = null;
      target.layoutPure = null;
      target.tvPureTime = null;
      target.tvPureGoodName = null;
      target.seekBarPure = null;
      target.layoutMixture = null;
      target.layoutBottomBar = null;
      target.layoutGoodParent = null;
      target.seekBar = null;
      target.ivCode = null;
      target.layoutCode = null;
      target.tvGoodNumber = null;
      target.tvVideoTime = null;
      target.tvGoodName = null;
      target.tvPromotions = null;
      target.tvSellPrice = null;
      target.tvPrice = null;
      target.layoutGood = null;
      target.ivTimer = null;
      target.tvNextName = null;

      // Both saved views were set during bind, which must have finished for this unbinder to
      // exist.
      viewLogo.setOnClickListener(null);
      viewOk2Buy.setOnClickListener(null);
    }
  }
}

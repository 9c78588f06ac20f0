/*
 * Binds a LiveActivity's view fields to the views found in a source by resource id, and attaches
 * the playbill list's click and selection handlers. bind looks up each required view through the
 * Finder, casts it to the field's type and assigns it. It keeps the list view on the returned
 * unbinder so its listeners can be detached later. The unbinder holds the target until its first
 * unbind call, which nulls every bound field; a second call throws because the target reference
 * has been cleared.
 */
package com.alsano.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;
import com.bramezo.ui.widget.AutoText;

public class LiveActivity$$ViewBinder<T extends LiveActivity> implements ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so every listed id must resolve in the source; the
   * quoted description is used only to name the field or method in the failure message. castView
   * then converts the view to the field's declared type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_live_imageview_logo, "field 'ivLogo'");
    target.ivLogo = finder.castView(view, R.id.activity_live_imageview_logo, "field 'ivLogo'");
    view = finder.findRequiredView(source, R.id.activity_live_layout_hotcall, "field 'layoutHotCall'");
    target.layoutHotCall = finder.castView(view, R.id.activity_live_layout_hotcall, "field 'layoutHotCall'");
    view = finder.findRequiredView(source, R.id.activity_live_textview_hotcall_remind, "field 'tvHotCallRemind'");
    target.tvHotCallRemind = finder.castView(view, R.id.activity_live_textview_hotcall_remind, "field 'tvHotCallRemind'");
    view = finder.findRequiredView(source, R.id.activity_live_textview_hotcall, "field 'tvHotCall'");
    target.tvHotCall = finder.castView(view, R.id.activity_live_textview_hotcall, "field 'tvHotCall'");
    view = finder.findRequiredView(source, R.id.activity_live_layout_loading, "field 'layoutLoading'");
    target.layoutLoading = finder.castView(view, R.id.activity_live_layout_loading, "field 'layoutLoading'");
    view = finder.findRequiredView(source, R.id.activity_live_imageview_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.activity_live_imageview_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.activity_live_textview_loading, "field 'tvLoading'");
    target.tvLoading = finder.castView(view, R.id.activity_live_textview_loading, "field 'tvLoading'");
    view = finder.findRequiredView(source, R.id.activity_live_videoview, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.activity_live_videoview, "field 'videoView'");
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
    // ivMaskFull uses the live videothumb id, while ivVideoThumb above uses the play videothumb
    // id; the two are separate views.
    view = finder.findRequiredView(source, R.id.activity_live_imageview_videothumb, "field 'ivMaskFull'");
    target.ivMaskFull = finder.castView(view, R.id.activity_live_imageview_videothumb, "field 'ivMaskFull'");
    // One view carries three bindings here, so the description names the field and both handler
    // methods.
    view = finder.findRequiredView(source, R.id.activity_live_listview_playbill, "field 'lvPlayBill', method 'onLiveItemClick', and method 'onLiveItemSelected'");
    target.lvPlayBill = finder.castView(view, R.id.activity_live_listview_playbill, "field 'lvPlayBill'");
    // Stored so unbind can remove the listeners from this same view instance.
    unbinder.viewLvPlayBill = view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // The parent and row id are dropped; only the clicked row view and its position reach the
        // activity.
        @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onLiveItemClick(p1, p2);
        }
      });
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        // Losing the selection needs no action, so this stays empty.
        @Override public void onNothingSelected(AdapterView<?> p0) {
        }
        @Override public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onLiveItemSelected(p1, p2);
        }
      });
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** Simple unbinder that should be bound from a {@link ViewBinder}. */
  protected static class InnerUnbinder<T extends LiveActivity> implements Unbinder {
    /**
     * Null after the first unbind; that null is how repeated calls are detected.
     */
    private T target;

    /**
     * The playbill list view whose listeners were set in bind.
     */
    View viewLvPlayBill;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the already-cleared guard and the nulling of target always wrap the per-field work
     * in unbind(T).
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The list's listeners are removed before its field is nulled, so the list no longer calls
     * back into the activity once the fields are cleared.
     */
    protected void unbind(T target) {
      target.ivLogo = null;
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
      target.ivMaskFull = null;
      ((AdapterView<?>) viewLvPlayBill).setOnItemClickListener(null);
      ((AdapterView<?>) viewLvPlayBill).setOnItemSelectedListener(null);
      target.lvPlayBill = null;
    }
  }
}

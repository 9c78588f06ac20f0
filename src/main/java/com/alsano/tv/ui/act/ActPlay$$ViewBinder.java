/*
 * Binds ActPlay's seven views and five strings from a layout source, then returns an unbinder that
 * clears the views again. bind looks up each required view by resource id and casts it into the
 * target's package-private field. It then reads the strings from the source context's resources
 * and returns the unbinder made by createUnbinder. That unbinder holds the target until its single
 * unbind call.
 */
package com.alsano.tv.ui.act;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class ActPlay$$ViewBinder<T extends ActPlay> implements ViewBinder<T> {

  /**
   * findRequiredView fails with the quoted field description when an id is missing, so every
   * listed view must exist in the layout before any target field is written.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_play_iv_thumb, "field 'ivThumb'");
    target.ivThumb = finder.castView(view, R.id.activity_play_iv_thumb, "field 'ivThumb'");
    view = finder.findRequiredView(source, R.id.layout_logo_layout_hotcall, "field 'layoutHotCall'");
    target.layoutHotCall = finder.castView(view, R.id.layout_logo_layout_hotcall, "field 'layoutHotCall'");
    view = finder.findRequiredView(source, R.id.layout_logo_tv_hotcall, "field 'tvHotCall'");
    target.tvHotCall = finder.castView(view, R.id.layout_logo_tv_hotcall, "field 'tvHotCall'");
    view = finder.findRequiredView(source, R.id.activity_play_videoview, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.activity_play_videoview, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutLoading = finder.castView(view, R.id.layout_loading, "field 'layoutLoading'");
    view = finder.findRequiredView(source, R.id.layout_loading_iv_rotate, "field 'ivRotate'");
    target.ivRotate = finder.castView(view, R.id.layout_loading_iv_rotate, "field 'ivRotate'");
    view = finder.findRequiredView(source, R.id.layout_loading_tv_net, "field 'tvNet'");
    target.tvNet = finder.castView(view, R.id.layout_loading_tv_net, "field 'tvNet'");
    // Strings are copied from the source's context resources once at bind time; the unbinder
    // leaves them in place.
    Resources res = finder.getContext(source).getResources();
    target.sLoading = res.getString(R.string.videoloading);
    target.sFailToQR = res.getString(R.string.failtoqr);
    target.sGoodNumber = res.getString(R.string.goodnumber);
    target.sYuan = res.getString(R.string.rmb_yuan);
    target.sPressAgainToExit = res.getString(R.string.pressagaintoexit);
    return unbinder;
  }

  /** Creates the unbinder for the bound target. */
  protected PlayUnbinder<T> createUnbinder(T target) {
    // Protected so a subclass can return a PlayUnbinder that also clears fields of its own.
    return new PlayUnbinder<>(target);
  }

  protected static class PlayUnbinder<T extends ActPlay> implements Unbinder {
    private T target;

    protected PlayUnbinder(T target) {
      this.target = target;
    }

    /**
     * The first call clears the views and drops the target, so a second call finds null and
     * throws.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      clear(target);
      target = null;
    }

    protected void clear(T target) {
      target.ivThumb = null;
      target.layoutHotCall = null;
      target.tvHotCall = null;
      target.videoView = null;
      target.layoutLoading = null;
      target.ivRotate = null;
      target.tvNet = null;
    }
  }
}

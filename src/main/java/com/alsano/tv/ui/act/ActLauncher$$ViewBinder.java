/*
 * Binds the launcher activity's views to its fields by id, sends clicks on four of them to the
 * activity's onClick, and loads the exit-prompt string. The returned unbinder keeps the four
 * clickable views so that unbind can detach their listeners and null the view fields. A second
 * unbind throws. Each lookup carries a description string, which butterknife puts in the error it
 * raises when a required view is missing.
 */
package com.alsano.tv.ui.act;

import android.view.SurfaceView;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

/**
 * T is the activity or a subclass of it. The binder has no fields, so one instance can bind any
 * number of targets.
 */
public class ActLauncher$$ViewBinder<T extends ActLauncher> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own unbinder. The object records
    // each clickable view as the lookups below find it.
    LauncherUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and the click handler, so the same view reference goes to
    // the field, the unbinder and the listener.
    view = finder.findRequiredView(source, R.id.layout_logo_iv_logo, "field 'ivLogo' and method 'onClick'");
    target.ivLogo = finder.castView(view, R.id.layout_logo_iv_logo, "field 'ivLogo'");
    unbinder.logoView = view;
    // The debouncing listener collapses rapid repeated clicks into one call to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutHotCall = finder.castView(finder.findRequiredView(source, R.id.layout_logo_layout_hotcall, "field 'layoutHotCall'"), R.id.layout_logo_layout_hotcall, "field 'layoutHotCall'");
    target.tvHotCall = finder.castView(finder.findRequiredView(source, R.id.layout_logo_tv_hotcall, "field 'tvHotCall'"), R.id.layout_logo_tv_hotcall, "field 'tvHotCall'");
    target.tvGoodName = finder.castView(finder.findRequiredView(source, R.id.item_launcher_tv_type0_1, "field 'tvGoodName'"), R.id.item_launcher_tv_type0_1, "field 'tvGoodName'");
    target.gridView = finder.castView(finder.findRequiredView(source, R.id.activity_launcher_gridview, "field 'gridView'"), R.id.activity_launcher_gridview, "field 'gridView'");
    target.hsv = finder.castView(finder.findRequiredView(source, R.id.activity_launcher_hsv, "field 'hsv'"), R.id.activity_launcher_hsv, "field 'hsv'");
    target.layoutGrid = finder.castView(finder.findRequiredView(source, R.id.activity_launcher_layout_gridview, "field 'layoutGrid'"), R.id.activity_launcher_layout_gridview, "field 'layoutGrid'");
    target.layoutMine = finder.castView(finder.findRequiredView(source, R.id.activity_launcher_layout_mine, "field 'layoutMine'"), R.id.activity_launcher_layout_mine, "field 'layoutMine'");
    view = finder.findRequiredView(source, R.id.item_launcher_layout_type0_1, "field 'layoutVideo' and method 'onClick'");
    target.layoutVideo = finder.castView(view, R.id.item_launcher_layout_type0_1, "field 'layoutVideo'");
    unbinder.videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.surfaceView = finder.castView(finder.findRequiredView(source, R.id.item_launcher_surfaceview_type0_1, "field 'surfaceView'"), R.id.item_launcher_surfaceview_type0_1, "field 'surfaceView'");
    target.layoutLoading = finder.castView(finder.findRequiredView(source, R.id.activity_launcher_layout_loading, "field 'layoutLoading'"), R.id.activity_launcher_layout_loading, "field 'layoutLoading'");
    target.tvNetRemind = finder.castView(finder.findRequiredView(source, R.id.activity_launcher_tv_remnind_net, "field 'tvNetRemind'"), R.id.activity_launcher_tv_remnind_net, "field 'tvNetRemind'");
    target.ivRotate = finder.castView(finder.findRequiredView(source, R.id.activity_launcher_iv_rotate, "field 'ivRotate'"), R.id.activity_launcher_iv_rotate, "field 'ivRotate'");
    // The two icon views get no field, only click wiring, so the unbinder's reference is the only
    // one kept for them.
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type0_2, "method 'onClick'");
    unbinder.typeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type0_3, "method 'onClick'");
    unbinder.typeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The string is resolved from the source's resources at bind time, matching the activity's
    // @BindString field.
    target.sPressAgainToExit = finder.getContext(source).getResources().getString(R.string.pressagaintoexit);
    return unbinder;
  }

  protected LauncherUnbinder<T> createUnbinder(T target) {
    return new LauncherUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. Setting launcher to null marks the bindings as cleared.
   */
  protected static class LauncherUnbinder<T extends ActLauncher> implements Unbinder {
    private T launcher;

    View logoView;

    View videoView;

    View typeTwoView;

    View typeThreeView;

    protected LauncherUnbinder(T target) {
      this.launcher = target;
    }

    /**
     * Detaches the four click listeners and nulls every view field. The string field is left set.
     */
    protected void releaseViews(T target) {
      (logoView).setOnClickListener(null);
      target.ivLogo = null;
      target.layoutHotCall = null;
      target.tvHotCall = null;
      target.tvGoodName = null;
      target.gridView = null;
      target.hsv = null;
      target.layoutGrid = null;
      target.layoutMine = null;
      (videoView).setOnClickListener(null);
      target.layoutVideo = null;
      target.surfaceView = null;
      target.layoutLoading = null;
      target.tvNetRemind = null;
      target.ivRotate = null;
      (typeTwoView).setOnClickListener(null);
      (typeThreeView).setOnClickListener(null);
    }

    /**
     * A second call finds launcher null and throws instead of clearing the fields again.
     */
    @Override
    public final void unbind() {
      T target = this.launcher;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.launcher = null;
    }
  }
}

/*
 * Binds the history fragment's scroll view, grid container, grid and reminder text to views found
 * by id in the given source, and fills its history label string from that source's resources. The
 * returned unbinder later nulls all four view fields and leaves the string field set.
 */
package com.alsano.tv.ui.fragment.menu;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class FragmentHistory$$ViewBinder<T extends FragmentHistory> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HistoryUnbinder<T> unbinder = createUnbinder(target);
    target.hsvGridView = finder.castView((View) finder.findRequiredView(source, R.id.fragment_menu_history_hsv, "field 'hsvGridView'"), R.id.fragment_menu_history_hsv, "field 'hsvGridView'");
    target.layoutGrid = finder.castView((View) finder.findRequiredView(source, R.id.fragment_menu_history_layout_grid, "field 'layoutGrid'"), R.id.fragment_menu_history_layout_grid, "field 'layoutGrid'");
    // findRequiredView throws when an id is absent from the source, so the layout must provide all
    // four ids; castView casts each found view to its field's type.
    target.gvHistory = finder.castView((View) finder.findRequiredView(source, R.id.fragment_menu_history_gv, "field 'gvHistory'"), R.id.fragment_menu_history_gv, "field 'gvHistory'");
    target.tvRemind = finder.castView((View) finder.findRequiredView(source, R.id.fragment_menu_remind, "field 'tvRemind'"), R.id.fragment_menu_remind, "field 'tvRemind'");
    Context context = finder.getContext(source);
    target.sHistory = context.getResources().getString(R.string.mhistory);
    return unbinder;
  }

  protected HistoryUnbinder<T> createUnbinder(T target) {
    return new HistoryUnbinder<>(target);
  }

  protected static class HistoryUnbinder<T extends FragmentHistory> implements Unbinder {
    private T target;

    protected HistoryUnbinder(T target) {
      this.target = target;
    }

    protected void releaseViews(T target) {
      target.hsvGridView = null;
      target.layoutGrid = null;
      target.gvHistory = null;
      target.tvRemind = null;
    }

    @Override
    public final void unbind() {
      // Target is cleared after the first unbind, so calling it again throws instead of releasing
      // the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
  }
}

/*
 * Wires SubjectActivity's views and grid listeners to a target, and undoes that wiring later. bind
 * looks up each required view by id in source and casts it into the target's field. It also hooks
 * the grid's click and selection events to the target's onItemClick and onItemSelected. It returns
 * an InnerUnbinder that holds the target and the grid view. Calling unbind on that object detaches
 * the listeners and nulls the fields, and it may be called only once.
 */
package com.alsano.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;
import com.alsano.widget.MGridView;

public class SubjectActivity$$ViewBinder<T extends SubjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.activity_subject_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.activity_subject_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.activity_subject_imageview_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.activity_subject_imageview_background, "field 'ivBackground'");
    // findRequiredView fails with this description if the id is absent, so the message names every
    // binding that depends on this view.
    view = finder.findRequiredView(source, R.id.activity_subject_gridview, "field 'gridView', method 'onItemClick', and method 'onItemSelected'");
    target.gridView = finder.castView(view, R.id.activity_subject_gridview, "field 'gridView'");
    // Kept so unbind can remove the listeners from the same view after target.gridView has been
    // cleared.
    unbinder.gridViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the item view and position are forwarded; the parent and row id are dropped.
        target.onItemClick(p1, p2);
      }
    });
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p1, p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SubjectActivity> implements Unbinder {
    private T target;

    View gridViewView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are detached through gridViewView, the view saved during bind, before the grid
     * field is nulled.
     */
    protected void unbind(T target) {
      target.scrollView = null;
      target.ivBackground = null;
      ((AdapterView<?>) gridViewView).setOnItemClickListener(null);
      ((AdapterView<?>) gridViewView).setOnItemSelectedListener(null);
      target.gridView = null;
    }
  }
}

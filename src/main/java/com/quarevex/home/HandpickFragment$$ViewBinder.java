/*
 * Binds a HandpickFragment's layout views to its fields and clears them again. bind looks up each
 * required view by id through the Finder, casts the three single views to their field types, and
 * gathers six item containers and six image views into arrays in the order their ids are listed.
 * It returns the unbinder made by createUnbinder, whose unbind nulls every field that bind set; a
 * second unbind call throws IllegalStateException.
 */
package com.quarevex.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class HandpickFragment$$ViewBinder<T extends HandpickFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails when no view with the id exists in source, and the quoted field text is
   * what its error names; so any missing id stops binding at that field.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_handpick_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.fragment_handpick_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fragment_handpick_layout, "field 'layoutScroll'");
    target.layoutScroll = finder.castView(view, R.id.fragment_handpick_layout, "field 'layoutScroll'");
    view = finder.findRequiredView(source, R.id.fragment_handpick_layout_subject, "field 'layoutSubject'");
    target.layoutSubject = finder.castView(view, R.id.fragment_handpick_layout_subject, "field 'layoutSubject'");
    // Array order follows the listed ids, item_0 first, so index i here and index i in ivItems
    // come from ids ending in the same digit.
    target.layoutItems = Utils.arrayOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.fragment_handpick_layout_item_0, "field 'layoutItems'")
        , finder.<RelativeLayout>findRequiredView(source, R.id.fragment_handpick_layout_item_1, "field 'layoutItems'")
        , finder.<RelativeLayout>findRequiredView(source, R.id.fragment_handpick_layout_item_2, "field 'layoutItems'")
        , finder.<RelativeLayout>findRequiredView(source, R.id.fragment_handpick_layout_item_3, "field 'layoutItems'")
        , finder.<RelativeLayout>findRequiredView(source, R.id.fragment_handpick_layout_item_4, "field 'layoutItems'")
        , finder.<RelativeLayout>findRequiredView(source, R.id.fragment_handpick_layout_item_5, "field 'layoutItems'")
    );
    target.ivItems = Utils.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.fragment_handpick_imageview_item_0, "field 'ivItems'")
        , finder.<ImageView>findRequiredView(source, R.id.fragment_handpick_imageview_item_1, "field 'ivItems'")
        , finder.<ImageView>findRequiredView(source, R.id.fragment_handpick_imageview_item_2, "field 'ivItems'")
        , finder.<ImageView>findRequiredView(source, R.id.fragment_handpick_imageview_item_3, "field 'ivItems'")
        , finder.<ImageView>findRequiredView(source, R.id.fragment_handpick_imageview_item_4, "field 'ivItems'")
        , finder.<ImageView>findRequiredView(source, R.id.fragment_handpick_imageview_item_5, "field 'ivItems'")
    );
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HandpickFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The target is dropped after clearing, so the unbinder no longer holds the fragment and a
     * repeated call hits the exception instead of clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the five fields bind assigned; a subclass override adding fields should call
     * this too.
     */
    protected void unbind(T target) {
      target.scrollView = null;
      target.layoutScroll = null;
      target.layoutSubject = null;
      target.layoutItems = null;
      target.ivItems = null;
    }
  }
}

/*
 * Binds the album-name TextView and the MGridView of HandpickAdapter.ViewHolder and returns an
 * Unbinder for them. bind finds each id through Finder and casts it to the field's type.
 * InnerUnbinder holds the target until unbind clears both fields.
 */
package com.alsano.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;
import com.alsano.widget.MGridView;

public class HandpickAdapter$ViewHolder$$ViewBinder<T extends HandpickAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through createUnbinder first, so subclasses can change how fields are
    // cleared.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.item_handpick_textview_albumname, "field 'tvAlbumName'");
    // A missing name view or one that is not a TextView stops binding before the grid is looked
    // up.
    target.tvAlbumName = finder.castView(view, R.id.item_handpick_textview_albumname, "field 'tvAlbumName'");
    // Fails if the id is missing or the view is not a MGridView.
    view = finder.findRequiredView(source, R.id.item_handpick_gridview, "field 'gridview'");
    target.gridview = finder.castView(view, R.id.item_handpick_gridview, "field 'gridview'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HandpickAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two fields bind set, releasing the grid and its adapter from the holder.
     */
    protected void unbind(T target) {
      target.tvAlbumName = null;
      target.gridview = null;
    }
  }
}

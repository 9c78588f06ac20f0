/*
 * Binds the five cell views of AlbumAdapter.ViewHolder from a layout and returns an Unbinder that
 * clears them later. bind finds each id in the source through Finder, casts the view to the
 * field's type and stores it on the target holder. InnerUnbinder keeps that holder until unbind
 * nulls the same five fields. The binding must run before AlbumAdapter.getView reads any holder
 * field.
 */
package com.alsano.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class AlbumAdapter$ViewHolder$$ViewBinder<T extends AlbumAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder, so a subclass can supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view is not the
    // field's type, so a layout mismatch shows up at bind time.
    view = finder.findRequiredView(source, R.id.item_classifydetail_imageview_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.item_classifydetail_imageview_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.item_classifydetail_textview_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_classifydetail_textview_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_classifydetail_textview_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.item_classifydetail_textview_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.item_classifydetail_imageview_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.item_classifydetail_imageview_video, "field 'ivVideo'");
    view = finder.findRequiredView(source, R.id.item_classifydetail_imageview_cover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.item_classifydetail_imageview_cover, "field 'ivCover'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AlbumAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so adding a bound field means changing both lists.
     */
    protected void unbind(T target) {
      target.ivProduct = null;
      target.tvName = null;
      target.tvPrice = null;
      target.ivVideo = null;
      target.ivCover = null;
    }
  }
}

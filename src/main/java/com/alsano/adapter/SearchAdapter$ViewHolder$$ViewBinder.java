/*
 * Finds the four views of a search row and stores them on a SearchAdapter.ViewHolder. It returns
 * an Unbinder that can null them once. bind fills the fields, createUnbinder gives the
 * InnerUnbinder that keeps the holder, and InnerUnbinder.unbind clears the fields and then forgets
 * the holder.
 */
package com.alsano.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class SearchAdapter$ViewHolder$$ViewBinder<T extends SearchAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: a row without the id stops binding and names the quoted field.
    view = finder.findRequiredView(source, R.id.item_search_imageview_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.item_search_imageview_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.item_search_textview_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.item_search_textview_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.item_search_textview_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.item_search_textview_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.item_search_imageview_video, "field 'ivVideo'");
    target.ivVideo = finder.castView(view, R.id.item_search_imageview_video, "field 'ivVideo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call leaves target null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the four fields that bind set.
     */
    protected void unbind(T target) {
      target.ivProduct = null;
      target.tvName = null;
      target.tvPrice = null;
      target.ivVideo = null;
    }
  }
}

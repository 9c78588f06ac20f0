/*
 * Looks up the five item_classifydetail views for ClassifyAdapter.ViewHolder and assigns them to
 * its fields, returning an Unbinder. The Finder supplies both the lookup and the cast, so bind
 * works with whatever source object it is given. InnerUnbinder holds the target until unbind
 * clears exactly those fields.
 */
package com.alsano.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class ClassifyAdapter$ViewHolder$$ViewBinder<T extends ClassifyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return an InnerUnbinder subclass that clears
    // extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up and then casts one view; a missing id or a view of the wrong type aborts
    // bind before any later field is set.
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

  protected static class InnerUnbinder<T extends ClassifyAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a double unbind, because target is null once bindings are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder and its views be released while the Unbinder is
      // still held.
      target = null;
    }

    protected void unbind(T target) {
      // These five assignments mirror the five in bind; keep them in step.
      target.ivProduct = null;
      target.tvName = null;
      target.tvPrice = null;
      target.ivVideo = null;
      target.ivCover = null;
    }
  }
}

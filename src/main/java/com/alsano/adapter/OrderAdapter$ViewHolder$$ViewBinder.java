/*
 * Finds the fifteen views of an order row and stores them on an OrderAdapter.ViewHolder. It
 * returns an Unbinder that nulls those same fields. bind does every lookup in one pass, in the
 * order the holder declares them. createUnbinder gives the object that keeps the holder, and
 * InnerUnbinder clears it at most once. The ids and field types here must match both the
 * item_order layout and the holder's fields, or binding fails.
 */
package com.alsano.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class OrderAdapter$ViewHolder$$ViewBinder<T extends OrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder keeps the target from the start, but the caller gets it only after every field
    // is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair of calls looks up a required view by id and then casts it to the field's declared
    // type. A missing id stops binding at that field, with the quoted field named in the error.
    view = finder.findRequiredView(source, R.id.item_order_iv_goodthumb, "field 'ivThumb'");
    target.ivThumb = finder.castView(view, R.id.item_order_iv_goodthumb, "field 'ivThumb'");
    view = finder.findRequiredView(source, R.id.item_order_tv_goodname, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.item_order_tv_goodname, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.item_order_tv_goodamount, "field 'tvGoodAmount'");
    target.tvGoodAmount = finder.castView(view, R.id.item_order_tv_goodamount, "field 'tvGoodAmount'");
    view = finder.findRequiredView(source, R.id.item_order_tv_goodprice, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.item_order_tv_goodprice, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.item_order_tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.item_order_tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.item_order_tv_user, "field 'tvUser'");
    target.tvUser = finder.castView(view, R.id.item_order_tv_user, "field 'tvUser'");
    view = finder.findRequiredView(source, R.id.item_order_tv_mobile, "field 'tvMobile'");
    target.tvMobile = finder.castView(view, R.id.item_order_tv_mobile, "field 'tvMobile'");
    view = finder.findRequiredView(source, R.id.item_order_tv_orderid, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.item_order_tv_orderid, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.item_order_tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.item_order_tv_date, "field 'tvDate'");
    // tvOkToSend is a TextView, so the view under this id must be a TextView for the cast to
    // succeed.
    view = finder.findRequiredView(source, R.id.item_order_iv_oktosend, "field 'tvOkToSend'");
    target.tvOkToSend = finder.castView(view, R.id.item_order_iv_oktosend, "field 'tvOkToSend'");
    // The only container field: it is cast to a LinearLayout, and OrderAdapter shows or hides the
    // whole shipping block through it.
    view = finder.findRequiredView(source, R.id.item_order_layout_least, "field 'layoutLeast'");
    target.layoutLeast = finder.castView(view, R.id.item_order_layout_least, "field 'layoutLeast'");
    view = finder.findRequiredView(source, R.id.item_order_tv_good_date, "field 'tvGoodDate'");
    target.tvGoodDate = finder.castView(view, R.id.item_order_tv_good_date, "field 'tvGoodDate'");
    view = finder.findRequiredView(source, R.id.item_order_tv_good_expresscompany, "field 'tvExpCompany'");
    target.tvExpCompany = finder.castView(view, R.id.item_order_tv_good_expresscompany, "field 'tvExpCompany'");
    view = finder.findRequiredView(source, R.id.item_order_tv_good_expressno, "field 'tvExpNo'");
    target.tvExpNo = finder.castView(view, R.id.item_order_tv_good_expressno, "field 'tvExpNo'");
    view = finder.findRequiredView(source, R.id.item_order_tv_good_msg, "field 'tvGoodMsg'");
    target.tvGoodMsg = finder.castView(view, R.id.item_order_tv_good_msg, "field 'tvGoodMsg'");
    return unbinder;
  }

  /**
   * Subclasses can return their own InnerUnbinder here to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the one holder whose fields it clears. The reference is dropped once unbind has run.
   */
  protected static class InnerUnbinder<T extends OrderAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so a double clear is reported, not
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the holder after clearing lets the holder be released and blocks any later
      // unbind.
      target = null;
    }

    /**
     * Nulls the same fifteen fields that bind set, so no view is left on the holder after
     * unbinding.
     */
    protected void unbind(T target) {
      target.ivThumb = null;
      target.tvGoodName = null;
      target.tvGoodAmount = null;
      target.tvGoodPrice = null;
      target.tvAddress = null;
      target.tvUser = null;
      target.tvMobile = null;
      target.tvCode = null;
      target.tvDate = null;
      target.tvOkToSend = null;
      target.layoutLeast = null;
      target.tvGoodDate = null;
      target.tvExpCompany = null;
      target.tvExpNo = null;
      target.tvGoodMsg = null;
    }
  }
}

/*
 * Looks up and releases the fifteen views of an order row holder: the goods thumbnail and text,
 * the delivery contact and order details, one action view, and a logistics block with its four
 * text views. bind() creates the unbinder, then runs a find-and-cast pair for each field in a
 * fixed order and returns the unbinder. unbind() nulls every field once and throws on any later
 * call. The id strings tie each field to the order row layout.
 */
package com.alsano.tv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class AdapterOrder$ViewHolder$$ViewBinder<T extends AdapterOrder.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first and keeps the holder only as a reference. It does not take
        // part in the lookups.
        Unbinder viewBinding = createUnbinder(target);
        View view;
        // Every view here is required. If any id is absent from the row layout, binding stops with
        // a failure that names the field.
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
        // This id is declared as an image view id, but the field is a TextView. castView checks
        // the found view against the field's type, so the layout must hold a TextView under this
        // id.
        view = finder.findRequiredView(source, R.id.item_order_iv_oktosend, "field 'tvOkToSend'");
        target.tvOkToSend = finder.castView(view, R.id.item_order_iv_oktosend, "field 'tvOkToSend'");
        // The layout is the container that AdapterOrder shows or hides as one block. The four text
        // views that follow sit under it in the layout.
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
        return viewBinding;
    }

    protected AdapterOrder$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
        return new AdapterOrder$ViewHolder$$ViewBinder.ViewHolderUnbinder(target);
    }

    protected static class ViewHolderUnbinder<T extends AdapterOrder.ViewHolder> implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Guarding on a null target makes unbind() single-use. The second call throws instead
            // of quietly doing nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(this.target);
                // Dropping the target reference also lets the holder be garbage-collected if
                // nothing else holds it.
                this.target = null;
            }
        }

        /**
         * The fifteen assignments must stay in step with bind(). A field left out here stays bound
         * to its view after unbind().
         */
        protected void unbindFields(T target) {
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

/*
 * Binds and clears the two image views of a coupon row holder by resource id. bind() first creates
 * the unbinder that keeps the holder. It then looks up each required view, casts it and stores it
 * on the holder. The unbinder's unbind() later sets those same fields back to null, and it may run
 * only once.
 */
package com.alsano.tv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class AdapterCoupons$ViewHolder$$ViewBinder<T extends AdapterCoupons.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and holds the target until unbind() is called.
        Unbinder viewBinding = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is not in the row. The quoted field text is used only
        // to describe the failure.
        view = finder.findRequiredView(source, R.id.item_coupons_iv_price, "field 'ivPrice'");
        target.ivPrice = finder.castView(view, R.id.item_coupons_iv_price, "field 'ivPrice'");
        view = finder.findRequiredView(source, R.id.item_coupons_iv_state, "field 'ivState'");
        target.ivState = finder.castView(view, R.id.item_coupons_iv_state, "field 'ivState'");
        return viewBinding;
    }

    protected AdapterCoupons$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
        return new AdapterCoupons$ViewHolder$$ViewBinder.ViewHolderUnbinder(target);
    }

    protected static class ViewHolderUnbinder<T extends AdapterCoupons.ViewHolder> implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind() call throws, because the first call sets target to null.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(this.target);
                this.target = null;
            }
        }

        /**
         * Subclasses may override this method. It must null exactly the fields that bind() filled.
         */
        protected void unbindFields(T target) {
            target.ivPrice = null;
            target.ivState = null;
        }
    }
}

/*
 * Fills and clears the four views of a watch-history row holder: a thumbnail image and three text
 * views for name, price and time. bind() creates the unbinder first. It then resolves each id
 * inside the source view, casts the result to the holder field's type and assigns it. The returned
 * unbinder nulls the same four fields. It refuses a second call by tracking whether its target is
 * already cleared.
 */
package com.alsano.tv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class AdapterHistory$ViewHolder$$ViewBinder<T extends AdapterHistory.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Creating the unbinder before the lookups ties it to the holder even if a later lookup
        // fails.
        Unbinder viewBinding = createUnbinder(target);
        View view;
        // Each lookup needs the id to exist in the inflated layout. A missing view stops binding,
        // and the quoted field name describes which one.
        view = finder.findRequiredView(source, R.id.item_history_iv_thumb, "field 'ivThumb'");
        target.ivThumb = finder.castView(view, R.id.item_history_iv_thumb, "field 'ivThumb'");
        view = finder.findRequiredView(source, R.id.item_history_tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.item_history_tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.item_history_tv_price, "field 'tvPrice'");
        target.tvPrice = finder.castView(view, R.id.item_history_tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.item_history_tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.item_history_tv_time, "field 'tvTime'");
        return viewBinding;
    }

    protected AdapterHistory$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
        return new AdapterHistory$ViewHolder$$ViewBinder.ViewHolderUnbinder(target);
    }

    protected static class ViewHolderUnbinder<T extends AdapterHistory.ViewHolder> implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first call, so calling unbind() again throws
            // IllegalStateException.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(this.target);
                this.target = null;
            }
        }

        /**
         * This must match the fields assigned in bind(). A field added in one place but not the
         * other would be left bound.
         */
        protected void unbindFields(T target) {
            target.ivThumb = null;
            target.tvName = null;
            target.tvPrice = null;
            target.tvTime = null;
        }
    }
}

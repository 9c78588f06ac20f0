/*
 * Binds and releases the thumbnail image and name text of a video row holder. bind() creates an
 * unbinder around the holder. It then resolves each of the two ids in the source view, casts the
 * view to the field's type and assigns it. unbind() nulls both fields and then the stored target,
 * so a second call throws.
 */
package com.alsano.tv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

public class AdapterPlay$ViewHolder$$ViewBinder<T extends AdapterPlay.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created up front and only keeps the holder so the fields can be cleared
        // later.
        Unbinder viewBinding = createUnbinder(target);
        View view;
        // Both views are required. A missing id stops binding with a message naming the field.
        view = finder.findRequiredView(source, R.id.item_videos_iv_thumb, "field 'ivThumb'");
        target.ivThumb = finder.castView(view, R.id.item_videos_iv_thumb, "field 'ivThumb'");
        view = finder.findRequiredView(source, R.id.item_videos_tv_goodname, "field 'tvGoodName'");
        target.tvGoodName = finder.castView(view, R.id.item_videos_tv_goodname, "field 'tvGoodName'");
        return viewBinding;
    }

    protected AdapterPlay$ViewHolder$$ViewBinder.ViewHolderUnbinder<T> createUnbinder(T target) {
        return new AdapterPlay$ViewHolder$$ViewBinder.ViewHolderUnbinder(target);
    }

    protected static class ViewHolderUnbinder<T extends AdapterPlay.ViewHolder> implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind() already ran, so the call fails instead of clearing
            // twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(this.target);
                this.target = null;
            }
        }

        protected void unbindFields(T target) {
            target.ivThumb = null;
            target.tvGoodName = null;
        }
    }
}

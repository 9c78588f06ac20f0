/*
 * Binds OrderFragment's four view fields from a source by resource id and routes the grid's
 * item-selected events to the fragment's onItemSelected. It returns an unbinder that undoes both.
 * bind must run before any of those fields are used. unbind clears the fields and detaches the
 * listener, and a second unbind throws.
 */
package com.quarevex.personal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;
import com.alsano.widget.MGridView;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T>
{
    @Override
    public Unbinder bind(Finder finder, final T target, Object source)
    {
      // Created first so the grid view can be stored on it, which lets unbind detach the listener
      // later.
      InnerUnbinder<T> unbinder = createUnbinder(target);

      View view;
      // The description string is used in the error text when the id is missing from the source;
      // the same view serves both the field and the listener.
      view = (View)finder.findRequiredView(source, R.id.fragment_personal_order_gridview, "field 'gridView' and method 'onItemSelected'");
      target.gridView = (MGridView)finder.castView(view, R.id.fragment_personal_order_gridview, "field 'gridView'");
      // Kept on the unbinder because target.gridView is nulled during unbind, while the listener
      // must still be removed from this view.
      unbinder.gridView = view;
      ((AdapterView<?>)view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
      {
          @Override
          public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
              // Only a real selection reaches the fragment, with parent dropped; onNothingSelected
              // does nothing.
              target.onItemSelected(view, position, id);
          }

          @Override
          public void onNothingSelected(AdapterView<?> parent) {}
      });

      view = (View)finder.findRequiredView(source, R.id.fragment_personal_order_textview_remind, "field 'tvRemind'");
      target.tvRemind = (TextView)finder.castView(view, R.id.fragment_personal_order_textview_remind, "field 'tvRemind'");

      view = (View)finder.findRequiredView(source, R.id.fragment_personal_order_imageview_qr, "field 'ivQR'");
      target.ivQR = (ImageView)finder.castView(view, R.id.fragment_personal_order_imageview_qr, "field 'ivQR'");

      view = (View)finder.findRequiredView(source, R.id.fragment_main_order_layout, "field 'layoutOrders'");
      target.layoutOrders = (RelativeLayout)finder.castView(view, R.id.fragment_main_order_layout, "field 'layoutOrders'");

      return unbinder;
  }

  /**
   * Protected so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OrderFragment> implements Unbinder
  {
    private T target;
    View gridView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that was already used, so a repeated call fails instead of
      // touching a cleared fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
     ((AdapterView<?>)gridView).setOnItemSelectedListener(null);
     target.gridView = null;
     target.tvRemind = null;
     target.ivQR = null;
     target.layoutOrders = null;
    }
  }
}

/*
 * Binds the history fragment's horizontal scroll view, grid and reminder text to its fields, and
 * routes the grid's clicks and selections to the fragment. bind finds each required view by ID,
 * casts it onto the target, and sets listeners that pass only the item view and position to
 * onItemClick and onItemSelected. The grid view is kept on the unbinder so that unbind can remove
 * both listeners before the fields are nulled.
 */
package com.quarevex.personal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;
import com.alsano.widget.MGridView;

public class HistoryFragment$$ViewBinder<T extends HistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.fragment_personal_history_scrollview, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.fragment_personal_history_scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.fragment_personal_history_griview, "field 'gridView', method 'onItemClick', and method 'onItemSelected'");
    target.gridView = finder.castView(view, R.id.fragment_personal_history_griview, "field 'gridView'");
    // Stored so that unbind can detach the listeners from this exact view.
    unbinder.adapterView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The parent AdapterView and the row id are dropped; the fragment reads its item from the
        // position alone.
        target.onItemClick(p1, p2);
      }
    });
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p1, p2);
      }

      // Losing the selection is not forwarded to the fragment.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.fragment_personal_remind, "field 'tvRemind'");
    target.tvRemind = finder.castView(view, R.id.fragment_personal_remind, "field 'tvRemind'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HistoryFragment> implements Unbinder {
    private T target;

    View adapterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, so the fields and listeners are cleared only once per binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.scrollView = null;
      ((AdapterView<?>) adapterView).setOnItemClickListener(null);
      ((AdapterView<?>) adapterView).setOnItemSelectedListener(null);
      target.gridView = null;
      target.tvRemind = null;
    }
  }
}

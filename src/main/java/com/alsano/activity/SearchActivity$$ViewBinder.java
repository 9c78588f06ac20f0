/*
 * Connects a SearchActivity to its layout: bind looks up each required view in source, casts it
 * into the matching target field, and attaches listeners that forward text, click, focus,
 * item-click and item-selection events to the activity's handler methods. It also copies one
 * string array and one string resource into the target. Views that get listeners are kept in an
 * InnerUnbinder, so unbind can later detach those listeners and clear the target's fields; that
 * unbinder may be used only once.
 */
package com.alsano.activity;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;
import com.alsano.widget.MGridView;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names both the field and the method that depend on this view, so a
    // lookup failure points at what needs it.
    view = finder.findRequiredView(source, R.id.activity_search_textview_search, "field 'tvSearch' and method 'afterTextChanged'");
    target.tvSearch = finder.castView(view, R.id.activity_search_textview_search, "field 'tvSearch'");
    // The view and its watcher are stored because removeTextChangedListener in unbind must be
    // passed this exact watcher instance.
    unbinder.view2131230786 = view;
    // Only onTextChanged forwards; it casts the CharSequence to Editable with castParam and calls
    // target.afterTextChanged, so the activity runs on every edit and the two other callbacks stay
    // empty.
    unbinder.view2131230786TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.afterTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.view2131230786TextWatcher);
    // gvKey gets no listener, so it is only assigned here and cleared in unbind, with no stored
    // view.
    view = finder.findRequiredView(source, R.id.activity_search_gridview_key, "field 'gvKey'");
    target.gvKey = finder.castView(view, R.id.activity_search_gridview_key, "field 'gvKey'");
    view = finder.findRequiredView(source, R.id.activity_search_imageview_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.activity_search_imageview_delete, "field 'ivDelete'");
    unbinder.view2131230788 = view;
    // Clicks pass through DebouncingOnClickListener, which calls doClick; the activity's onClick
    // receives the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_search_textview_resultamount, "field 'tvResultAmount'");
    target.tvResultAmount = finder.castView(view, R.id.activity_search_textview_resultamount, "field 'tvResultAmount'");
    view = finder.findRequiredView(source, R.id.activity_search_textview_resultsearch, "field 'tvResultSearch'");
    target.tvResultSearch = finder.castView(view, R.id.activity_search_textview_resultsearch, "field 'tvResultSearch'");
    view = finder.findRequiredView(source, R.id.activity_search_textview_hotsearch, "field 'tvHotSearch'");
    target.tvHotSearch = finder.castView(view, R.id.activity_search_textview_hotsearch, "field 'tvHotSearch'");
    // One lookup serves the field and three listeners, so the view is stored once and all three
    // are removed from it in unbind.
    view = finder.findRequiredView(source, R.id.activity_search_gridview_goods, "field 'gvGoods', method 'onFocusChange', method 'OnItemClick', and method 'onItemSelected'");
    target.gvGoods = finder.castView(view, R.id.activity_search_gridview_goods, "field 'gvGoods'");
    unbinder.view2131230792 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(p0, p1);
      }
    });
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the clicked child view and its position are passed on; the parent and row id are
        // dropped.
        target.OnItemClick(p1, p2);
      }
    });
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemSelected(p1, p2);
      }

      // No-selection events are ignored, so the activity keeps its last highlighted item.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The resources come from the context of source, and both values are assigned once at bind
    // time rather than looked up again later.
    Resources res = finder.getContext(source).getResources();
    target.saSearchResult = res.getStringArray(R.array.searchresult);
    target.sResultAmount = res.getString(R.string.searchresultamount);
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound target plus each view that received a listener, which is what unbind needs to
   * undo those listeners.
   */
  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    View view2131230786;

    TextWatcher view2131230786TextWatcher;

    View view2131230788;

    View view2131230792;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind makes a second call fail here instead of
      // detaching twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches each stored listener before nulling the related field; the views are read from this
     * unbinder, not from target, because the target fields are cleared along the way.
     */
    protected void unbind(T target) {
      ((TextView) view2131230786).removeTextChangedListener(view2131230786TextWatcher);
      view2131230786TextWatcher = null;
      target.tvSearch = null;

      target.gvKey = null;

      view2131230788.setOnClickListener(null);
      target.ivDelete = null;

      target.tvResultAmount = null;
      target.tvResultSearch = null;
      target.tvHotSearch = null;

      view2131230792.setOnFocusChangeListener(null);
      ((AdapterView<?>) view2131230792).setOnItemClickListener(null);
      ((AdapterView<?>) view2131230792).setOnItemSelectedListener(null);
      target.gvGoods = null;
    }
  }
}

/*
 * Finds each view of a launcher row by its resource id and stores it in the matching field of an
 * AdapterLauncher.ViewHolder, then returns an unbinder that can null those fields again. bind
 * works through the five section layouts in order, each followed by its image views and the paired
 * remind views, 31 fields in all. The ViewHolderUnbinder it returns keeps the holder until unbind
 * is called. clearBindings resets exactly the fields that bind assigned, so the two lists must
 * change together.
 */
package com.alsano.tv.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.alsano.tv.R;

/**
 * ButterKnife ViewBinder for the launcher row holder. T may be the holder class itself or any
 * subclass of it, so the same lookups serve both.
 */
public class AdapterLauncher$ViewHolder$$ViewBinder<T extends AdapterLauncher.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after every view has been
    // found. If a lookup throws, the exception leaves bind, and fields assigned before it stay set
    // on target.
    ViewHolderUnbinder<T> viewBinding = createUnbinder(target);
    // Scratch variable reused for every lookup. Each view is found and then cast in two separate
    // steps.
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted field text is
    // used in that error. castView then casts the view to the field's declared type and reports a
    // mismatch in the same way.
    view = finder.findRequiredView(source, R.id.item_launcher_layout_type_1, "field 'layoutType1'");
    target.layoutType1 = finder.castView(view, R.id.item_launcher_layout_type_1, "field 'layoutType1'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type1_1, "field 'ivType1_1'");
    target.ivType1_1 = finder.castView(view, R.id.item_launcher_iv_type1_1, "field 'ivType1_1'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type1_1_remind, "field 'ivType1_1R'");
    target.ivType1_1R = finder.castView(view, R.id.item_launcher_iv_type1_1_remind, "field 'ivType1_1R'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type1_2, "field 'ivType1_2'");
    target.ivType1_2 = finder.castView(view, R.id.item_launcher_iv_type1_2, "field 'ivType1_2'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type1_2_remind, "field 'ivType1_2R'");
    target.ivType1_2R = finder.castView(view, R.id.item_launcher_iv_type1_2_remind, "field 'ivType1_2R'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type1_3, "field 'ivType1_3'");
    target.ivType1_3 = finder.castView(view, R.id.item_launcher_iv_type1_3, "field 'ivType1_3'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type1_3_remind, "field 'ivType1_3R'");
    target.ivType1_3R = finder.castView(view, R.id.item_launcher_iv_type1_3_remind, "field 'ivType1_3R'");
    // Second section layout, with the same three image and remind pairs as the first.
    view = finder.findRequiredView(source, R.id.item_launcher_layout_type_2, "field 'layoutType2'");
    target.layoutType2 = finder.castView(view, R.id.item_launcher_layout_type_2, "field 'layoutType2'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type2_1, "field 'ivType2_1'");
    target.ivType2_1 = finder.castView(view, R.id.item_launcher_iv_type2_1, "field 'ivType2_1'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type2_1_remind, "field 'ivType2_1R'");
    target.ivType2_1R = finder.castView(view, R.id.item_launcher_iv_type2_1_remind, "field 'ivType2_1R'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type2_2, "field 'ivType2_2'");
    target.ivType2_2 = finder.castView(view, R.id.item_launcher_iv_type2_2, "field 'ivType2_2'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type2_2_remind, "field 'ivType2_2R'");
    target.ivType2_2R = finder.castView(view, R.id.item_launcher_iv_type2_2_remind, "field 'ivType2_2R'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type2_3, "field 'ivType2_3'");
    target.ivType2_3 = finder.castView(view, R.id.item_launcher_iv_type2_3, "field 'ivType2_3'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type2_3_remind, "field 'ivType2_3R'");
    target.ivType2_3R = finder.castView(view, R.id.item_launcher_iv_type2_3_remind, "field 'ivType2_3R'");
    view = finder.findRequiredView(source, R.id.item_launcher_layout_type_3, "field 'layoutType3'");
    target.layoutType3 = finder.castView(view, R.id.item_launcher_layout_type_3, "field 'layoutType3'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type3_1, "field 'ivType3_1'");
    target.ivType3_1 = finder.castView(view, R.id.item_launcher_iv_type3_1, "field 'ivType3_1'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type3_1_remind, "field 'ivType3_1R'");
    target.ivType3_1R = finder.castView(view, R.id.item_launcher_iv_type3_1_remind, "field 'ivType3_1R'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type3_2, "field 'ivType3_2'");
    target.ivType3_2 = finder.castView(view, R.id.item_launcher_iv_type3_2, "field 'ivType3_2'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type3_2_remind, "field 'ivType3_2R'");
    target.ivType3_2R = finder.castView(view, R.id.item_launcher_iv_type3_2_remind, "field 'ivType3_2R'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type3_3, "field 'ivType3_3'");
    target.ivType3_3 = finder.castView(view, R.id.item_launcher_iv_type3_3, "field 'ivType3_3'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type3_3_remind, "field 'ivType3_3R'");
    target.ivType3_3R = finder.castView(view, R.id.item_launcher_iv_type3_3_remind, "field 'ivType3_3R'");
    view = finder.findRequiredView(source, R.id.item_launcher_layout_type_4, "field 'layoutType4'");
    target.layoutType4 = finder.castView(view, R.id.item_launcher_layout_type_4, "field 'layoutType4'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type4_1, "field 'ivType4_1'");
    target.ivType4_1 = finder.castView(view, R.id.item_launcher_iv_type4_1, "field 'ivType4_1'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type4_1_remind, "field 'ivType4_1R'");
    target.ivType4_1R = finder.castView(view, R.id.item_launcher_iv_type4_1_remind, "field 'ivType4_1R'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type4_2, "field 'ivType4_2'");
    target.ivType4_2 = finder.castView(view, R.id.item_launcher_iv_type4_2, "field 'ivType4_2'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type4_2_remind, "field 'ivType4_2R'");
    target.ivType4_2R = finder.castView(view, R.id.item_launcher_iv_type4_2_remind, "field 'ivType4_2R'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type4_3, "field 'ivType4_3'");
    target.ivType4_3 = finder.castView(view, R.id.item_launcher_iv_type4_3, "field 'ivType4_3'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type4_3_remind, "field 'ivType4_3R'");
    target.ivType4_3R = finder.castView(view, R.id.item_launcher_iv_type4_3_remind, "field 'ivType4_3R'");
    // The fifth layout has a single image and remind pair, so it binds two views where the others
    // bind six.
    view = finder.findRequiredView(source, R.id.item_launcher_layout_type_5, "field 'layoutType5'");
    target.layoutType5 = finder.castView(view, R.id.item_launcher_layout_type_5, "field 'layoutType5'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type5_1, "field 'ivType5_1'");
    target.ivType5_1 = finder.castView(view, R.id.item_launcher_iv_type5_1, "field 'ivType5_1'");
    view = finder.findRequiredView(source, R.id.item_launcher_iv_type5_1_remind, "field 'ivType5_1R'");
    target.ivType5_1R = finder.castView(view, R.id.item_launcher_iv_type5_1_remind, "field 'ivType5_1R'");
    // Returned so the caller can later release the holder's view references through unbind.
    return viewBinding;
  }

  /**
   * Hook that a subclass can override to return an unbinder whose clearBindings also resets extra
   * fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  /**
   * Holds the bound holder until unbind is called. The target field being null is what marks the
   * bindings as already cleared.
   */
  protected static class ViewHolderUnbinder<T extends AdapterLauncher.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    /**
     * Resets all 31 view fields so the holder no longer refers to the row's views. A field that
     * bind assigns but this method skips would stay referenced after unbind.
     */
    protected void clearBindings(T target) {
      target.layoutType1 = null;
      target.ivType1_1 = null;
      target.ivType1_1R = null;
      target.ivType1_2 = null;
      target.ivType1_2R = null;
      target.ivType1_3 = null;
      target.ivType1_3R = null;
      target.layoutType2 = null;
      target.ivType2_1 = null;
      target.ivType2_1R = null;
      target.ivType2_2 = null;
      target.ivType2_2R = null;
      target.ivType2_3 = null;
      target.ivType2_3R = null;
      target.layoutType3 = null;
      target.ivType3_1 = null;
      target.ivType3_1R = null;
      target.ivType3_2 = null;
      target.ivType3_2R = null;
      target.ivType3_3 = null;
      target.ivType3_3R = null;
      target.layoutType4 = null;
      target.ivType4_1 = null;
      target.ivType4_1R = null;
      target.ivType4_2 = null;
      target.ivType4_2R = null;
      target.ivType4_3 = null;
      target.ivType4_3R = null;
      target.layoutType5 = null;
      target.ivType5_1 = null;
      target.ivType5_1R = null;
    }

    @Override
    public final void unbind() {
      // The field is copied to a local before it is checked, and the clear runs on that copy.
      T target = this.target;
      // A second unbind on the same object throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      // The reference is dropped last, so the next call to unbind reaches the exception above.
      this.target = null;
    }
  }
}

/*
 * Connects an ActOrder instance to its inflated layout. bind looks up each required view by
 * resource id and casts it into the matching ActOrder field. It also attaches debounced click
 * listeners that all forward to ActOrder.onClick, and copies string resources into the activity's
 * string fields. ActOrder calls ButterKnife.bind(this, rootView) in onCreate, so rootView is the
 * source searched here. The returned Unbinder calls unbind, which sets the view fields back to
 * null.
 */
package com.alsano.tv.ui.act;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.alsano.tv.R;

public class ActOrder$$ViewBinder<T extends ActOrder> implements ViewBinder<T> {
  /**
   * Searches source for each view id. findRequiredView throws when an id is absent, and the quoted
   * text names the field or method in that error. castView then casts to the field's declared
   * type, so a layout view of the wrong class also fails here instead of later in ActOrder.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_order_iv_goodpic, "field 'ivGoodPic'");
    target.ivGoodPic = finder.castView(view, R.id.activity_order_iv_goodpic, "field 'ivGoodPic'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_goodname, "field 'tvGoodName'");
    target.tvGoodName = finder.castView(view, R.id.activity_order_tv_goodname, "field 'tvGoodName'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_goodprice, "field 'tvGoodPrice'");
    target.tvGoodPrice = finder.castView(view, R.id.activity_order_tv_goodprice, "field 'tvGoodPrice'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_people, "field 'tvPeople'");
    target.tvPeople = finder.castView(view, R.id.activity_order_tv_people, "field 'tvPeople'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_fight, "field 'tvFight'");
    target.tvFight = finder.castView(view, R.id.activity_order_tv_fight, "field 'tvFight'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_duobao_desc, "field 'tvDuoBaoDesc'");
    target.tvDuoBaoDesc = finder.castView(view, R.id.activity_order_tv_duobao_desc, "field 'tvDuoBaoDesc'");
    // The three option rows and the code image are bound both as fields and as click sources.
    // Every listener forwards to the single ActOrder.onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.activity_order_layout_fight, "field 'layoutFight' and method 'onClick'");
    target.layoutFight = finder.castView(view, R.id.activity_order_layout_fight, "field 'layoutFight'");
    // ButterKnife's debouncing listener drops any further click until a re-enable step it posts to
    // the main thread has run, then calls doClick for the click it accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_order_layout_limit, "field 'layoutLimit' and method 'onClick'");
    target.layoutLimit = finder.castView(view, R.id.activity_order_layout_limit, "field 'layoutLimit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_order_layout_price, "field 'layoutPrice' and method 'onClick'");
    target.layoutPrice = finder.castView(view, R.id.activity_order_layout_price, "field 'layoutPrice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_order_tv_leavetime, "field 'tvLeaveTime'");
    target.tvLeaveTime = finder.castView(view, R.id.activity_order_tv_leavetime, "field 'tvLeaveTime'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_discountprice, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.activity_order_tv_discountprice, "field 'tvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.activity_order_tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_buydesc, "field 'tvPriceDesc'");
    target.tvPriceDesc = finder.castView(view, R.id.activity_order_tv_buydesc, "field 'tvPriceDesc'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_totalprice, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.activity_order_tv_totalprice, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.activity_order_gv_number, "field 'gvNumber'");
    target.gvNumber = finder.castView(view, R.id.activity_order_gv_number, "field 'gvNumber'");
    view = finder.findRequiredView(source, R.id.activity_order_layout_code, "field 'layoutCode'");
    target.layoutCode = finder.castView(view, R.id.activity_order_layout_code, "field 'layoutCode'");
    view = finder.findRequiredView(source, R.id.activity_order_iv_goodcode, "field 'ivCode' and method 'onClick'");
    target.ivCode = finder.castView(view, R.id.activity_order_iv_goodcode, "field 'ivCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_order_layout_tell, "field 'layoutTell'");
    target.layoutTell = finder.castView(view, R.id.activity_order_layout_tell, "field 'layoutTell'");
    view = finder.findRequiredView(source, R.id.activity_order_layout_buygood_tell, "field 'layoutGoodTell'");
    target.layoutGoodTell = finder.castView(view, R.id.activity_order_layout_buygood_tell, "field 'layoutGoodTell'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_leavemobile, "field 'etTell'");
    target.etTell = finder.castView(view, R.id.activity_order_tv_leavemobile, "field 'etTell'");
    view = finder.findRequiredView(source, R.id.activity_order_tv_tell, "field 'tvTell'");
    target.tvTell = finder.castView(view, R.id.activity_order_tv_tell, "field 'tvTell'");
    // The back row gets only a listener; ActOrder keeps no field for it.
    view = finder.findRequiredView(source, R.id.activity_order_layout_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Strings are read once per bind from the resources of the context that finder derives from
    // source. ActOrder later overwrites fightProgress in place, so that field does not keep the
    // raw resource text.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.errorPhoneLength = res.getString(R.string.errorphonelength);
    target.errorPhoneNumber = res.getString(R.string.errorphonenumber);
    target.commitingOrder = res.getString(R.string.commitingorder);
    target.commitingOrderFail = res.getString(R.string.commitingorderfail);
    target.orderFail = res.getString(R.string.orderfail);
    target.fightProgress = res.getString(R.string.fightprogress);
    target.rmb = res.getString(R.string.rmb);
    // The Unbinder holds on to target and simply delegates to unbind below.
    return new Unbinder() {
      @Override
      public void unbind() {
        ActOrder$$ViewBinder.this.unbind(target);
      }
    };
  }

  /**
   * Clears only the view fields. The string fields keep their values, and the click listeners stay
   * attached to the views.
   */
  public void unbind(T target) {
    target.ivGoodPic = null;
    target.tvGoodName = null;
    target.tvGoodPrice = null;
    target.tvPeople = null;
    target.tvFight = null;
    target.tvDuoBaoDesc = null;
    target.layoutFight = null;
    target.layoutLimit = null;
    target.layoutPrice = null;
    target.tvLeaveTime = null;
    target.tvDiscountPrice = null;
    target.tvPrice = null;
    target.tvPriceDesc = null;
    target.tvTotalPrice = null;
    target.gvNumber = null;
    target.layoutCode = null;
    target.ivCode = null;
    target.layoutTell = null;
    target.layoutGoodTell = null;
    target.etTell = null;
    target.tvTell = null;
  }
}

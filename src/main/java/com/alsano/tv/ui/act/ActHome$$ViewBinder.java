/*
 * Connects the home screen's layout to an ActHome instance through Butter Knife. bind looks up
 * each required view in the given source by resource id and casts it into the matching field of
 * the target. It also hooks a debouncing click listener onto nine of those views, and each
 * listener forwards to target.onClick. The shared local view carries each found view from its
 * lookup to the listener that follows it. bind returns an Unbinder whose unbind clears the 39 view
 * fields again, while the click listeners stay on the views.
 */
package com.alsano.tv.ui.act;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.alsano.tv.R;

/**
 * The type parameter lets the same binder serve ActHome or a subclass of it. Only fields and the
 * onClick method declared for ActHome are touched.
 */
public class ActHome$$ViewBinder<T extends ActHome> implements ViewBinder<T> {
  /**
   * Runs every lookup eagerly in one pass, so the target's layout must already be set on source.
   * findRequiredView throws an exception naming the description string when an id is absent, which
   * stops binding at the first missing view and leaves the later fields unset.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Reused reference: each lookup both assigns it and passes it on. A setOnClickListener call
    // therefore applies to the view found on the line just before it, and reordering those pairs
    // would attach a listener to the wrong view.
    View view;
    // castView converts the found View to the declared type of layoutLoadFail. It fails when the
    // layout holds a different class, and the id and field text are used in that failure message.
    target.layoutLoadFail = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_layout_loadfail, "field 'layoutLoadFail' and method 'onClick'"), R.id.activity_home_layout_loadfail, "field 'layoutLoadFail'");
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // and re-enables them on the next main-thread loop, so a fast double press runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The clicked view is passed through, so onClick can branch on its id to tell the nine
        // click targets apart.
        target.onClick(view);
      }
    });
    // Views without a listener are only stored, but a missing one still aborts binding just like a
    // clickable one.
    target.layoutLoadSuccess = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_layout_loadsuccess, "field 'layoutLoadSuccess'"), R.id.activity_home_layout_loadsuccess, "field 'layoutLoadSuccess'");
    target.ivChannel = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_iv_channel, "field 'ivChannel'"), R.id.activity_home_iv_channel, "field 'ivChannel'");
    // Same pattern as layoutLoadFail: the view is both stored in a field and made clickable, so
    // its description names the field and the method.
    target.tvHotTheme = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_hottheme, "field 'tvHotTheme' and method 'onClick'"), R.id.activity_home_tv_hottheme, "field 'tvHotTheme'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Third stored view that also receives a click listener forwarding to onClick.
    target.tvFight1 = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_fight1, "field 'tvFight1' and method 'onClick'"), R.id.activity_home_tv_fight1, "field 'tvFight1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // From here to lvRecmdRemind, each line stores one view with no listener. The local view is
    // overwritten without further use until the next click target.
    target.ivLoading = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_iv_loading, "field 'ivLoading'"), R.id.activity_home_iv_loading, "field 'ivLoading'");
    target.layoutLoading = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_layout_play, "field 'layoutLoading'"), R.id.activity_home_layout_play, "field 'layoutLoading'");
    target.tvLoadingPercent = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_loadingpercent, "field 'tvLoadingPercent'"), R.id.activity_home_tv_loadingpercent, "field 'tvLoadingPercent'");
    target.tvProductNo = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_productno, "field 'tvProductNo'"), R.id.activity_home_tv_productno, "field 'tvProductNo'");
    target.vvAdvert = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_vv, "field 'vvAdvert'"), R.id.activity_home_vv, "field 'vvAdvert'");
    target.ivVideoTime = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_iv_time, "field 'ivVideoTime'"), R.id.activity_home_iv_time, "field 'ivVideoTime'");
    target.tvVideoTime = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_time, "field 'tvVideoTime'"), R.id.activity_home_tv_time, "field 'tvVideoTime'");
    target.progress = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_pb_timer, "field 'progress'"), R.id.activity_home_pb_timer, "field 'progress'");
    target.tvTimerLoading = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_tiemrloading, "field 'tvTimerLoading'"), R.id.activity_home_tv_tiemrloading, "field 'tvTimerLoading'");
    target.sbPlay = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_sb_play_progress, "field 'sbPlay'"), R.id.activity_home_sb_play_progress, "field 'sbPlay'");
    target.hsvLayout = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_gv_more_parent, "field 'hsvLayout'"), R.id.activity_home_gv_more_parent, "field 'hsvLayout'");
    target.gvMore = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_gv_more, "field 'gvMore'"), R.id.activity_home_gv_more, "field 'gvMore'");
    target.tvTell = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_tell, "field 'tvTell'"), R.id.activity_home_tv_tell, "field 'tvTell'");
    target.layoutFight = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_layout_fight, "field 'layoutFight'"), R.id.activity_home_layout_fight, "field 'layoutFight'");
    target.tvFightGoodName = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_fight_good_name, "field 'tvFightGoodName'"), R.id.activity_home_tv_fight_good_name, "field 'tvFightGoodName'");
    target.tvFightGoodDesc = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_fight_good_describe, "field 'tvFightGoodDesc'"), R.id.activity_home_tv_fight_good_describe, "field 'tvFightGoodDesc'");
    target.sbGood = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_fight_sb_good, "field 'sbGood'"), R.id.activity_home_fight_sb_good, "field 'sbGood'");
    target.tvNeedTotal = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_fight_tv_good_totalpeopel, "field 'tvNeedTotal'"), R.id.activity_home_fight_tv_good_totalpeopel, "field 'tvNeedTotal'");
    target.tvCurrentTotal = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_fight_tv_good_currentpeople, "field 'tvCurrentTotal'"), R.id.activity_home_fight_tv_good_currentpeople, "field 'tvCurrentTotal'");
    target.tvFightFightNo = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_fight_fightno, "field 'tvFightFightNo'"), R.id.activity_home_tv_fight_fightno, "field 'tvFightFightNo'");
    target.tvFightGoodPrice = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_fight_good_price, "field 'tvFightGoodPrice'"), R.id.activity_home_tv_fight_good_price, "field 'tvFightGoodPrice'");
    // The list views are bound like the text views: castView checks only their class, not any
    // adapter or content.
    target.lvFightRemind = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_fight_lv_remind, "field 'lvFightRemind'"), R.id.activity_home_fight_lv_remind, "field 'lvFightRemind'");
    target.layoutRecmd = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_layout_recmd, "field 'layoutRecmd'"), R.id.activity_home_layout_recmd, "field 'layoutRecmd'");
    target.tvRecmdGoodName = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_good_name, "field 'tvRecmdGoodName'"), R.id.activity_home_tv_recmd_good_name, "field 'tvRecmdGoodName'");
    target.tvRecmdGoodDesc = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_good_describe, "field 'tvRecmdGoodDesc'"), R.id.activity_home_tv_recmd_good_describe, "field 'tvRecmdGoodDesc'");
    target.tvRecmdHour1 = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_timer_hour1, "field 'tvRecmdHour1'"), R.id.activity_home_tv_recmd_timer_hour1, "field 'tvRecmdHour1'");
    target.tvRecmdHour2 = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_timer_hour2, "field 'tvRecmdHour2'"), R.id.activity_home_tv_recmd_timer_hour2, "field 'tvRecmdHour2'");
    target.tvRecmdMini1 = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_timer_mini1, "field 'tvRecmdMini1'"), R.id.activity_home_tv_recmd_timer_mini1, "field 'tvRecmdMini1'");
    target.tvRecmdMini2 = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_timer_mini2, "field 'tvRecmdMini2'"), R.id.activity_home_tv_recmd_timer_mini2, "field 'tvRecmdMini2'");
    target.tvRecmdScnd1 = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_timer_second1, "field 'tvRecmdScnd1'"), R.id.activity_home_tv_recmd_timer_second1, "field 'tvRecmdScnd1'");
    target.tvRecmdScnd2 = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_timer_second2, "field 'tvRecmdScnd2'"), R.id.activity_home_tv_recmd_timer_second2, "field 'tvRecmdScnd2'");
    target.tvRecmdGoodPrice = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_good_price, "field 'tvRecmdGoodPrice'"), R.id.activity_home_tv_recmd_good_price, "field 'tvRecmdGoodPrice'");
    target.tvRecmdGoodPriceDiscount = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_tv_recmd_good_pricediscount, "field 'tvRecmdGoodPriceDiscount'"), R.id.activity_home_tv_recmd_good_pricediscount, "field 'tvRecmdGoodPriceDiscount'");
    target.lvRecmdRemind = finder.castView(view = finder.findRequiredView(source, R.id.activity_home_lv_recmd_remind, "field 'lvRecmdRemind'"), R.id.activity_home_lv_recmd_remind, "field 'lvRecmdRemind'");
    // From here on, views are looked up only to receive a listener. They are not stored in any
    // field, so unbind does not reach them and their listeners stay set after unbind.
    view = finder.findRequiredView(source, R.id.activity_home_iv_sw_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_iv_sw_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_tv_homepage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Each click target in this block is found by its own id, so removing one from the layout
    // makes bind throw even though no field depends on it.
    view = finder.findRequiredView(source, R.id.activity_home_layout_fight_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_home_layout_recmd_buy, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Last click target; after it the method only builds the Unbinder. A new binding that stores a
    // field needs a matching null line in unbind.
    view = finder.findRequiredView(source, R.id.activity_home_layout_bottom, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The returned Unbinder keeps the captured target and delegates to unbind below. Whoever holds
    // it can clear the fields without a reference to this binder.
    return new Unbinder() {
      @Override
      public void unbind() {
        ActHome$$ViewBinder.this.unbind(target);
      }
    };
  }

  /**
   * Sets each of the 39 fields assigned in bind back to null, in the same order, releasing the
   * view references held by the target. The target must not use those fields again until bind
   * runs. Listeners added to views are left in place, so a click still calls target.onClick.
   */
  public void unbind(T target) {
    target.layoutLoadFail = null;
    target.layoutLoadSuccess = null;
    target.ivChannel = null;
    target.tvHotTheme = null;
    target.tvFight1 = null;
    target.ivLoading = null;
    target.layoutLoading = null;
    target.tvLoadingPercent = null;
    target.tvProductNo = null;
    target.vvAdvert = null;
    target.ivVideoTime = null;
    target.tvVideoTime = null;
    target.progress = null;
    target.tvTimerLoading = null;
    target.sbPlay = null;
    target.hsvLayout = null;
    target.gvMore = null;
    target.tvTell = null;
    target.layoutFight = null;
    target.tvFightGoodName = null;
    target.tvFightGoodDesc = null;
    target.sbGood = null;
    target.tvNeedTotal = null;
    target.tvCurrentTotal = null;
    target.tvFightFightNo = null;
    target.tvFightGoodPrice = null;
    target.lvFightRemind = null;
    target.layoutRecmd = null;
    target.tvRecmdGoodName = null;
    target.tvRecmdGoodDesc = null;
    target.tvRecmdHour1 = null;
    target.tvRecmdHour2 = null;
    target.tvRecmdMini1 = null;
    target.tvRecmdMini2 = null;
    target.tvRecmdScnd1 = null;
    target.tvRecmdScnd2 = null;
    target.tvRecmdGoodPrice = null;
    target.tvRecmdGoodPriceDiscount = null;
    target.lvRecmdRemind = null;
  }
}

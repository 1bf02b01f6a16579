/*
 * Connects MineFragment to its inflated layout. The constructor looks up each id under the given
 * root, stores the view in the fragment's field, and attaches debounced listeners that pass taps
 * to the fragment's onClick. The views that carry listeners are also held here so unbind can
 * detach them. There is no single-argument constructor, so the fragment's root view must be passed
 * in. Unbind can run only once, and afterwards every view field on the fragment is null.
 */
package com.lanvaza.car.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;
import com.lanvaza.car.widget.ClassifyGridView;
import com.stx.xhb.androidx.XBanner;

/**
 * Binds the mine tab's views and routes seven views to MineFragment.onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a second call.
   */
  private MineFragment target;

  /**
   * Listener views, kept only for unbind; five of them (setting, more car, add car, notice and
   * score line) have no field on the fragment.
   */
  private View mineSettingView;
  private View mineMoreCarView;
  private View mineAddCarView;
  private View mineVipStatView;
  private View mineNoticeView;
  private View mineCzdLineView;
  private View mineScoreLineView;

  /**
   * Every lookup here is required: a missing id or a wrong view type makes the lookup throw with
   * the quoted description naming the field or method.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, or a listener only.
    View view;
    // Field-only bindings: these views are stored for the fragment to use and get no listener.
    target.mine_add_car_line = Utils.findRequiredViewAsType(source, R.id.mine_add_car_line, "field 'mine_add_car_line'", LinearLayout.class);
    target.mine_my_car = Utils.findRequiredViewAsType(source, R.id.mine_my_car, "field 'mine_my_car'", LinearLayout.class);
    target.mine_car_pic = Utils.findRequiredViewAsType(source, R.id.mine_car_pic, "field 'mine_car_pic'", ImageView.class);
    target.mine_car_name = Utils.findRequiredViewAsType(source, R.id.mine_car_name, "field 'mine_car_name'", TextView.class);
    target.mine_car_address = Utils.findRequiredViewAsType(source, R.id.mine_car_address, "field 'mine_car_address'", TextView.class);
    target.mine_shop_show = Utils.findRequiredViewAsType(source, R.id.mine_shop_show, "field 'mine_shop_show'", CardView.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    // Found without a type first, so the same instance can be cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.mine_czd_line, "field 'mine_czd_line' and method 'onClick'");
    target.mine_czd_line = Utils.castView(view, R.id.mine_czd_line, "field 'mine_czd_line'", LinearLayout.class);
    mineCzdLineView = view;
    // The debounced listener ignores taps that come before the main thread re-enables it. onClick
    // receives the tapped view, so one method serves all seven click targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as a plain View, so no type check is made.
    target.mine_station_view = Utils.findRequiredView(source, R.id.mine_station_view, "field 'mine_station_view'");
    // The field name differs from the id: the view with id mine_refresh_layout is stored in
    // mRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mine_refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mine_score = Utils.findRequiredViewAsType(source, R.id.mine_score, "field 'mine_score'", TextView.class);
    target.mine_name = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mine_name'", TextView.class);
    target.mine_tx_gv = Utils.findRequiredViewAsType(source, R.id.mine_tx_gv, "field 'mine_tx_gv'", ClassifyGridView.class);
    target.mine_car_gv = Utils.findRequiredViewAsType(source, R.id.mine_car_gv, "field 'mine_car_gv'", ClassifyGridView.class);
    // mine_vip_stat is both an ImageView field and a click target.
    view = Utils.findRequiredView(source, R.id.mine_vip_stat, "field 'mine_vip_stat' and method 'onClick'");
    target.mine_vip_stat = Utils.castView(view, R.id.mine_vip_stat, "field 'mine_vip_stat'", ImageView.class);
    mineVipStatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_shop_ry = Utils.findRequiredViewAsType(source, R.id.mine_shop_ry, "field 'mine_shop_ry'", RecyclerView.class);
    target.mine_my_fw = Utils.findRequiredViewAsType(source, R.id.mine_my_fw, "field 'mine_my_fw'", LinearLayout.class);
    target.mine_empty_line = Utils.findRequiredViewAsType(source, R.id.mine_empty_line, "field 'mine_empty_line'", LinearLayout.class);
    // Bound as two sets of five: item_mine_pic_one to item_mine_pic_five as images, then
    // item_mine_tv_one to item_mine_tv_five as text.
    target.item_mine_pic_one = Utils.findRequiredViewAsType(source, R.id.item_mine_pic_one, "field 'item_mine_pic_one'", ImageView.class);
    target.item_mine_pic_two = Utils.findRequiredViewAsType(source, R.id.item_mine_pic_two, "field 'item_mine_pic_two'", ImageView.class);
    target.item_mine_pic_three = Utils.findRequiredViewAsType(source, R.id.item_mine_pic_three, "field 'item_mine_pic_three'", ImageView.class);
    target.item_mine_pic_four = Utils.findRequiredViewAsType(source, R.id.item_mine_pic_four, "field 'item_mine_pic_four'", ImageView.class);
    target.item_mine_pic_five = Utils.findRequiredViewAsType(source, R.id.item_mine_pic_five, "field 'item_mine_pic_five'", ImageView.class);
    target.item_mine_tv_one = Utils.findRequiredViewAsType(source, R.id.item_mine_tv_one, "field 'item_mine_tv_one'", TextView.class);
    target.item_mine_tv_two = Utils.findRequiredViewAsType(source, R.id.item_mine_tv_two, "field 'item_mine_tv_two'", TextView.class);
    target.item_mine_tv_three = Utils.findRequiredViewAsType(source, R.id.item_mine_tv_three, "field 'item_mine_tv_three'", TextView.class);
    target.item_mine_tv_four = Utils.findRequiredViewAsType(source, R.id.item_mine_tv_four, "field 'item_mine_tv_four'", TextView.class);
    target.item_mine_tv_five = Utils.findRequiredViewAsType(source, R.id.item_mine_tv_five, "field 'item_mine_tv_five'", TextView.class);
    // Method-only binding: after this, the setting view is reachable only through mineSettingView.
    view = Utils.findRequiredView(source, R.id.mine_setting, "method 'onClick'");
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_more_car, "method 'onClick'");
    mineMoreCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_add_car, "method 'onClick'");
    mineAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_notice, "method 'onClick'");
    mineNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the seven listener views; any further click id for onClick needs a block like this
    // and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.mine_score_line, "method 'onClick'");
    mineScoreLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor: nulls the fragment's view fields, then clears each listener and
   * drops its reference.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Throws on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Covers all 28 fields set in the constructor, so the fragment holds no views after unbinding.
    target.mine_add_car_line = null;
    target.mine_my_car = null;
    target.mine_car_pic = null;
    target.mine_car_name = null;
    target.mine_car_address = null;
    target.mine_shop_show = null;
    target.xbanner = null;
    target.mine_czd_line = null;
    target.mine_station_view = null;
    target.mRefreshLayout = null;
    target.mine_score = null;
    target.mine_name = null;
    target.mine_tx_gv = null;
    target.mine_car_gv = null;
    target.mine_vip_stat = null;
    target.mine_shop_ry = null;
    target.mine_my_fw = null;
    target.mine_empty_line = null;
    target.item_mine_pic_one = null;
    target.item_mine_pic_two = null;
    target.item_mine_pic_three = null;
    target.item_mine_pic_four = null;
    target.item_mine_pic_five = null;
    target.item_mine_tv_one = null;
    target.item_mine_tv_two = null;
    target.item_mine_tv_three = null;
    target.item_mine_tv_four = null;
    target.item_mine_tv_five = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into a
    // fragment that is no longer bound.
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineMoreCarView.setOnClickListener(null);
    mineMoreCarView = null;
    mineAddCarView.setOnClickListener(null);
    mineAddCarView = null;
    mineVipStatView.setOnClickListener(null);
    mineVipStatView = null;
    mineNoticeView.setOnClickListener(null);
    mineNoticeView = null;
    mineCzdLineView.setOnClickListener(null);
    mineCzdLineView = null;
    mineScoreLineView.setOnClickListener(null);
    mineScoreLineView = null;
  }
}

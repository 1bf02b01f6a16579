/*
 * Binds the views of a CarWalletFragment layout to the fragment's fields and routes taps on seven
 * views to the fragment's onClick, using ButterKnife's Utils helpers. The constructor looks each
 * view up in source and assigns it. Clickable views are also kept in private fields so unbind can
 * later detach their listeners. unbind clears the fragment's fields and those listeners, and may
 * run only once per binding; a second call throws IllegalStateException.
 */
package com.lanvaza.car.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;

public class CarWalletFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that the
   * bindings were already cleared.
   */
  private CarWalletFragment target;

  /**
   * Each view field here exists only so unbind can remove the click listener attached in the
   * constructor.
   */
  private View view7f0905c6;

  private View view7f0905c5;

  private View view7f090314;

  private View view7f0905c9;

  private View view7f090312;

  private View view7f090408;

  private View view7f090407;

  /**
   * source is the root view the ids are searched under; every lookup is required, so a layout
   * lacking any of these ids fails here rather than later with a null field.
   */
  public CarWalletFragment_ViewBinding(final CarWalletFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step, throwing with the quoted description if
    // the view is absent or of another class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.car_wallet_refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    // Kept as a plain View, so no cast is done and any view class is accepted.
    target.flg_wallet_view = Utils.findRequiredView(source, R.id.flg_wallet_view, "field 'flg_wallet_view'");
    target.rv_car_wallet_task = Utils.findRequiredViewAsType(source, R.id.rv_car_wallet_task, "field 'rv_car_wallet_task'", RecyclerView.class);
    target.rv_car_wallet_mine_rp = Utils.findRequiredViewAsType(source, R.id.rv_car_wallet_mine_rp, "field 'rv_car_wallet_mine_rp'", RecyclerView.class);
    target.tv_car_wallet_rp_num = Utils.findRequiredViewAsType(source, R.id.tv_car_wallet_rp_num, "field 'tv_car_wallet_rp_num'", TextView.class);
    target.car_wallet_ad_left = Utils.findRequiredViewAsType(source, R.id.car_wallet_ad_left, "field 'car_wallet_ad_left'", ImageView.class);
    target.car_wallet_ad_right = Utils.findRequiredViewAsType(source, R.id.car_wallet_ad_right, "field 'car_wallet_ad_right'", ImageView.class);
    target.tv_car_wallet_head_rp_num = Utils.findRequiredViewAsType(source, R.id.tv_car_wallet_head_rp_num, "field 'tv_car_wallet_head_rp_num'", TextView.class);
    target.tv_car_wallet_head_jf = Utils.findRequiredViewAsType(source, R.id.tv_car_wallet_head_jf, "field 'tv_car_wallet_head_jf'", TextView.class);
    target.tv_car_wallet_head_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_wallet_head_car_name, "field 'tv_car_wallet_head_car_name'", TextView.class);
    target.tv_car_wallet_head_car_mileage_num = Utils.findRequiredViewAsType(source, R.id.tv_car_wallet_head_car_mileage_num, "field 'tv_car_wallet_head_car_mileage_num'", TextView.class);
    // One lookup serves both the field and the listener, which is why the description names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_car_wallet_ljjh, "field 'tv_car_wallet_ljjh' and method 'onClick'");
    target.tv_car_wallet_ljjh = Utils.castView(view, R.id.tv_car_wallet_ljjh, "field 'tv_car_wallet_ljjh'", TextView.class);
    view7f0905c6 = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the seven
    // views apart by the id of v; the debouncing base class filters rapid repeated taps before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_wallet_jh_now, "field 'tv_car_wallet_jh_now' and method 'onClick'");
    target.tv_car_wallet_jh_now = Utils.castView(view, R.id.tv_car_wallet_jh_now, "field 'tv_car_wallet_jh_now'", TextView.class);
    view7f0905c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_car_wallet_head_xc = Utils.findRequiredViewAsType(source, R.id.tv_car_wallet_head_xc, "field 'tv_car_wallet_head_xc'", TextView.class);
    target.tv_car_wallet_head_xc_dw = Utils.findRequiredViewAsType(source, R.id.tv_car_wallet_head_xc_dw, "field 'tv_car_wallet_head_xc_dw'", TextView.class);
    target.ll_car_wallet_head_top_right = Utils.findRequiredViewAsType(source, R.id.ll_car_wallet_head_top_right, "field 'll_car_wallet_head_top_right'", LinearLayout.class);
    target.car_wallet_car_logo = Utils.findRequiredViewAsType(source, R.id.car_wallet_car_logo, "field 'car_wallet_car_logo'", ImageView.class);
    // These views only receive a listener and are not stored on the fragment, so the private field
    // is their only reference here.
    view = Utils.findRequiredView(source, R.id.ll_car_wallet_to_rp, "method 'onClick'");
    view7f090314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_wallet_task_more, "method 'onClick'");
    view7f0905c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_wallet_head, "method 'onClick'");
    view7f090312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_wallet_te, "method 'onClick'");
    view7f090408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_wallet_sq, "method 'onClick'");
    view7f090407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is needed because this.target is nulled before the fragment's fields are
    // cleared.
    CarWalletFragment target = this.target;
    // Guards against a second unbind, which would otherwise throw a NullPointerException on the
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.flg_wallet_view = null;
    target.rv_car_wallet_task = null;
    target.rv_car_wallet_mine_rp = null;
    target.tv_car_wallet_rp_num = null;
    target.car_wallet_ad_left = null;
    target.car_wallet_ad_right = null;
    target.tv_car_wallet_head_rp_num = null;
    target.tv_car_wallet_head_jf = null;
    target.tv_car_wallet_head_car_name = null;
    target.tv_car_wallet_head_car_mileage_num = null;
    target.tv_car_wallet_ljjh = null;
    target.tv_car_wallet_jh_now = null;
    target.tv_car_wallet_head_xc = null;
    target.tv_car_wallet_head_xc_dw = null;
    target.ll_car_wallet_head_top_right = null;
    target.car_wallet_car_logo = null;

    // The anonymous listeners capture the fragment, so clearing them stops these views from
    // keeping it reachable after unbinding.
    view7f0905c6.setOnClickListener(null);
    view7f0905c6 = null;
    view7f0905c5.setOnClickListener(null);
    view7f0905c5 = null;
    view7f090314.setOnClickListener(null);
    view7f090314 = null;
    view7f0905c9.setOnClickListener(null);
    view7f0905c9 = null;
    view7f090312.setOnClickListener(null);
    view7f090312 = null;
    view7f090408.setOnClickListener(null);
    view7f090408 = null;
    view7f090407.setOnClickListener(null);
    view7f090407 = null;
  }
}

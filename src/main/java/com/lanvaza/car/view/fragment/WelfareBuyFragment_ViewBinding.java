/*
 * Connects WelfareBuyFragment's fields to the views of its layout and clears them again. The
 * constructor looks up each view by id, stores it on the fragment and hooks the record and more
 * views to the fragment's onClick; unbind undoes both and may run only once.
 */
package com.lanvaza.car.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;
import com.lanvaza.car.widget.ClassifyGridView;
import com.stx.xhb.androidx.XBanner;

/**
 * Binds the welfare tab's views and routes the record and more views to WelfareBuyFragment.onClick.
 */
public class WelfareBuyFragment_ViewBinding implements Unbinder {
  private WelfareBuyFragment target;

  private View welfareBuyRecordView;
  private View welfareBuyMoreView;

  public WelfareBuyFragment_ViewBinding(final WelfareBuyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so a layout change fails here rather than later with a null field.
    target.welfare_buy_score = Utils.findRequiredViewAsType(source, R.id.welfare_buy_score, "field 'welfare_buy_score'", TextView.class);
    target.welf_top_xbanner = Utils.findRequiredViewAsType(source, R.id.welf_top_xbanner, "field 'welf_top_xbanner'", XBanner.class);
    target.welf_flg_gv = Utils.findRequiredViewAsType(source, R.id.welf_flg_gv, "field 'welf_flg_gv'", ClassifyGridView.class);
    target.welf_car_xbanner = Utils.findRequiredViewAsType(source, R.id.welf_car_xbanner, "field 'welf_car_xbanner'", XBanner.class);
    target.welfare_one_iv = Utils.findRequiredViewAsType(source, R.id.welfare_one_iv, "field 'welfare_one_iv'", ImageView.class);
    target.welfare_two_iv = Utils.findRequiredViewAsType(source, R.id.welfare_two_iv, "field 'welfare_two_iv'", ImageView.class);
    target.welfare_three_iv = Utils.findRequiredViewAsType(source, R.id.welfare_three_iv, "field 'welfare_three_iv'", ImageView.class);
    // A plain View, so no type check is made.
    target.flg_station_view = Utils.findRequiredView(source, R.id.flg_station_view, "field 'flg_station_view'");
    target.welfare_ry = Utils.findRequiredViewAsType(source, R.id.welfare_ry, "field 'welfare_ry'", RecyclerView.class);
    target.welfare_tip_ry = Utils.findRequiredViewAsType(source, R.id.welfare_tip_ry, "field 'welfare_tip_ry'", RecyclerView.class);
    target.welfare_tip_buy_ry = Utils.findRequiredViewAsType(source, R.id.welfare_tip_buy_ry, "field 'welfare_tip_buy_ry'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.welf_refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.welfare_buy_record, "method 'onClick'");
    // Kept so unbind can remove the listener; the fragment holds no field for this view.
    welfareBuyRecordView = view;
    // The debouncing listener drops further taps until a posted reset runs, so a double tap
    // triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same method, which has to tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare_buy_more, "method 'onClick'");
    welfareBuyMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareBuyFragment target = this.target;
    // The field is cleared before anything else, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its views without keeping them.
    target.welfare_buy_score = null;
    target.welf_top_xbanner = null;
    target.welf_flg_gv = null;
    target.welf_car_xbanner = null;
    target.welfare_one_iv = null;
    target.welfare_two_iv = null;
    target.welfare_three_iv = null;
    target.flg_station_view = null;
    target.welfare_ry = null;
    target.welfare_tip_ry = null;
    target.welfare_tip_buy_ry = null;
    target.mRefreshLayout = null;
    target.mAppBarLayout = null;

    // Removing the listeners drops their references to the fragment from views that may still
    // exist.
    welfareBuyRecordView.setOnClickListener(null);
    welfareBuyRecordView = null;
    welfareBuyMoreView.setOnClickListener(null);
    welfareBuyMoreView = null;
  }
}

/*
 * Connects the activity's view fields and click handling to an inflated layout. The constructor
 * looks up each required view under the given root by resource id, casts it to the field's type
 * and assigns it to the target. Four clickable views get debouncing listeners that all forward to
 * the target's single onClick, and each is kept in a private field for later. unbind nulls every
 * target field, detaches those four listeners and may be called only once. Because ButterKnife's
 * required lookups throw when an id is absent, the layout must hold every id listed here.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;

public class CarZhuDaiActivity_ViewBinding implements Unbinder {
  private CarZhuDaiActivity target;

  private View view7f0903bc;

  private View view7f090220;

  private View view7f0903c1;

  private View view7f0903c0;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the required lookups fail.
   */
  public CarZhuDaiActivity_ViewBinding(CarZhuDaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarZhuDaiActivity_ViewBinding(final CarZhuDaiActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.czd_station_view = Utils.findRequiredView(source, R.id.czd_station_view, "field 'czd_station_view'");
    target.czd_small_ry = Utils.findRequiredViewAsType(source, R.id.czd_small_ry, "field 'czd_small_ry'", RecyclerView.class);
    // Fetched once as a plain View so the same reference can serve as the typed field, the click
    // target and the reference unbind needs to clear the listener.
    view = Utils.findRequiredView(source, R.id.owner_large, "field 'owner_large' and method 'onClick'");
    target.owner_large = Utils.castView(view, R.id.owner_large, "field 'owner_large'", TextView.class);
    view7f0903bc = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before the first one is
    // handled, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, so the activity must branch on the clicked
        // view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.owner_small, "field 'owner_small' and method 'onClick'");
    target.owner_small = Utils.castView(view, R.id.owner_small, "field 'owner_small'", TextView.class);
    view7f0903c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.owner_empty_line = Utils.findRequiredViewAsType(source, R.id.owner_empty_line, "field 'owner_empty_line'", LinearLayout.class);
    target.czd_large_ry = Utils.findRequiredViewAsType(source, R.id.czd_large_ry, "field 'czd_large_ry'", RecyclerView.class);
    target.owner_loan_confirm = Utils.findRequiredViewAsType(source, R.id.owner_loan_confirm, "field 'owner_loan_confirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.owner_loan_detail, "field 'owner_loan_detail' and method 'onClick'");
    target.owner_loan_detail = Utils.castView(view, R.id.owner_loan_detail, "field 'owner_loan_detail'", LinearLayout.class);
    view7f0903c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.owner_large_view = Utils.findRequiredView(source, R.id.owner_large_view, "field 'owner_large_view'");
    target.owner_small_view = Utils.findRequiredView(source, R.id.owner_small_view, "field 'owner_small_view'");
    target.czd_tip = Utils.findRequiredViewAsType(source, R.id.czd_tip, "field 'czd_tip'", TextView.class);
    // This view gets a listener but no field, so only the local reference in view7f090220 keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.img_czd_back, "method 'onClick'");
    view7f090220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarZhuDaiActivity target = this.target;
    // Clearing target before the field resets means a second unbind call hits this check and
    // throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mAppBarLayout = null;
    target.czd_station_view = null;
    target.czd_small_ry = null;
    target.owner_large = null;
    target.owner_small = null;
    target.owner_empty_line = null;
    target.czd_large_ry = null;
    target.owner_loan_confirm = null;
    target.owner_loan_detail = null;
    target.owner_large_view = null;
    target.owner_small_view = null;
    target.czd_tip = null;

    // Each anonymous listener captures the activity, so removing them drops the views' references
    // to it.
    view7f0903bc.setOnClickListener(null);
    view7f0903bc = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f0903c0.setOnClickListener(null);
    view7f0903c0 = null;
    view7f090220.setOnClickListener(null);
    view7f090220 = null;
  }
}

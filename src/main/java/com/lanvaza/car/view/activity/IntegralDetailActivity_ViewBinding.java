/*
 * Connects IntegralDetailActivity's annotated fields and click handler to views of its layout
 * through ButterKnife helpers, and undoes that in unbind. The constructor looks up each required
 * id under the source view, assigns the activity's fields, and gives the three tab rows a
 * debouncing listener that forwards to onClick. The row views are held here only so unbind can
 * detach their listeners. unbind works once: it clears target first, then the activity's fields
 * and the listeners.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as bindings already cleared.
   */
  private IntegralDetailActivity target;

  private View integralDetailLineThreeView;
  private View integralDetailLineTwoView;
  private View integralDetailLineOneView;

  public IntegralDetailActivity_ViewBinding(IntegralDetailActivity target) {
    // Uses the window's decor view as root, so an id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error, so a layout mismatch fails at bind time
    // instead of as a later null field.
    target.integral_detail_all = Utils.findRequiredViewAsType(source, R.id.integral_detail_all, "field 'integral_detail_all'", TextView.class);
    target.integral_detail_ry = Utils.findRequiredViewAsType(source, R.id.integral_detail_ry, "field 'integral_detail_ry'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.integral_detail_tv_one = Utils.findRequiredViewAsType(source, R.id.integral_detail_tv_one, "field 'integral_detail_tv_one'", TextView.class);
    target.integral_detail_tv_two = Utils.findRequiredViewAsType(source, R.id.integral_detail_tv_two, "field 'integral_detail_tv_two'", TextView.class);
    target.integral_detail_tv_three = Utils.findRequiredViewAsType(source, R.id.integral_detail_tv_three, "field 'integral_detail_tv_three'", TextView.class);
    // The indicators are plain View fields, so only their presence is checked and no cast is
    // needed.
    target.integral_detail_view_three = Utils.findRequiredView(source, R.id.integral_detail_view_three, "field 'integral_detail_view_three'");
    target.integral_detail_view_two = Utils.findRequiredView(source, R.id.integral_detail_view_two, "field 'integral_detail_view_two'");
    target.integral_detail_view_one = Utils.findRequiredView(source, R.id.integral_detail_view_one, "field 'integral_detail_view_one'");
    view = Utils.findRequiredView(source, R.id.integral_detail_line_three, "method 'onClick'");
    integralDetailLineThreeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on a tab does
    // not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_detail_line_two, "method 'onClick'");
    integralDetailLineTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_detail_line_one, "method 'onClick'");
    integralDetailLineOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralDetailActivity target = this.target;
    // A second unbind throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integral_detail_all = null;
    target.integral_detail_ry = null;
    target.mRefreshLayout = null;
    target.integral_detail_tv_one = null;
    target.integral_detail_tv_two = null;
    target.integral_detail_tv_three = null;
    target.integral_detail_view_three = null;
    target.integral_detail_view_two = null;
    target.integral_detail_view_one = null;

    // Each held row view drops its listener, which captures the activity, before its reference
    // here is cleared.
    integralDetailLineThreeView.setOnClickListener(null);
    integralDetailLineThreeView = null;
    integralDetailLineTwoView.setOnClickListener(null);
    integralDetailLineTwoView = null;
    integralDetailLineOneView.setOnClickListener(null);
    integralDetailLineOneView = null;
  }
}

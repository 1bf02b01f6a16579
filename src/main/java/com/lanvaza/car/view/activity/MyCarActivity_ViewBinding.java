/*
 * Wires MyCarActivity's views and click handlers by id. The two-argument constructor assigns the
 * refresh layout, add-car card and list fields, and gives the add-car card, back button and add
 * button a debouncing listener that forwards each click to target.onClick. unbind reverses this
 * once: it nulls the fields and listeners and throws if called again.
 */
package com.lanvaza.car.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;
import com.lanvaza.car.widget.ShadowViewLayout;

public class MyCarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MyCarActivity target;

  /**
   * Kept only so unbind can detach the listener; the same view is also stored in
   * target.my_car_add_car.
   */
  private View addCarView;

  private View backView;

  private View addView;

  @UiThread
  public MyCarActivity_ViewBinding(MyCarActivity target) {
    // Looks the views up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCarActivity_ViewBinding(final MyCarActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    // The description string names both the field and the click method that need this view.
    view = Utils.findRequiredView(source, R.id.my_car_add_car, "field 'my_car_add_car' and method 'onClick'");
    target.my_car_add_car = Utils.castView(view, R.id.my_car_add_car, "field 'my_car_add_car'", ShadowViewLayout.class);
    addCarView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.my_car_ry = Utils.findRequiredViewAsType(source, R.id.my_car_ry, "field 'my_car_ry'", RecyclerView.class);
    // my_car_back and my_car_add get click listeners only, with no field assigned in the activity.
    view = Utils.findRequiredView(source, R.id.my_car_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_car_add, "method 'onClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarActivity target = this.target;
    // A second unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.my_car_add_car = null;
    target.my_car_ry = null;

    // Listeners are detached as well, so the views no longer hold the anonymous listeners that
    // reference the activity.
    addCarView.setOnClickListener(null);
    addCarView = null;
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}

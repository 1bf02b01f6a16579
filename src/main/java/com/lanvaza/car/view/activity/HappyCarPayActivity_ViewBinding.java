/*
 * Binds the card payment screen's grid, list, confirm button and countdown label from the inflated
 * layout. The confirm view is both a field and a debounced click source forwarding to the
 * activity's onClick. It is kept in view7f0901be so unbind can detach its listener. unbind nulls
 * the four fields and throws if run twice.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;
import com.lanvaza.car.widget.ClassifyGridView;

public class HappyCarPayActivity_ViewBinding implements Unbinder {
  private HappyCarPayActivity target;

  private View view7f0901be;

  /**
   * Uses the decor view as root, so the content view must be set before binding.
   */
  public HappyCarPayActivity_ViewBinding(HappyCarPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HappyCarPayActivity_ViewBinding(final HappyCarPayActivity target, View source) {
    this.target = target;

    View view;
    target.happy_car_pay_gv = Utils.findRequiredViewAsType(source, R.id.happy_car_pay_gv, "field 'happy_car_pay_gv'", ClassifyGridView.class);
    target.car_pay_ry = Utils.findRequiredViewAsType(source, R.id.car_pay_ry, "field 'car_pay_ry'", RecyclerView.class);
    // One lookup yields both the typed field and the click target, so the button text updated by
    // the activity belongs to the same view that handles taps.
    view = Utils.findRequiredView(source, R.id.happy_car_pay_confirm, "field 'happy_car_pay_confirm' and method 'onClick'");
    target.happy_car_pay_confirm = Utils.castView(view, R.id.happy_car_pay_confirm, "field 'happy_car_pay_confirm'", TextView.class);
    view7f0901be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A required lookup, so the layout must contain left_time or binding fails; the countdown
    // writes to it every second.
    target.left_time = Utils.findRequiredViewAsType(source, R.id.left_time, "field 'left_time'", TextView.class);
  }

  @Override
  public void unbind() {
    HappyCarPayActivity target = this.target;
    // target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.happy_car_pay_gv = null;
    target.car_pay_ry = null;
    target.happy_car_pay_confirm = null;
    target.left_time = null;

    // The listener captures the activity, so detaching it drops that reference from the view.
    view7f0901be.setOnClickListener(null);
    view7f0901be = null;
  }
}

/*
 * Connects CarRpAddSuccessActivity's annotated view fields and click handler to its layout. The
 * constructor finds each view by id in a source view, stores it in the activity's field and gives
 * the login image a debouncing listener that forwards to the activity's onClick. unbind undoes
 * this by nulling the fields and removing the listener, and it may run only once.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class CarRpAddSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; null after unbind marks the binding as
   * released.
   */
  private CarRpAddSuccessActivity target;

  /**
   * Held only so unbind can detach its click listener.
   */
  private View loginView;

  public CarRpAddSuccessActivity_ViewBinding(CarRpAddSuccessActivity target) {
    // Uses the window's decor view as the source, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CarRpAddSuccessActivity_ViewBinding(final CarRpAddSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.rv_rp_list = Utils.findRequiredViewAsType(source, R.id.rv_rp_list, "field 'rv_rp_list'", RecyclerView.class);
    target.rp_get_num = Utils.findRequiredViewAsType(source, R.id.rp_get_num, "field 'rp_get_num'", TextView.class);
    target.rp_get_car_name = Utils.findRequiredViewAsType(source, R.id.rp_get_car_name, "field 'rp_get_car_name'", TextView.class);
    target.rp_get_car_Mileage = Utils.findRequiredViewAsType(source, R.id.rp_get_car_Mileage, "field 'rp_get_car_Mileage'", TextView.class);
    target.tv_add_car_num = Utils.findRequiredViewAsType(source, R.id.tv_add_car_num, "field 'tv_add_car_num'", TextView.class);
    target.rp_get_car_logo = Utils.findRequiredViewAsType(source, R.id.rp_get_car_logo, "field 'rp_get_car_logo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_car_add_success_login, "method 'onClick'");
    loginView = view;
    // The debouncing listener ignores further clicks until its posted reset runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarRpAddSuccessActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_rp_list = null;
    target.rp_get_num = null;
    target.rp_get_car_name = null;
    target.rp_get_car_Mileage = null;
    target.tv_add_car_num = null;
    target.rp_get_car_logo = null;

    // Removing the listener drops the listener's hold on the activity.
    loginView.setOnClickListener(null);
    loginView = null;
  }
}

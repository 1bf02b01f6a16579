/*
 * Connects CarRpActivity to its layout. Each bound view is looked up under the given root and
 * written into the activity's field, and clickable views get listeners that forward to a single
 * handler. The click views are also kept here so unbind can detach them. Binding needs the
 * activity's content to be set already, and unbind can run only once.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

/**
 * Binds the red-envelope form fields and routes five views to CarRpActivity.onCarRpClick.
 */
public class CarRpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private CarRpActivity target;

  /**
   * Kept only so unbind can clear their listeners; three of these views have no field on the
   * activity.
   */
  private View tvCarRedCarDateView;
  private View imgCarRedEnvJumpOverView;
  private View llCarRedAddressView;
  private View llCarRedTypeView;
  private View oneKeyAddCarView;

  public CarRpActivity_ViewBinding(CarRpActivity target) {
    // Uses the window's decor view as root, so every id must be reachable from the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public CarRpActivity_ViewBinding(final CarRpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description when the id is missing or the view
    // is of another type.
    target.edTextMileage = Utils.findRequiredViewAsType(source, R.id.et_car_red_car_mileage, "field 'edTextMileage'", EditText.class);
    target.tv_car_red_carinfo = Utils.findRequiredViewAsType(source, R.id.tv_car_red_carinfo, "field 'tv_car_red_carinfo'", TextView.class);
    target.img_car_red_envelope = Utils.findRequiredViewAsType(source, R.id.img_car_red_envelope, "field 'img_car_red_envelope'", ImageView.class);
    // Looked up once without a type, so the same view serves both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_car_red_env_jump_over, "field 'img_car_red_env_jump_over' and method 'onCarRpClick'");
    target.img_car_red_env_jump_over = Utils.castView(view, R.id.img_car_red_env_jump_over, "field 'img_car_red_env_jump_over'", ImageView.class);
    imgCarRedEnvJumpOverView = view;
    // DebouncingOnClickListener ignores clicks that come before the main thread re-enables it, so
    // a double tap reaches onCarRpClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarRpClick(p0);
      }
    });
    target.tv_car_red_car_address = Utils.findRequiredViewAsType(source, R.id.tv_car_red_car_address, "field 'tv_car_red_car_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_red_car_date, "field 'tv_car_red_car_date' and method 'onCarRpClick'");
    target.tv_car_red_car_date = Utils.castView(view, R.id.tv_car_red_car_date, "field 'tv_car_red_car_date'", TextView.class);
    tvCarRedCarDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarRpClick(p0);
      }
    });
    // Method-only binding: the activity has no field for this view, and it is held only in
    // llCarRedAddressView.
    view = Utils.findRequiredView(source, R.id.ll_car_red_address, "method 'onCarRpClick'");
    llCarRedAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarRpClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_red_type, "method 'onCarRpClick'");
    llCarRedTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarRpClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.one_key_add_car, "method 'onCarRpClick'");
    oneKeyAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCarRpClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CarRpActivity target = this.target;
    // A second unbind throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.edTextMileage = null;
    target.tv_car_red_carinfo = null;
    target.img_car_red_envelope = null;
    target.img_car_red_env_jump_over = null;
    target.tv_car_red_car_address = null;
    target.tv_car_red_car_date = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    imgCarRedEnvJumpOverView.setOnClickListener(null);
    imgCarRedEnvJumpOverView = null;
    tvCarRedCarDateView.setOnClickListener(null);
    tvCarRedCarDateView = null;
    llCarRedAddressView.setOnClickListener(null);
    llCarRedAddressView = null;
    llCarRedTypeView.setOnClickListener(null);
    llCarRedTypeView = null;
    oneKeyAddCarView.setOnClickListener(null);
    oneKeyAddCarView = null;
  }
}

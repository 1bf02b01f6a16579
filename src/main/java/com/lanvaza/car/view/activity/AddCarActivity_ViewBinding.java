/*
 * Connects AddCarActivity's form to its layout: the constructor looks up seven fields and four
 * clickable views in one pass, and unbind later clears all of them. Lookups throw if a view is
 * missing or has the wrong type, so the layout and these ids must stay in step.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

/**
 * Binds the add-car form fields and routes four views to AddCarActivity.onClick.
 */
public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  private View addCarBrandView;
  private View addCarDateLineView;
  private View addCarSaveView;
  private View addCarAddressView;

  /**
   * With no view given, the whole window's decor view is searched, so the content view must
   * already be set when this runs.
   */
  public AddCarActivity_ViewBinding(AddCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted descriptions only feed the error message thrown when a lookup fails.
   */
  public AddCarActivity_ViewBinding(final AddCarActivity target, View source) {
    this.target = target;

    View view;
    target.add_car_date = Utils.findRequiredViewAsType(source, R.id.add_car_date, "field 'add_car_date'", TextView.class);
    target.add_car_brand_tv = Utils.findRequiredViewAsType(source, R.id.add_car_brand_tv, "field 'add_car_brand_tv'", TextView.class);
    target.add_car_address_tv = Utils.findRequiredViewAsType(source, R.id.add_car_address_tv, "field 'add_car_address_tv'", TextView.class);
    target.add_car_miles = Utils.findRequiredViewAsType(source, R.id.add_car_miles, "field 'add_car_miles'", EditText.class);
    target.ed_add_car_name = Utils.findRequiredViewAsType(source, R.id.ed_add_car_sex, "field 'ed_add_car_name'", EditText.class);
    target.tBtnMan = Utils.findRequiredViewAsType(source, R.id.rbtn_add_car_man, "field 'tBtnMan'", RadioButton.class);
    target.tBtnWomen = Utils.findRequiredViewAsType(source, R.id.rbtn_add_car_women, "field 'tBtnWomen'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.add_car_brand, "method 'onClick'");
    // Kept so that unbind can remove the listener from this exact view.
    addCarBrandView = view;
    // The debouncing listener ignores a second click until its re-enable runs on the main thread,
    // so a double tap calls onClick once. All four views share that one onClick, which gets the
    // clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car_date_line, "method 'onClick'");
    addCarDateLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car_save, "method 'onClick'");
    addCarSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_car_address, "method 'onClick'");
    addCarAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.add_car_date = null;
    target.add_car_brand_tv = null;
    target.add_car_address_tv = null;
    target.add_car_miles = null;
    target.ed_add_car_name = null;
    target.tBtnMan = null;
    target.tBtnWomen = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    addCarBrandView.setOnClickListener(null);
    addCarBrandView = null;
    addCarDateLineView.setOnClickListener(null);
    addCarDateLineView = null;
    addCarSaveView.setOnClickListener(null);
    addCarSaveView = null;
    addCarAddressView.setOnClickListener(null);
    addCarAddressView = null;
  }
}

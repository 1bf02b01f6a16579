/*
 * Connects the activity's annotated view fields to views in its layout and routes clicks from six
 * views to its single onClick method. The constructor looks up each id, fails if a required view
 * is missing or has the wrong type, assigns the field and installs a debouncing click listener. It
 * keeps each clicked view so unbind can later detach the listeners and drop every reference.
 * unbind may be called only once per binding.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class LargeLoansActivity_ViewBinding implements Unbinder {
  private LargeLoansActivity target;

  private View confirmClickView;

  private View phoneClickView;

  private View backIconClickView;

  private View feedBackClickView;

  private View moneyLineClickView;

  private View monthLineClickView;

  public LargeLoansActivity_ViewBinding(LargeLoansActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this is constructed.
    this(target, target.getWindow().getDecorView());
  }

  public LargeLoansActivity_ViewBinding(final LargeLoansActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.large_loans_money = Utils.findRequiredViewAsType(source, R.id.large_loans_money, "field 'large_loans_money'", TextView.class);
    target.large_loans_month = Utils.findRequiredViewAsType(source, R.id.large_loans_month, "field 'large_loans_month'", TextView.class);
    target.large_loans_interest = Utils.findRequiredViewAsType(source, R.id.large_loans_interest, "field 'large_loans_interest'", TextView.class);
    target.large_loans_av_money = Utils.findRequiredViewAsType(source, R.id.large_loans_av_money, "field 'large_loans_av_money'", TextView.class);
    target.large_loans_price = Utils.findRequiredViewAsType(source, R.id.large_loans_price, "field 'large_loans_price'", TextView.class);
    target.large_loans_late = Utils.findRequiredViewAsType(source, R.id.large_loans_late, "field 'large_loans_late'", TextView.class);
    target.large_loans_time = Utils.findRequiredViewAsType(source, R.id.large_loans_time, "field 'large_loans_time'", TextView.class);
    target.large_loans_age = Utils.findRequiredViewAsType(source, R.id.large_loans_age, "field 'large_loans_age'", TextView.class);
    // Confirm and phone are both fields and click targets, so the found view is cast for the field
    // and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.large_loans_confirm, "field 'large_loans_confirm' and method 'onClick'");
    target.large_loans_confirm = Utils.castView(view, R.id.large_loans_confirm, "field 'large_loans_confirm'", ImageView.class);
    confirmClickView = view;
    // Every listener forwards to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_loans_phone, "field 'large_loans_phone' and method 'onClick'");
    target.large_loans_phone = Utils.castView(view, R.id.large_loans_phone, "field 'large_loans_phone'", TextView.class);
    phoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four ids have no field; they are looked up only to attach a click listener.
    view = Utils.findRequiredView(source, R.id.large_loans_back_icon, "method 'onClick'");
    backIconClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_loans_feed_back, "method 'onClick'");
    feedBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_loans_money_line, "method 'onClick'");
    moneyLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.large_loans_month_line, "method 'onClick'");
    monthLineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LargeLoansActivity target = this.target;
    // Clearing target first makes a second unbind hit this exception instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.large_loans_money = null;
    target.large_loans_month = null;
    target.large_loans_interest = null;
    target.large_loans_av_money = null;
    target.large_loans_price = null;
    target.large_loans_late = null;
    target.large_loans_time = null;
    target.large_loans_age = null;
    target.large_loans_confirm = null;
    target.large_loans_phone = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // reference the activity.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    phoneClickView.setOnClickListener(null);
    phoneClickView = null;
    backIconClickView.setOnClickListener(null);
    backIconClickView = null;
    feedBackClickView.setOnClickListener(null);
    feedBackClickView = null;
    moneyLineClickView.setOnClickListener(null);
    moneyLineClickView = null;
    monthLineClickView.setOnClickListener(null);
    monthLineClickView = null;
  }
}

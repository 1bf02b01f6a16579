/*
 * Binds PaySuccessActivity's QR image, text view and grid by id. It routes clicks on the
 * view-all-rights and share views through debouncing listeners to PaySuccessActivity.onClick,
 * which tells them apart by id. Both clickable views are kept in fields so unbind can detach their
 * listeners. unbind nulls every bound field, clears the listeners and throws IllegalStateException
 * on a second call.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;
import com.lanvaza.car.widget.ClassifyGridView;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View payAllTqView;

  private View payShareView;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners below can capture it.
   */
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    target.pay_success_code = Utils.findRequiredViewAsType(source, R.id.pay_success_code, "field 'pay_success_code'", ImageView.class);
    target.pay_success_we_chat = Utils.findRequiredViewAsType(source, R.id.pay_success_we_chat, "field 'pay_success_we_chat'", TextView.class);
    // The grid is bound with the ClassifyGridView type, so initView can call setNumColumns and
    // setAdapter on it directly.
    target.pay_success_gv = Utils.findRequiredViewAsType(source, R.id.pay_success_gv, "field 'pay_success_gv'", ClassifyGridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.pay_success_all_tq, "method 'onClick'");
    payAllTqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_success_share, "method 'onClick'");
    payShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_success_code = null;
    target.pay_success_we_chat = null;
    target.pay_success_gv = null;

    // Removing the listeners keeps a late click from reaching onClick after the fields above have
    // been set to null.
    payAllTqView.setOnClickListener(null);
    payAllTqView = null;
    payShareView.setOnClickListener(null);
    payShareView = null;
  }
}

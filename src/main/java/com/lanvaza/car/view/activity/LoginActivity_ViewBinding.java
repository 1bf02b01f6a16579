/*
 * Binds LoginActivity's annotated fields to views found under a given root and routes clicks on
 * five views to LoginActivity.onClick through debouncing listeners. The one-argument constructor
 * uses the window's decor view as the root. unbind clears those fields and listeners and works
 * once; a second call throws IllegalStateException.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each view field keeps a view that has a click listener, so unbind can remove it.
   */
  private View view7f090333;

  private View view7f090334;

  private View view7f090331;

  private View view7f09006e;

  private View view7f09006f;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id fails with a message naming the field or method that
   * needed it.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_confirm, "field 'login_confirm' and method 'onClick'");
    target.login_confirm = Utils.castView(view, R.id.login_confirm, "field 'login_confirm'", ImageView.class);
    view7f090333 = view;
    // Repeated taps in quick succession reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_get_code, "field 'login_get_code' and method 'onClick'");
    target.login_get_code = Utils.castView(view, R.id.login_get_code, "field 'login_get_code'", TextView.class);
    view7f090334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.login_agree_iv = Utils.findRequiredViewAsType(source, R.id.login_agree_iv, "field 'login_agree_iv'", ImageView.class);
    target.mAuthCodeEt = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'mAuthCodeEt'", EditText.class);
    target.tv_login_phone_yi_jian = Utils.findRequiredViewAsType(source, R.id.tv_login_phone_yi_jian, "field 'tv_login_phone_yi_jian'", TextView.class);
    // The agreement row and the two agreement links are kept only for their listeners and are not
    // assigned to fields on target.
    view = Utils.findRequiredView(source, R.id.login_agree_line, "method 'onClick'");
    view7f090331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_1, "method 'onClick'");
    view7f09006e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_2, "method 'onClick'");
    view7f09006f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field writes below, so any later unbind call fails at the check
    // above.
    this.target = null;

    target.login_confirm = null;
    target.login_phone = null;
    target.login_get_code = null;
    target.login_agree_iv = null;
    target.mAuthCodeEt = null;
    target.tv_login_phone_yi_jian = null;

    // Removing the listeners stops them from holding the target after unbinding.
    view7f090333.setOnClickListener(null);
    view7f090333 = null;
    view7f090334.setOnClickListener(null);
    view7f090334 = null;
    view7f090331.setOnClickListener(null);
    view7f090331 = null;
    view7f09006e.setOnClickListener(null);
    view7f09006e = null;
    view7f09006f.setOnClickListener(null);
    view7f09006f = null;
  }
}

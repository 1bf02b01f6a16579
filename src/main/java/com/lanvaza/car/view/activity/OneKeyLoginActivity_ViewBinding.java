/*
 * Wires OneKeyLoginActivity's one_key_login view both as the oneKey TextView field and as the
 * trigger for OneKeyLogin through a debouncing click listener. The view is looked up once, cast to
 * TextView for the field, and kept in oneKeyView so unbind can remove its listener after nulling
 * the field.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class OneKeyLoginActivity_ViewBinding implements Unbinder {
  private OneKeyLoginActivity target;

  private View oneKeyView;

  public OneKeyLoginActivity_ViewBinding(OneKeyLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OneKeyLoginActivity_ViewBinding(final OneKeyLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.one_key_login, "field 'oneKey' and method 'OneKeyLogin'");
    // castView throws if the view with this id is not a TextView, and the error message names the
    // field.
    target.oneKey = Utils.castView(view, R.id.one_key_login, "field 'oneKey'", TextView.class);
    oneKeyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OneKeyLogin();
      }
    });
  }

  @Override
  public void unbind() {
    OneKeyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneKey = null;

    oneKeyView.setOnClickListener(null);
    oneKeyView = null;
  }
}

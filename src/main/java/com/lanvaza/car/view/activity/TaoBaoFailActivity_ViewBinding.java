/*
 * Binds TaoBaoFailActivity's close icon to its field and clears it on unbind(). No listener is set
 * here; the activity attaches its own.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class TaoBaoFailActivity_ViewBinding implements Unbinder {
  private TaoBaoFailActivity target;

  public TaoBaoFailActivity_ViewBinding(TaoBaoFailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaoBaoFailActivity_ViewBinding(TaoBaoFailActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout lacks this id or the view is not an ImageView.
    target.tao_bao_fail_close = Utils.findRequiredViewAsType(source, R.id.tao_bao_fail_close, "field 'tao_bao_fail_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    TaoBaoFailActivity target = this.target;
    // A second unbind() fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tao_bao_fail_close = null;
  }
}

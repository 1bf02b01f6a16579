/*
 * Finds the RecyclerView with id happy_card_fun_ry under a source view and stores it in the
 * presenter's happy_card_fun_ry field, then clears that field on unbind.
 */
package com.lanvaza.car.presenter.impl;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class HappyCarPresenterImpl_ViewBinding implements Unbinder {
  private HappyCarPresenterImpl target;

  public HappyCarPresenterImpl_ViewBinding(HappyCarPresenterImpl target, View source) {
    this.target = target;

    target.happy_card_fun_ry = Utils.findRequiredViewAsType(source, R.id.happy_card_fun_ry, "field 'happy_card_fun_ry'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HappyCarPresenterImpl target = this.target;
    // target is set to null on the first unbind, so a second call throws here instead of clearing
    // the field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.happy_card_fun_ry = null;
  }
}

/*
 * Connects WelcomeAdViewActivity's viewPager field to the view with id viewpager_wel, and clears
 * it on unbind.
 */
package com.lanvaza.car.view.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class WelcomeAdViewActivity_ViewBinding implements Unbinder {
  private WelcomeAdViewActivity target;

  public WelcomeAdViewActivity_ViewBinding(WelcomeAdViewActivity target) {
    // Uses the window's decor view as the root to search for the pager.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeAdViewActivity_ViewBinding(WelcomeAdViewActivity target, View source) {
    this.target = target;

    // The pager is required, so a missing viewpager_wel makes this lookup throw.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_wel, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WelcomeAdViewActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}

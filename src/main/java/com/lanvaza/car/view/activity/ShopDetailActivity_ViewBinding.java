/*
 * Binds ShopDetailActivity's views and click handlers to the activity and releases them again,
 * using Butterknife's Unbinder contract. The two-argument constructor looks up each view by id
 * under a root view and stores it in the activity's fields. It also hooks the back and buy views
 * to the activity's onClick. unbind() reverses all of this and may run only once per binding.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;
import com.stx.xhb.androidx.XBanner;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  private ShopDetailActivity target;

  /**
   * Holds the back view so unbind() can remove its click listener; view7f090444 does the same for
   * the buy view.
   */
  private View view7f090442;

  private View view7f090444;

  /**
   * Uses the window's decor view as the search root, so every view the activity has set as its
   * content can be found.
   */
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if its id is missing or the view has another type, so a layout
   * without one of these ten views fails here rather than later.
   */
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    View view;
    target.shop_detail_xbanner = Utils.findRequiredViewAsType(source, R.id.shop_detail_xbanner, "field 'shop_detail_xbanner'", XBanner.class);
    target.shop_detail_banner = Utils.findRequiredViewAsType(source, R.id.shop_detail_banner, "field 'shop_detail_banner'", XBanner.class);
    target.shop_detail_float_banner = Utils.findRequiredViewAsType(source, R.id.shop_detail_float_banner, "field 'shop_detail_float_banner'", XBanner.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.shop_detail_web, "field 'webView'", WebView.class);
    target.shop_detail_card_open = Utils.findRequiredViewAsType(source, R.id.shop_detail_card_open, "field 'shop_detail_card_open'", TextView.class);
    target.shop_detail_title = Utils.findRequiredViewAsType(source, R.id.shop_detail_title, "field 'shop_detail_title'", TextView.class);
    target.shop_detail_price = Utils.findRequiredViewAsType(source, R.id.shop_detail_price, "field 'shop_detail_price'", TextView.class);
    target.shop_detail_score = Utils.findRequiredViewAsType(source, R.id.shop_detail_score, "field 'shop_detail_score'", TextView.class);
    target.shop_detail_money = Utils.findRequiredViewAsType(source, R.id.shop_detail_money, "field 'shop_detail_money'", TextView.class);
    target.shop_detail_pople = Utils.findRequiredViewAsType(source, R.id.shop_detail_pople, "field 'shop_detail_pople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shop_detail_back, "method 'onClick'");
    view7f090442 = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shop_detail_buy, "method 'onClick'");
    view7f090444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailActivity target = this.target;
    // Clearing target first makes a second unbind() fail at this check instead of clearing fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shop_detail_xbanner = null;
    target.shop_detail_banner = null;
    target.shop_detail_float_banner = null;
    target.webView = null;
    target.shop_detail_card_open = null;
    target.shop_detail_title = null;
    target.shop_detail_price = null;
    target.shop_detail_score = null;
    target.shop_detail_money = null;
    target.shop_detail_pople = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    view7f090442.setOnClickListener(null);
    view7f090442 = null;
    view7f090444.setOnClickListener(null);
    view7f090444 = null;
  }
}

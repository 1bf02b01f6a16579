/*
 * Binds MoreNewsActivity's refresh layout and news list by id, and sets both fields to null on
 * unbind. With only a target given, the views are looked up in the window's decor view. Each
 * lookup throws if its view is missing or has the wrong type, and calling unbind a second time
 * throws IllegalStateException because the first call cleared target.
 */
package com.lanvaza.car.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class MoreNewsActivity_ViewBinding implements Unbinder {
  private MoreNewsActivity target;

  public MoreNewsActivity_ViewBinding(MoreNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreNewsActivity_ViewBinding(MoreNewsActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.more_news_ry = Utils.findRequiredViewAsType(source, R.id.more_news_ry, "field 'more_news_ry'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.more_news_ry = null;
  }
}

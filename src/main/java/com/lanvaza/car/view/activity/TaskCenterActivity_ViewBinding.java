/*
 * Binds TaskCenterActivity's refresh layout and task list to its fields, and routes clicks on the
 * back and integral views to the activity's onClick. It keeps those two views so that unbind() can
 * detach their listeners. The one-argument constructor uses the window's decor view, so the
 * content view must be set first.
 */
package com.lanvaza.car.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  /**
   * Holds the task_center_back view, and the field below holds the task_center_integral view,
   * solely so that unbind() can reach them.
   */
  private View view7f09049f;

  private View view7f0904a0;

  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.task_center_ry = Utils.findRequiredViewAsType(source, R.id.task_center_ry, "field 'task_center_ry'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.task_center_back, "method 'onClick'");
    view7f09049f = view;
    // Debounced, so a tap arriving too soon after an accepted one never reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.task_center_integral, "method 'onClick'");
    view7f0904a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TaskCenterActivity target = this.target;
    // Fails on a second unbind(), since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.task_center_ry = null;

    // Removing the listeners releases the listener objects, each of which holds the activity.
    view7f09049f.setOnClickListener(null);
    view7f09049f = null;
    view7f0904a0.setOnClickListener(null);
    view7f0904a0 = null;
  }
}

/*
 * Connects NoticeActivity's views and tab clicks. It looks up the list, the two tab labels and the
 * two underline views by id, and gives each tab row a debouncing click listener that forwards to
 * NoticeActivity.onClick. The tab rows are kept in fields so unbind can detach their listeners.
 * unbind then nulls every bound field and may be called only once.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  /**
   * Kept only so unbind can remove the listener attached to this row.
   */
  private View noticeLineOneView;

  private View noticeLineTwoView;

  public NoticeActivity_ViewBinding(NoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    target.notice_ry = Utils.findRequiredViewAsType(source, R.id.notice_ry, "field 'notice_ry'", RecyclerView.class);
    target.notice_tv_one = Utils.findRequiredViewAsType(source, R.id.notice_tv_one, "field 'notice_tv_one'", TextView.class);
    target.notice_tv_two = Utils.findRequiredViewAsType(source, R.id.notice_tv_two, "field 'notice_tv_two'", TextView.class);
    // The underline views are only shown or hidden, so they are bound as plain Views without a
    // type cast.
    target.notice_view_one = Utils.findRequiredView(source, R.id.notice_view_one, "field 'notice_view_one'");
    target.notice_view_two = Utils.findRequiredView(source, R.id.notice_view_two, "field 'notice_view_two'");
    View view;
    view = Utils.findRequiredView(source, R.id.notice_line_one, "method 'onClick'");
    noticeLineOneView = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, so a fast
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_line_two, "method 'onClick'");
    noticeLineTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notice_ry = null;
    target.notice_tv_one = null;
    target.notice_tv_two = null;
    target.notice_view_one = null;
    target.notice_view_two = null;

    // Listeners are removed before the row references are dropped, so a click after unbind cannot
    // reach onClick while the activity's fields are already null.
    noticeLineOneView.setOnClickListener(null);
    noticeLineOneView = null;
    noticeLineTwoView.setOnClickListener(null);
    noticeLineTwoView = null;
  }
}

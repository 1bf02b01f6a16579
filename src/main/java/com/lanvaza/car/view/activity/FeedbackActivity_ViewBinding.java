/*
 * Binds the feedback screen's input field and count label from the inflated layout. It wires the
 * confirm view to the activity's onClick through a debouncing listener and keeps that view so
 * unbind can detach the listener. unbind throws if called a second time.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view7f090197;

  /**
   * Uses the decor view as the root, so the content view must already be set.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.feed_back_ed = Utils.findRequiredViewAsType(source, R.id.feed_back_ed, "field 'feed_back_ed'", EditText.class);
    target.feed_back_num = Utils.findRequiredViewAsType(source, R.id.feed_back_num, "field 'feed_back_num'", TextView.class);
    // The confirm view has no field on the activity; only view7f090197 keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.feed_back_confirm, "method 'onClick'");
    view7f090197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is nulled before fields are cleared, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feed_back_ed = null;
    target.feed_back_num = null;

    // The listener captures the activity, so removing it drops that reference.
    view7f090197.setOnClickListener(null);
    view7f090197 = null;
  }
}

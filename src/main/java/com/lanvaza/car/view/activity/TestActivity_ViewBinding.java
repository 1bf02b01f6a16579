/*
 * Binds TestActivity's input field and its confirm and mo_ren views. Clicks on both views are
 * routed to the activity's onClick, and the views are kept in fields so that unbind() can remove
 * the listeners.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  /**
   * Holds the confirm view for unbind(); view7f090374 below holds mo_ren.
   */
  private View view7f090104;

  private View view7f090374;

  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", EditText.class);
    // confirm and mo_ren are each both a field and a click target, so one lookup serves the cast
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    view7f090104 = view;
    // DebouncingOnClickListener ignores a click that comes too soon after an accepted one. This
    // helps stop a quick double tap on confirm from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.mo_ren, "field 'mo_ren' and method 'onClick'");
    target.mo_ren = Utils.castView(view, R.id.mo_ren, "field 'mo_ren'", TextView.class);
    view7f090374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TestActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.test = null;
    target.confirm = null;
    target.mo_ren = null;

    // Both views are non-null here, because the constructor throws if either is missing.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090374.setOnClickListener(null);
    view7f090374 = null;
  }
}

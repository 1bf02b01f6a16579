/*
 * Connects WebViewTitleActivity to its layout. The constructor finds the web view, the title text
 * and the back button in the given view, or in the window decor view. It assigns the first two to
 * the activity's fields and fails if any of the three is missing or of the wrong type. The back
 * button gets a debouncing listener that calls the activity's onClick. unbind clears both fields
 * and the listener, and a second call throws IllegalStateException.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;
import com.lanvaza.car.widget.MyWebView;

public class WebViewTitleActivity_ViewBinding implements Unbinder {
  private WebViewTitleActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View view7f09064b;

  public WebViewTitleActivity_ViewBinding(WebViewTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewTitleActivity_ViewBinding(final WebViewTitleActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view_title, "field 'mWebView'", MyWebView.class);
    target.tv_web_view_title = Utils.findRequiredViewAsType(source, R.id.tv_web_view_title, "field 'tv_web_view_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.web_view_title_back, "method 'onClick'");
    view7f09064b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.tv_web_view_title = null;

    // Removing the listener drops the button's reference back to the activity.
    view7f09064b.setOnClickListener(null);
    view7f09064b = null;
  }
}

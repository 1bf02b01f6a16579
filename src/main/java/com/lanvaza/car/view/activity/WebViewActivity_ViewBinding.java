/*
 * Connects WebViewActivity to its layout. The constructor looks up R.id.web_view in the given
 * view, or in the activity's window decor view, and stores it in mWebView, failing if the view is
 * missing or of another type. unbind clears that field and the stored activity, and a second call
 * throws IllegalStateException.
 */
package com.lanvaza.car.view.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaza.car.R;
import com.lanvaza.car.widget.MyWebView;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", MyWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}

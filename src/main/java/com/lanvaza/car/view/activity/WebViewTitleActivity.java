/*
 * Shows a web page under a title bar, with the title text and the address taken from the Intent
 * that goIntent builds, and a back button that closes the screen. The link handler passes phone,
 * package-download, payment and unknown-scheme links to other apps. It loads every web link
 * itself, adding a fixed Referer header or, when the object exposed as czb holds a key, that key
 * and value instead. initView installs the object, the settings and both clients before initData
 * starts the first load.
 */
package com.lanvaza.car.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaza.car.R;
import com.lanvaza.car.js.CustomNavigationJsObject;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.MyWebView;

import java.util.HashMap;
import java.util.Map;

public class WebViewTitleActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_BACK = "extra_back";
    @BindView(R.id.web_view_title)
    MyWebView mWebView;
    @BindView(R.id.tv_web_view_title)
    TextView tv_web_view_title;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview_have_title);
    }

    @Override
    protected void initView() {
        // Declared final so the anonymous client can read and clear its header each time a link is
        // followed.
        final CustomNavigationJsObject jsObject = new CustomNavigationJsObject(this);
        mWebView.addJavascriptInterface(jsObject, "czb");
        WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setGeolocationEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);//--这是一个比较大的缓存机制
            settings.setUserAgentString("YOUR_PLATFORM_IDAndroid");
            mWebView.setWebChromeClient(webChromeClient);

            mWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    // Branches are tested in order. Each branch except the web one returns true on
                    // its own, so the view never loads these addresses.
                    if (url.startsWith("tel:")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } else if (url.endsWith(".apk")) {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        return true;
                    } else if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            showError("请安装微信最新版！");
                        }

                        return true;
                    } else if (url.startsWith("http") || url.startsWith("https")) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        // This fixed Referer is sent with every web link that has no header
                        // waiting on jsObject.
                        extraHeaders.put("Referer", "http://vip.partner.example/h5/#/pages/report/report");
                        // With a header the page set, the load below sends that one in place of this.
                        if (jsObject.getKey() == null) {
                            view.loadUrl(url,extraHeaders);
                        }
                    } else {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            // No app on the phone takes this address: the page stays as it is.
                        }
                        return true;
                    }
                    // Only web links reach this point. A key here means the Referer load above was
                    // skipped, so the address loads once with this header and then key and value
                    // are cleared. The next link goes back to the Referer. Example: key "token"
                    // sends token and no Referer.
                    if (jsObject != null && jsObject.getKey() != null) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put(jsObject.getKey(), jsObject.getValue());
                        view.loadUrl(url, extraHeaders);
                        jsObject.setKey(null);
                        jsObject.setValue(null);
                        return true;
                    }
                    System.out.println(" 访问url:" + url);
                    // The address is loaded with its header: the view must not load it again on its
                    // own, without the header.
                    return true;
                }
            });
    }

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Hides the loading dialog once the page reports full progress.
            if (newProgress == 100) {
                hiddenDialog();
            }
        }
    };

    @Override
    protected void initData() {
        super.initData();
        // Title and address come from the extras written by goIntent.
        tv_web_view_title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        mWebView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Writes only the title and url extras.
     */
    public static void goIntent(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewTitleActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Bound to the back button by WebViewTitleActivity_ViewBinding. It closes the screen at once,
     * without stepping back through page history.
     */
    @OnClick(R.id.web_view_title_back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Same teardown order as WebViewActivity: the chrome client is detached before the view
        // stops loading and is destroyed, and super.onDestroy runs last.
        mWebView.setWebChromeClient(null);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }
}

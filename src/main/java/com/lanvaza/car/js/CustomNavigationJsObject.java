package com.lanvaza.car.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Object the web pages reach as "czb". A page stores a header here, which WebViewActivity sends
 * with the next http(s) page it loads, or closes the screen.
 */
public class CustomNavigationJsObject {

    private final Activity activity;
    private String key;
    private String value;

    public CustomNavigationJsObject(Activity activity) {
        this.activity = activity;
    }

    /**
     * Header for the next page load, e.g. czb.setHeader("Referer", "https://...").
     */
    @JavascriptInterface
    public void setHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Closes the web screen.
     */
    @JavascriptInterface
    public void closePage() {
        activity.runOnUiThread(activity::finish);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

package com.lanvaza.car.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Object the web pages reach as "czb". A page stores a header here, which WebViewActivity sends
 * with the next http(s) page it loads.
 */
public class CustomNavigationJsObject {

    private String key;
    private String value;

    public CustomNavigationJsObject(Activity activity) {
    }

    /**
     * Header for the next page load, e.g. czb.setHeader("Referer", "https://...").
     */
    @JavascriptInterface
    public void setHeader(String key, String value) {
        this.key = key;
        this.value = value;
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

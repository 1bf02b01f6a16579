/*
 * Shows one web address inside an embedded browser and decides what happens to the links it opens.
 * Phone links, package downloads and payment links go to other apps, plain web links load in
 * place, and any other scheme is dropped. When a page finishes, certain markers in its address
 * start map navigation, close the screen or open other screens. initView must run before initData,
 * because it installs the JavaScript object, the settings and both clients that the first load in
 * initData relies on. The loading dialog shown in initData is hidden by the chrome client once
 * progress reaches 100.
 */
package com.lanvaza.car.view.activity;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.js.CustomNavigationJsObject;
import com.lanvaza.car.utils.PackageUtils;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.MyWebView;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity {
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_BACK = "extra_back";
    private static final String EXTRA_SHOW_SHARE = "extra_show_share";
    /**
     * Filled in by WebViewActivity_ViewBinding from R.id.web_view, and set back to null when that
     * binding is unbound.
     */
    @BindView(R.id.web_view)
    MyWebView mWebView;
    private NavigationBar.Builder builder;
    private String firstUrl = "";
    private String thisUrl = "";
    private String url;
    private String title;
    /**
     * Overwritten in initData from the extra_back extra. goIntent never writes that extra, so it
     * stays 1 for screens opened through goIntent.
     */
    private int back = 1;
    private boolean isShowShare = false;
    private boolean isShowTitle = true;
    private WebBackForwardList webBackForwardList;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    protected void initView() {
        // Declared final so the anonymous WebViewClient below can read and clear its header key
        // and value on every link. It is the same object the page reaches as czb.
        final CustomNavigationJsObject jsObject =
                new CustomNavigationJsObject(this);
        // The interface applies to pages loaded after this call, so it has to be added before the
        // load in initData.
        mWebView.addJavascriptInterface(jsObject, "czb");
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // With LOAD_NO_CACHE the view does not serve pages from its HTTP cache, so every load goes
        // to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);//--这是一个比较大的缓存机制
        // Replaces the whole user-agent string, so servers get this value and not the default
        // browser identification.
        settings.setUserAgentString("YOUR_PLATFORM_IDAndroid");
        mWebView.setWebChromeClient(webChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.endsWith(".apk")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(WebViewActivity.this).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                            }
                        }).setNegativeButton("取消", null).show();
                    }

                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } catch (Exception e) {
                            showError("请安装微信最新版！");
                        }

                        return true;
                    }
                    if (url.contains("nullPurchase")) {
                    }
                    // A header held by jsObject is used for one navigation only. The address is
                    // reloaded with that header, then key and value are cleared so later links
                    // load without it. Example: key "token" with value "abc" sends token: abc on
                    // this load only.
                    if (jsObject != null && jsObject.getKey() != null) {
                        Map<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put(jsObject.getKey(), jsObject.getValue());
                        view.loadUrl(url, extraHeaders);
                        jsObject.setKey(null);
                        jsObject.setValue(null);
                        return true;
                    }

                    System.out.println(" 访问url:" + url);
                    // With no header pending, the view loads the address itself.
                    return super.shouldOverrideUrlLoading(view, url);//返回false
                } else {
                    // Any other scheme is swallowed: nothing is opened and the view stays on its
                    // current page.
                    return true;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (url.contains("returnAPP")) {
                    finish();
                } else if (url.contains("baidumap")) {
                    if (PackageUtils.isInstalled(WebViewActivity.this, "com.baidu.BaiduMap")) {
                        // The address must contain lo=, &la= and &ress= in that order. If a marker
                        // is missing, indexOf returns -1 and substring throws. Example:
                        // ...?lo=116.3&la=39.9&ress=Home gives longitude 116.3, latitude 39.9 and
                        // address Home.
                        String longitude = url.substring(url.indexOf("lo=") + 3, url.indexOf("&la="));
                        String latitude = url.substring(url.indexOf("la=") + 3, url.indexOf("&ress="));
                        String address = null;
                        try {
                            // Only this branch URL-encodes the address text, as UTF-8. If encoding
                            // fails, address stays null.
                            address = URLEncoder.encode(url.substring(url.indexOf("ress=") + 5,
                                    url.length()), "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        Log.e("截取", longitude + "=" + latitude + "=" + address);

                        invokeBaiDuMap(WebViewActivity.this, longitude, latitude, address);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://map.baidu" +
                                ".com/zt/qudao/newfengchao/1012337a/html/slide.html"));
                        startActivity(intent);
                    }
                } else if (url.contains("gaodemap")) {
                    if (PackageUtils.isInstalled(WebViewActivity.this, "com.autonavi.minimap")) {
                        String longitude = url.substring(url.indexOf("lo=") + 3, url.indexOf("&la="));
                        String latitude = url.substring(url.indexOf("la=") + 3, url.indexOf("&ress="));
                        // Unlike the branch above, the address text goes into the URI without
                        // encoding.
                        String address = url.substring(url.indexOf("ress=") + 5, url.length());
                        Log.e("截取", longitude + "=" + latitude + "=" + address);
                        invokeGaoDeMap(WebViewActivity.this, longitude, latitude, address);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://wap.amap" +
                                ".com/"));
                        startActivity(intent);
                    }
                } else if (url.contains("txunmap")) {
                    if (PackageUtils.isInstalled(WebViewActivity.this, "com.tencent.map")) {
                        String longitude = url.substring(url.indexOf("lo=") + 3, url.indexOf("&la="));
                        String latitude = url.substring(url.indexOf("la=") + 3, url.indexOf("&ress="));
                        String address = url.substring(url.indexOf("ress=") + 5, url.length());
                        Log.e("截取", longitude + "=" + latitude + "=" + address);
                        invokeTenXunMap(WebViewActivity.this, longitude, latitude, address);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://mapdownload" +
                                ".map.qq.com"));
                        startActivity(intent);
                    }

                } else if (url.contains("redPacket")) {
                    startActivity(MyRpActivity.class);
                    finish();
                } else if (url.contains("nullPurchase")) {
                    // Opens MainActivity with type 3, and this screen is not finished here.
                    Intent intent = new Intent(WebViewActivity.this, MainActivity.class);
                    intent.putExtra("type", 3);
                    startActivity(intent);
                }
                super.onPageFinished(view, url);
            }
        });
    }

    /**
     * Returns true when some installed activity resolves the alipays: URI, which means starting it
     * would not throw ActivityNotFoundException.
     */
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private static void invokeBaiDuMap(Context context, String longitude, String latitude,
                                       String address) {
        // The destination puts latitude first, then longitude, and the mode is fixed to driving.
        // Unlike the other two helpers, a failing startActivity is not caught here.
        Uri uri = Uri.parse("baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + address + "&mode=driving");
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    private static void invokeGaoDeMap(Context context, String longitude, String latitude,
                                       String address) {
        try {
            // The destination goes in as dlat, dlon and dname. Any exception from parsing the URI
            // or starting the activity is logged, and the page stays as it is.
            Uri uri = Uri.parse("androidamap://route?sourceApplication={com.lanvaza.car}"
                    + "&dlat=" + latitude + "&dlon=" + longitude + "&dname=" + address + "&dev=0&m=0&t=0");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("Tag", e.getMessage());
        }
    }

    private static void invokeTenXunMap(Context context, String longitude, String latitude,
                                         String address) {
        try {
            // The destination name goes in to= and the coordinates go in tocoord= as
            // latitude,longitude.
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + address + "&tocoord=" + latitude + "," + longitude + "&referer={com.lanvaza.car}");

            // The Intent carries only the URI as data and has no action set.
            Intent intent = new Intent();

            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("Tag", e.getMessage());
        }
    }

    /**
     * Hides the dialog that initData shows once progress reaches 100, so a page that never reaches
     * 100 leaves it visible.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                hiddenDialog();
            }
        }
    };

    @Override
    protected void initData() {
        // Reads the extras written by goIntent. back falls back to 1 when its extra is absent.
        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        back = getIntent().getIntExtra(EXTRA_BACK, 1);
        // A missing or empty url closes the screen before showDialog runs, so no dialog is left
        // waiting for progress.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(this, "参数错误");
            finish();
            return;
        }
        // A missing title falls back to the url itself.
        title = title == null ? url : title;
        showDialog();
        mWebView.loadUrl(url);
        Log.i("getIntExtra", "initData: " + url);
    }

    @Override
    protected void initTitle() {
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the page's own history. Only when there is none does the key go to the
        // inherited handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The chrome client is detached first so no progress callback reaches hiddenDialog during
        // teardown. Loading then stops and the view is destroyed before the activity itself, and
        // the view cannot be used after destroy.
        mWebView.setWebChromeClient(null);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
        super.onDestroy();
    }

    public static void goIntent(Context context, String title, String url) {
        goIntent(context, title, url, false);
    }

    /**
     * back is not written here, so initData falls back to 1.
     */
    public static void goIntent(Context context, String title, String url, boolean isShowShare) {
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_SHOW_SHARE, isShowShare);
        context.startActivity(intent);
    }


}

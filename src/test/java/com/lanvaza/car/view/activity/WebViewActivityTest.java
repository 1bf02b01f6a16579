/*
 * Tests of WebViewActivity, the in-app browser. They cover how it checks its address, loads the
 * page under a loading dialog, routes links by scheme, and forwards a one-shot header set from
 * JavaScript. They also cover how it maps the route parameter of a finished page to app screens or
 * map apps, and how it handles the back key. open() launches the activity through goIntent from a
 * throwaway caller, so the extras are the ones the app really sets. It keeps the WebView and its
 * WebViewClient in fields that the tests then drive directly, while Robolectric's shadows record
 * loaded URLs, headers and started intents instead of rendering anything.
 */
package com.lanvaza.car.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvaza.car.R;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.js.CustomNavigationJsObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static final String PAGE = CarUrlConfig.BASE_URL + "h5/activity.html";
    private static final String WASH = CarUrlConfig.BASE_URL + "h5/wash.html";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by each call to open(). The null check there lets a screen that has no web view reach
     * its assertions instead of failing inside open().
     */
    private WebView view;
    private WebViewClient client;

    /** Opens the page as the app does, through goIntent. */
    private WebViewActivity open(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.goIntent(caller, "车主活动", url);
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        view = screen.findViewById(R.id.web_view);
        client = view == null ? null : shadowOf(view).getWebViewClient();
        return screen;
    }

    /**
     * Each call pops one intent from the application's started queue, so consecutive calls return
     * successive launches, and null once the queue is empty.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Registers the package with the shadow package manager, so code that checks whether an app is
     * installed finds it.
     */
    private void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void anEmptyAddressIsAParameterErrorAndCloses() {
        WebViewActivity screen = open("");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thePageLoadsUnderTheLoadingDialogWithTheJsObject() {
        open(PAGE);
        ShadowWebView web = shadowOf(view);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(web.getJavascriptInterface("czb") instanceof CustomNavigationJsObject);
        // The loading dialog stays up until the chrome client reports 100 percent progress.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        web.getWebChromeClient().onProgressChanged(view, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void linksGoToTheirAppsOrAreLoaded() {
        open(PAGE);
        // A return of true means the client handled the link itself. Tel and .apk links become
        // ACTION_VIEW intents, a same-site page returns false so the WebView loads it, and an
        // unhandled scheme returns true with nothing started.
        assertTrue(client.shouldOverrideUrlLoading(view, "tel:4000000000"));
        Intent dial = next();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
        String apk = CarUrlConfig.BASE_URL + "files/second_hand_car.apk";
        assertTrue(client.shouldOverrideUrlLoading(view, apk));
        assertEquals(apk, next().getDataString());
        assertFalse("the view loads it", client.shouldOverrideUrlLoading(view, PAGE + "?part=rules"));
        assertTrue("other schemes are dropped", client.shouldOverrideUrlLoading(view, "weixin://wap/pay?x=1"));
        // Null here proves that the weixin link started no activity.
        assertNull(next());
    }

    @Test
    public void aHeaderThePageSetsGoesWithTheNextPageOnce() {
        open(PAGE);
        ((CustomNavigationJsObject) shadowOf(view).getJavascriptInterface("czb")).setHeader("X-Activity", "spring");
        assertTrue(client.shouldOverrideUrlLoading(view, PAGE + "?part=rules"));
        assertEquals(PAGE + "?part=rules", shadowOf(view).getLastLoadedUrl());
        assertEquals("spring", shadowOf(view).getLastAdditionalHttpHeaders().get("X-Activity"));
        assertFalse(client.shouldOverrideUrlLoading(view, PAGE));
    }

    @Test
    public void alipayLinksOpenAlipayOrOfferToInstallIt() {
        // checkActivities(true) makes startActivity fail for intents no activity resolves, so the
        // first alipays link finds no handler and the install dialog appears instead.
        shadowOf(app).checkActivities(true);
        open(PAGE);
        String pay = "alipays://platformapi/startapp?appId=20000067";
        assertTrue(client.shouldOverrideUrlLoading(view, pay));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未检测到支付宝客户端，请安装后重试。", shadowOf(offer).getMessage().toString());

        // Registering an activity with a VIEW filter for the alipays scheme lets the same link
        // resolve, and the link is then started as the intent's data.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Pay");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        assertTrue(client.shouldOverrideUrlLoading(view, pay));
        assertEquals(pay, next().getDataString());
    }

    @Test
    public void finishedPagesRouteBackToTheApp() {
        WebViewActivity screen = open(PAGE);
        // Routes come from the route query parameter of a finished page. nullPurchase opens
        // MainActivity with type 3 and keeps the web screen open, while redPacket opens
        // MyRpActivity and finishes the web screen.
        client.onPageFinished(view, PAGE + "?route=nullPurchase");
        Intent welfare = next();
        assertEquals(MainActivity.class.getName(), welfare.getComponent().getClassName());
        assertEquals(3, welfare.getIntExtra("type", 0));
        assertFalse(screen.isFinishing());
        client.onPageFinished(view, PAGE + "?route=redPacket");
        assertEquals(MyRpActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(screen.isFinishing());

        // A fresh screen is opened because the previous one finished. The returnAPP route only
        // closes it.
        WebViewActivity again = open(PAGE);
        client.onPageFinished(view, PAGE + "?route=returnAPP");
        assertTrue(again.isFinishing());
    }

    @Test
    public void mapLinksNavigateWithTheInstalledMapOrOpenItsDownloadPage() {
        open(WASH);
        // Here lo is longitude 120.38, la is latitude 36.06 and ress is the place name. The app
        // link puts latitude first, as in latlng:36.06,120.38.
        String place = "&lo=120.38&la=36.06&ress=store";
        // With the map package not installed, the route falls back to a web page. After
        // installed() registers the package, the same route opens the app's scheme instead.
        client.onPageFinished(view, WASH + "?route=baidumap" + place);
        assertTrue(next().getDataString().startsWith("http://map.baidu.com/"));
        installed("com.baidu.BaiduMap");
        client.onPageFinished(view, WASH + "?route=baidumap" + place);
        assertEquals("baidumap://map/direction?destination=latlng:36.06,120.38|name:store&mode=driving", next().getDataString());
        installed("com.autonavi.minimap");
        client.onPageFinished(view, WASH + "?route=gaodemap" + place);
        assertTrue(next().getDataString().contains("&dlat=36.06&dlon=120.38&dname=store"));
        // No package was installed for this route, so it opens that map's download page.
        client.onPageFinished(view, WASH + "?route=txunmap" + place);
        assertEquals("http://mapdownload.map.qq.com", next().getDataString());
    }

    @Test
    public void backGoesBackInThePageFirst() {
        WebViewActivity screen = open(PAGE);
        // Two history entries give the WebView a page to return to, so the first back key is
        // consumed by going back. The second press, with no earlier entry left, does not call
        // goBack, so the count stays at 1.
        shadowOf(view).pushEntryToHistory(PAGE);
        shadowOf(view).pushEntryToHistory(PAGE + "?part=rules");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(PAGE, view.getUrl());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(view).getGoBackInvocations());
    }
}

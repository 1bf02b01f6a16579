/*
 * Tests of WebViewTitleActivity, the web screen with its own title bar, and of the small
 * TaoBaoFailActivity screen. open() starts WebViewTitleActivity through goIntent from a bare
 * caller activity, with a fixed title and the register page. Each test then drives the WebView's
 * client directly and inspects the shadow's last loaded URL, its extra headers, toasts and started
 * intents.
 */
package com.lanvaza.car.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.constant.CarUrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewTitleActivityTest {

    private static final String REGISTER = CarUrlConfig.BASE_URL + "h5/register.html";
    private static final String PRIVACY = CarUrlConfig.BASE_URL + "h5/privacy.html";

    private final Application app = RuntimeEnvironment.getApplication();

    private WebViewTitleActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewTitleActivity.goIntent(caller, "用户注册协议", REGISTER);
        return Robolectric.buildActivity(WebViewTitleActivity.class, shadowOf(caller).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void showsTheTitleAndThePageAndBackCloses() {
        WebViewTitleActivity screen = open();
        assertEquals("用户注册协议", ((TextView) screen.findViewById(R.id.tv_web_view_title)).getText().toString());
        assertEquals(REGISTER, shadowOf((WebView) screen.findViewById(R.id.web_view_title)).getLastLoadedUrl());
        screen.findViewById(R.id.web_view_title_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void pagesLoadWithTheRefererAndOtherLinksGoToTheirApps() {
        WebView view = open().findViewById(R.id.web_view_title);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // For an http page the client loads it itself with a Referer header and returns true, so
        // the WebView does not load it a second time.
        assertTrue("loaded here, once", client.shouldOverrideUrlLoading(view, PRIVACY));
        assertEquals(PRIVACY, shadowOf(view).getLastLoadedUrl());
        assertEquals("http://vip.partner.example/h5/#/pages/report/report",
                shadowOf(view).getLastAdditionalHttpHeaders().get("Referer"));
        // Each of the tel, .apk and weixin links is handed to the system as an ACTION_VIEW intent,
        // with the link unchanged as its data.
        for (String link : new String[]{"tel:4000000000", CarUrlConfig.BASE_URL + "files/second_hand_car.apk",
                "weixin://wap/pay?prepayid=1"}) {
            assertTrue(client.shouldOverrideUrlLoading(view, link));
            Intent intent = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link, intent.getDataString());
        }
    }

    @Test
    public void withoutWeChatThePayLinkAsksForIt() {
        // With activity checking on, the weixin intent finds no handler, so the screen shows a
        // toast instead of failing.
        shadowOf(app).checkActivities(true);
        WebView view = open().findViewById(R.id.web_view_title);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"));
        assertEquals("请安装微信最新版！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkNoAppTakesLeavesThePageAsItIs() {
        shadowOf(app).checkActivities(true);
        WebView view = open().findViewById(R.id.web_view_title);
        // The alipays link has no handler either. The call still returns true, and the WebView
        // keeps the register page as its last load.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "alipays://platformapi/startapp?appId=1"));
        assertEquals(REGISTER, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void theTaobaoAuthFailedScreenCloses() {
        // Built with no intent extras, because the screen only needs its close button to finish.
        TaoBaoFailActivity screen = Robolectric.buildActivity(TaoBaoFailActivity.class).setup().get();
        screen.findViewById(R.id.tao_bao_fail_close).performClick();
        assertTrue(screen.isFinishing());
    }
}

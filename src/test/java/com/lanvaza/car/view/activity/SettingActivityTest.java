/*
 * Covers the settings screen and the three screens it leads to. next pops the next started
 * activity from the application shadow, so each call consumes one intent in order. One test checks
 * that the three setting rows open about-us, agreements and cancellation, in that order, and
 * another that about-us fills in text from the server. A third checks that each of five agreement
 * rows opens a titled web page at the address stored in preferences. The last checks that
 * cancelling with a reason marks the member cancelled, clears the token and login flag, and
 * returns to login.
 */
package com.lanvaza.car.view.activity;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.utils.SPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private String next() {
        // Throws NullPointerException if nothing was started, so a row that opens nothing fails
        // here.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theSettingRowsOpenAboutUsAgreementsAndCancellation() throws Exception {
        Session.signIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(app, SettingActivity.class).putExtra("name", "轻豆车主1234")).setup().get();
        assertEquals("轻豆车主1234", ((TextView) settings.findViewById(R.id.setting_name)).getText().toString());
        View root = settings.getWindow().getDecorView();
        Class<?>[] screens = {AboutUsActivity.class, AgreementActivity.class, CancelReasonActivity.class};
        // The rows are tapped in view-tree order, and the screens array lists the expected
        // activity for each position.
        for (int row = 0; row < 3; row++) {
            Shown.tap(Shown.views(root, R.id.item_setting_title).get(row));
            assertEquals(screens[row].getName(), next());
        }
    }

    @Test
    public void aboutUsShowsTheServersText() throws Exception {
        Session.signIn();
        TextView content = Robolectric.buildActivity(AboutUsActivity.class).setup().get().findViewById(R.id.about_us_content);
        // The content arrives from the server asynchronously; the test passes once it contains the
        // expected phrase.
        Session.waitFor(() -> content.getText().toString().contains("客服电话"));
    }

    @Test
    public void eachAgreementOpensItsStoredAddressUnderItsTitle() {
        // There is no sign-in here: the addresses come only from preferences, and they are set
        // before the activity is built.
        SPreferencesUtil preferences = SPreferencesUtil.getInstance();
        preferences.setRegisterH5Url("http://127.0.0.1/h5/register.html");
        preferences.setSecretH5Url("http://127.0.0.1/h5/privacy.html");
        preferences.setHappyCarHandleH5Url("http://127.0.0.1/h5/card-agreement.html");
        preferences.setProdRiskKnowH5Url("http://127.0.0.1/h5/risk.html");
        preferences.setCarLoanPushH5Url("http://127.0.0.1/h5/loan-authorisation.html");
        View root = Robolectric.buildActivity(AgreementActivity.class).setup().get().getWindow().getDecorView();
        String[] pages = {"register", "privacy", "card-agreement", "risk", "loan-authorisation"};
        String[] titles = {"用户注册协议", "隐私政策", "乐车卡办理协议", "免责协议", "信息授权书"};
        for (int row = 0; row < pages.length; row++) {
            Shown.views(root, R.id.item_setting_title).get(row).performClick();
            Intent page = shadowOf(app).getNextStartedActivity();
            assertEquals(WebViewTitleActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[row], page.getStringExtra("extra_title"));
            assertEquals("http://127.0.0.1/h5/" + pages[row] + ".html", page.getStringExtra("extra_url"));
        }
    }

    @Test
    public void cancellingWithAReasonEndsTheAccountAndTheSession() throws Exception {
        Member member = Session.signIn();
        CancelReasonActivity activity = Robolectric.buildActivity(CancelReasonActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Picks the second reason before confirming.
        Shown.tap(Shown.views(root, R.id.item_setting_title).get(1));
        Shown.tap(activity.findViewById(R.id.cancel_reason_confirm));
        // The screen finishes once the cancellation request has been handled, so finishing is the
        // signal to check the member and preferences.
        Session.waitFor(() -> activity.isFinishing());
        assertTrue(member.cancelled);
        assertEquals(LoginActivity.class.getName(), next());
        assertNull(SPreferencesUtil.getInstance().getToken());
        assertFalse(SPreferencesUtil.getInstance().isLogin());
    }
}

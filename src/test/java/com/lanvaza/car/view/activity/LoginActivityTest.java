/*
 * Tests LoginActivity against the test server: the agreement dialog, the SMS code and its
 * countdown, code sign-in, local input checks, and one-key login. openLogin clears the channel
 * token before building the screen, waits for the public key and agreement URL, restores the
 * token, and empties the server log, so each test reads only its own requests. smsCode takes the
 * sent code from that log, and oneKeyUnavailable resets the one-key answer after each test.
 */
package com.lanvaza.car.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.utils.SPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Random;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import stubs.server.Member;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SPreferencesUtil preferences = SPreferencesUtil.getInstance();
    /**
     * "137" plus eight zero-padded random digits gives an 11-digit number, e.g. nextInt 42 gives
     * 13700000042, so runs seldom share a member.
     */
    private final String phone = String.format("137%08d", new Random().nextInt(100000000));
    /**
     * Kept from openLogin so tests can read its request log and look up members.
     */
    private StandInServer server;
    private LoginActivity login;

    /** The view with that id in the open dialog that holds one. */
    static View dialogView(int id) {
        Dialog dialog = Shown.dialogWith(id);
        // Null when no open dialog holds the id, so tests can assert that a dialog has closed.
        return dialog == null ? null : dialog.findViewById(id);
    }

    /**
     * Taps the view and runs what the tap posted to the main looper: clicks that ButterKnife binds
     * wait for that, and a test that ended before it leaves every later one ignored.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void openLogin() throws Exception {
        server = Session.server();
        // As when the channel login answers late: the screen asks for its key before the channel token comes.
        preferences.setChanelToken(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen fetches both of these as it opens; waiting for both lets the test start from
        // a settled screen.
        Session.waitFor(() -> preferences.getPublicKey() != null && preferences.getSecretH5Url() != null);
        preferences.setChanelToken(server.channelToken());
        // Discards the requests made while opening, so later log checks count only the test's own.
        server.drainLog();
    }

    @After
    public void oneKeyUnavailable() {
        // Resets one-key login to unavailable, so an answer set by one test does not carry into
        // the next.
        JVerificationInterface.setAnswer(false, 7001, 6001, "一键登录在本机不可用");
    }

    private void tap(int id) {
        click(login.findViewById(id));
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    private String smsCode() throws Exception {
        type(R.id.login_phone, phone);
        tap(R.id.login_get_code);
        Session.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        for (String line : server.drainLog()) {
            if (line.startsWith("SMS to " + phone + ": 您的验证码是")) {
                // Takes the six characters after "是" in a line such as "SMS to <phone>: 您的验证码是"
                // followed by the code.
                return line.substring(line.indexOf("是") + 1, line.indexOf("是") + 7);
            }
        }
        // Reached when no log line went to this phone number.
        throw new AssertionError("no code sent to " + phone);
    }

    private void agree() {
        // Confirms the agreement dialog that the login screen shows when it opens.
        click(dialogView(R.id.confirm));
    }

    @Test
    public void theAgreementDialogOpensTheAgreementsConfirmTicksAndCancelLeaves() {
        // The second agreement link opens the privacy policy at the secret URL that the screen
        // fetched.
        click(dialogView(R.id.agreement_2));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewTitleActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("隐私政策", web.getStringExtra("extra_title"));
        assertEquals(preferences.getSecretH5Url(), web.getStringExtra("extra_url"));
        assertTrue(web.getStringExtra("extra_url").startsWith("http://127.0.0.1"));

        agree();
        // Confirming closes the dialog and shows the agree image as ticked.
        assertNull(dialogView(R.id.confirm));
        ImageView ticked = login.findViewById(R.id.login_agree_iv);
        assertEquals(R.mipmap.cicle_agree, shadowOf(ticked.getDrawable()).getCreatedFromResId());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Cancelling on a second login screen finishes it and the first one as well.
        click(dialogView(R.id.cancel));
        assertTrue(again.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void getCodeSendsTheEncryptedPhoneAndCountsDown() throws Exception {
        smsCode();
        TextView button = login.findViewById(R.id.login_get_code);
        assertFalse(button.isEnabled());
        // The countdown shows 59 straight after sending; after 60 seconds the button is enabled
        // again with its first text.
        assertEquals("59秒后重新获取", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void theCodeSignsTheMemberInAndAWrongCodeIsRefused() throws Exception {
        String code = smsCode();
        agree();
        // Chooses a code that differs from the real one: 000000, or 000001 when 000000 was sent.
        type(R.id.login_code, code.equals("000000") ? "000001" : "000000");
        tap(R.id.login_confirm);
        Session.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(preferences.isLogin());

        type(R.id.login_code, code);
        tap(R.id.login_confirm);
        Session.waitFor(login::isFinishing);
        assertEquals(CarRpActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Looks up the member for this phone number to compare its id with the stored one.
        Member member = server.signIn(phone);
        assertEquals(member.memberId, preferences.getMemberId());
        assertTrue(preferences.isLogin());
        // A new sign-in goes to CarRpActivity, with the add-car prompt flag set.
        assertTrue(preferences.isShowAddCar());
    }

    @Test
    public void phoneCodeAndAgreementAreCheckedBeforeAnyRequest() {
        tap(R.id.login_get_code);
        assertEquals("请输入手机号！", ShadowToast.getTextOfLatestToast());
        // Ten digits fail the format check both for sending a code and for signing in.
        type(R.id.login_phone, "1381234567");
        tap(R.id.login_get_code);
        assertEquals("请检查手机号格式是否正确", ShadowToast.getTextOfLatestToast());
        type(R.id.login_phone, "");
        tap(R.id.login_confirm);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(R.id.login_phone, "1381234567");
        tap(R.id.login_confirm);
        assertEquals("请检查手机号格式是否正确", ShadowToast.getTextOfLatestToast());
        type(R.id.login_phone, phone);
        tap(R.id.login_confirm);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.login_code, "12345");
        tap(R.id.login_confirm);
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        type(R.id.login_code, "123456");
        tap(R.id.login_confirm);
        assertEquals("阅读并同意《用户隐私协议》", ShadowToast.getTextOfLatestToast());
        tap(R.id.login_agree_line);
        // The second tap unticks the agreement, so the agreement toast comes again.
        tap(R.id.login_agree_line);
        tap(R.id.login_confirm);
        assertEquals("阅读并同意《用户隐私协议》", ShadowToast.getTextOfLatestToast());
        // An empty log shows that no check reached the server.
        assertTrue(server.drainLog().isEmpty());
    }

    @Test
    public void oneKeyLoginSendsTheCarrierTokenWhichTheServerRefuses() throws Exception {
        tap(R.id.tv_login_phone_yi_jian);
        // With the unavailable answer set after each test, the tap sends nothing and the screen
        // stays open.
        assertTrue(server.drainLog().isEmpty());
        assertFalse(login.isFinishing());

        JVerificationInterface.setAnswer(true, 7000, 6000, "carrier-token");
        tap(R.id.tv_login_phone_yi_jian);
        Session.waitFor(() -> "本机号码认证失败，请使用验证码登录".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses the token, but the request carried it as jiguangLoginToken.
        assertTrue(server.drainLog().get(0).contains("jiguangLoginToken=carrier-token"));
        assertFalse(preferences.isLogin());
    }
}

/*
 * Robolectric tests of the three ways a member leaves the signed-in state: MainActivity reacting
 * to a token the stub server no longer accepts, MainActivity reacting to a cancelled or frozen
 * account, and an explicit logout from SettingActivity. Each test signs in through Session, builds
 * a real activity, and waits for the asynchronous server reply to raise a dialog. It then presses
 * the dialog's confirm button and checks that LoginActivity is the next activity started.
 * Session.server() runs before every test so the stub server exists ahead of any sign-in. The
 * dialog lookup and click helpers are borrowed from LoginActivityTest.
 */
package com.lanvaza.car.view.activity;

import android.app.Application;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.utils.SPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Member;

import static com.lanvaza.car.view.activity.LoginActivityTest.click;
import static com.lanvaza.car.view.activity.LoginActivityTest.dialogView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        Session.server();
    }

    /**
     * Clears activities started earlier, so the assertion can only match the launch caused by this
     * click and not one left from building the activity.
     */
    private void assertOpensLogin(int confirm) {
        shadowOf(app).clearNextStartedActivities();
        click(dialogView(confirm));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTokenNoLongerValidSignsOutFromTheMainScreen() throws Exception {
        Member member = Session.signIn();
        // A second server-side sign-in for the same phone leaves the token held by the app no
        // longer valid when MainActivity makes its first request.
        Session.server().signIn(member.phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Server replies arrive asynchronously, so the test polls until the confirm button exists
        // instead of asserting right after setup.
        Session.waitFor(() -> dialogView(R.id.confirm) != null);
        assertEquals("重新登录", ((TextView) dialogView(R.id.confirm)).getText().toString());
        assertOpensLogin(R.id.confirm);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aCancelledOrFrozenAccountGetsItsOwnDialog() throws Exception {
        Member cancelled = Session.signIn();
        // The flag is set on the stub server's member record after sign-in, so it applies to the
        // requests MainActivity makes when it starts.
        cancelled.cancelled = true;
        Robolectric.buildActivity(MainActivity.class).setup();
        Session.waitFor(() -> dialogView(R.id.confirm) != null);
        assertEquals("确定", ((TextView) dialogView(R.id.confirm)).getText().toString());
        assertOpensLogin(R.id.confirm);

        // A fresh member is signed in for the frozen case, which uses a different dialog layout
        // with its own confirm and phone view ids.
        Member frozen = Session.signIn();
        frozen.frozen = true;
        // The frozen dialog shows the stored customer phone, so the number is stored before the
        // activity starts and then read back from the dialog.
        SPreferencesUtil.getInstance().setCustomerPhone("400-000-0000");
        Robolectric.buildActivity(MainActivity.class).setup();
        Session.waitFor(() -> dialogView(R.id.dialog_account_confirm) != null);
        assertEquals("400-000-0000", ((TextView) dialogView(R.id.dialog_account_phone)).getText().toString());
        assertOpensLogin(R.id.dialog_account_confirm);
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndOpensLogin() {
        Session.signIn();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.setting_exit_login));
        // Pressing ignore dismisses the dialog without logging out, so the login state must still
        // be true.
        click(dialogView(R.id.ignore));
        assertTrue(SPreferencesUtil.getInstance().isLogin());

        // The second attempt confirms, which must show the success toast, clear both the login
        // flag and the token, and finish the settings screen.
        click(settings.findViewById(R.id.setting_exit_login));
        assertOpensLogin(R.id.confirm);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(SPreferencesUtil.getInstance().isLogin());
        assertNull(SPreferencesUtil.getInstance().getToken());
        assertTrue(settings.isFinishing());
    }
}

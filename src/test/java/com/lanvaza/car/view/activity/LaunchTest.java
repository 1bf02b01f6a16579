/*
 * Robolectric tests of the startup path. They cover the first-run guide taken from the manifest's
 * launcher entry and WelcomeActivity's fetches and routing, including a launch ad and a failing ad
 * check. They also cover the splash delay, the server-address screen, and MainActivity's home tab.
 * startServer runs before every test, and tests that change server settings or failing paths undo
 * the change in finally.
 */
package com.lanvaza.car.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.fragment.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void startServer() {
        // Started before every test, so the server is up before any screen sends its first
        // request.
        Session.server();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private Activity startLauncher() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first activity the manifest lists for MAIN/LAUNCHER and builds it by class
        // name, so these tests follow whichever class is declared there.
        ActivityInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        launcher.setComponent(new ComponentName(info.packageName, info.name));
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), launcher)
                .setup().get();
    }

    @Test
    public void theLauncherShowsTheFirstRunGuide() throws Exception {
        Activity guide = startLauncher();
        ViewPager pager = guide.findViewById(R.id.viewpager_wel);
        assertTrue(pager.isShown());
        // Three guide pages; the join button is on the last one.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(!guide.isFinishing());
    }

    @Test
    public void joiningFetchesTheChannelTokenAndAgreementsThenGoesToLogin() throws Exception {
        Activity guide = startLauncher();
        ViewPager pager = guide.findViewById(R.id.viewpager_wel);
        // Index 2 is the last of the three pages; false skips the page animation.
        pager.setCurrentItem(2, false);
        guide.findViewById(R.id.wel_join).performClick();
        assertTrue(guide.isFinishing());
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        // Builds Welcome from the intent the guide sent, just as the system would start it.
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        SPreferencesUtil preferences = SPreferencesUtil.getInstance();
        // The secret URL is the last value awaited; the channel token and the register URL
        // pointing at the local server must be stored by then.
        Session.waitFor(() -> preferences.getSecretH5Url() != null);
        assertNotNull(preferences.getChanelToken());
        assertTrue(preferences.getRegisterH5Url().startsWith("http://127.0.0.1"));
        Session.waitFor(() -> {
            // Peek leaves the intent queued, so each poll sees the same next start.
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }

    @Test
    public void joiningMarksTheGuideSeenSoTheNextLaunchSkipsIt() throws Exception {
        Activity guide = startLauncher();
        ((ViewPager) guide.findViewById(R.id.viewpager_wel)).setCurrentItem(2, false);
        guide.findViewById(R.id.wel_join).performClick();
        // Joining clears the first-login flag, so a later launch skips the guide.
        assertFalse(SPreferencesUtil.getInstance().IsFirstLogin());
        // Drops the intent from joining, so the next check sees only what the relaunch starts.
        shadowOf(app).clearNextStartedActivities();

        Activity next = startLauncher();
        // With the guide already seen, the launcher finishes at once and hands over to Welcome.
        assertTrue(next.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeTakesASignedInMemberToTheMainScreen() throws Exception {
        Session.signIn();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Session.waitFor(welcome::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheLaunchAdWelcomeOpensTheMainScreenOnceTheAdIsDone() throws Exception {
        Session.signIn();
        // Turns on the server's launch-ad setting; finally turns it off again for later tests that
        // share the server.
        Session.server().settings().addProperty("launchAd", true);
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            Session.waitFor(welcome::isFinishing);
            Session.settle();
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
            // A second read is null, so MainActivity opened once when the ad ended rather than
            // twice.
            assertNull("opened once", shadowOf(app).getNextStartedActivity());
        } finally {
            Session.server().settings().addProperty("launchAd", false);
        }
    }

    @Test
    public void welcomeTellsOfANetworkErrorWhenTheLaunchAdCheckFails() throws Exception {
        // The failing set is keyed by the request path; finally removes it so later tests reach
        // the endpoint.
        String ad = URI.create(CarUrlConfig.PAGE_AD_IS_SHOW).getPath();
        Session.server().failing.add(ad);
        try {
            Robolectric.buildActivity(WelcomeActivity.class).setup();
            Session.settle();
            assertEquals("网络错误", ShadowToast.getTextOfLatestToast());
        } finally {
            Session.server().failing.remove(ad);
        }
    }

    @Test
    public void theSplashOpensLoginAfterThreeSecondsAndMainWhenSignedIn() {
        SplanActivity splash = Robolectric.buildActivity(SplanActivity.class).setup().get();
        // At 2900 ms the splash is still open; another 200 ms takes it past its three-second
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(splash.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // With the login flag set, the same delay leads to MainActivity instead of login.
        SPreferencesUtil.getInstance().setLogin(true);
        Robolectric.buildActivity(SplanActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServerAddressScreenAsksForAnAddressAndFillsTheDefault() throws Exception {
        TestActivity screen = Robolectric.buildActivity(TestActivity.class).setup().get();
        // An empty address is refused and the screen stays open; the default button fills the
        // field, and confirm then opens MainActivity.
        LoginActivityTest.click(screen.findViewById(R.id.confirm));
        assertEquals("请输入域名！", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        LoginActivityTest.click(screen.findViewById(R.id.mo_ren));
        assertEquals("http://203.0.113.10:18002", ((TextView) screen.findViewById(R.id.test)).getText().toString());
        LoginActivityTest.click(screen.findViewById(R.id.confirm));
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserSeesTheHomeTab() throws Exception {
        // Sets the login flag locally without a server sign-in; the home tab does not need one to
        // show.
        SPreferencesUtil.getInstance().setLogin(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        // Keeps the last visible fragment, which must be HomeFragment with its view on screen.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof HomeFragment);
        assertTrue(shown.getView().isShown());
    }
}

package com.lanvaza.car.view.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @SuppressWarnings("unchecked")
    private Activity startLauncher() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        launcher.setComponent(new ComponentName(info.packageName, info.name));
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), launcher)
                .setup().get();
    }

    @Test
    public void theLauncherShowsTheFirstRunGuide() throws Exception {
        StandInServer.start();
        Activity guide = startLauncher();
        ViewPager pager = guide.findViewById(R.id.viewpager_wel);
        assertTrue(pager.isShown());
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(!guide.isFinishing());
    }

    @Test
    public void joiningFetchesTheChannelTokenAndAgreementsThenGoesToLogin() throws Exception {
        StandInServer.start();
        Activity guide = startLauncher();
        ViewPager pager = guide.findViewById(R.id.viewpager_wel);
        pager.setCurrentItem(2, false);
        guide.findViewById(R.id.wel_join).performClick();
        assertTrue(guide.isFinishing());
        Intent welcome = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), welcome.getComponent().getClassName());

        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        SPreferencesUtil preferences = SPreferencesUtil.getInstance();
        Session.waitFor(() -> preferences.getSecretH5Url() != null);
        assertNotNull(preferences.getChanelToken());
        assertTrue(preferences.getRegisterH5Url().startsWith("http://127.0.0.1"));
        Session.waitFor(() -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
    }

    @Test
    public void aSignedInUserSeesTheHomeTab() throws Exception {
        StandInServer.start();
        SPreferencesUtil.getInstance().setLogin(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof HomeFragment);
        assertTrue(shown.getView().isShown());
    }
}

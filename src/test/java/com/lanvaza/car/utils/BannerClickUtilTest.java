/*
 * Checks where a banner tap leads. Each case calls BannerClickUtil.setClick on a plain, set-up
 * activity and reads the intent Robolectric recorded as started from it. An "h5" jump opens the
 * web screen with its URL and title, a banner of type 1 opens the main screen with that type, and
 * an in-app jump opens the main screen with type 0.
 */
package com.lanvaza.car.utils;

import android.app.Activity;
import android.content.Intent;

import com.lanvaza.car.view.activity.MainActivity;
import com.lanvaza.car.view.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerClickUtilTest {

    private final Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Taps a banner with the given type, jump type and target, then takes the intent it started;
     * getNextStartedActivity removes the intent from the queue, so each call sees only its own
     * start.
     */
    private Intent click(int type, String jumpType, String jumpUrl) {
        BannerClickUtil.setClick(screen, type, jumpType, jumpUrl, "标题");
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void h5OpensTheWebPageWithItsTitle() {
        Intent intent = click(0, "h5", "http://127.0.0.1/page");
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", intent.getStringExtra("extra_url"));
        assertEquals("标题", intent.getStringExtra("extra_title"));
    }

    @Test
    public void aBannerPlacedForATabOpensThatTab() {
        // Type 1 leads to the main screen even with an "h5" jump type and a target that is not a
        // link, and the 1 travels in the "type" extra.
        Intent intent = click(1, "h5", "乐车卡");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("type", -1));
    }

    @Test
    public void anInAppTargetOpensTheMainScreen() {
        Intent intent = click(0, "app", "");
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("type", -1));
    }
}

/*
 * Checks that posting "event_show_owner" makes the owner-loan tab the visible fragment of the main
 * screen. It also checks that the tab's entry button starts CarZhuDaiActivity, carrying the
 * "smallczd" extra only once the small-list preference is set. A member is signed in first, so
 * MainActivity starts logged in. Started intents are then read one by one from the application's
 * shadow queue.
 */
package com.lanvaza.car.view.fragment;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.CarZhuDaiActivity;
import com.lanvaza.car.view.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OwnerLoanFragmentTest {

    /** The event shows the owner-loan tab; it opens the owner loan, on the small loans once the line is activated. */
    @Test
    public void theEventShowsTheTabWhichOpensTheOwnerLoan() throws Exception {
        Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post("event_show_owner");
        // Runs the pending main-looper work, so the tab switch made for the event has taken effect
        // before the visible fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        // The last visible fragment is kept, and it must be the owner-loan tab.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown = fragment;
            }
        }
        assertTrue(shown instanceof OwnerLoanFragment);

        shown.getView().findViewById(R.id.owner_loan_tab_enter).performClick();
        Intent owner = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CarZhuDaiActivity.class.getName(), owner.getComponent().getClassName());
        // Before setSmallList the bundle holds no "smallczd", so the extra reads as null.
        assertNull(owner.getStringExtra("smallczd"));
        // The click listener reads this preference on each click, so only the next click's bundle
        // changes.
        SPreferencesUtil.getInstance().setSmallList(true);
        shown.getView().findViewById(R.id.owner_loan_tab_enter).performClick();
        assertEquals("smallczd", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("smallczd"));
    }
}

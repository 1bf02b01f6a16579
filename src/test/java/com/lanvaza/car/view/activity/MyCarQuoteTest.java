/*
 * Prices a saved car through the quote dialog and checks its three figures and city, then shows
 * that the same car without memberName sends the member to add-car. quote() adds the car to a
 * member, opens the list, ticks consent and taps confirm, returning the screen so later checks can
 * read what it launched.
 */
package com.lanvaza.car.view.activity;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A saved car's quote (EXIT_EVALUATE_PRICE), computed as the home tab's. */
@RunWith(RobolectricTestRunner.class)
public class MyCarQuoteTest {

    private static MyCarActivity quote(Member member, Map<String, Object> car) throws InterruptedException {
        member.cars.add(car);
        MyCarActivity screen = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_car_ry);
        Session.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.item_car_sqs_line).performClick();
        // The row is looked up afresh after the consent tick, and the confirm is tapped on it.
        Session.waitFor(() -> list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.item_car_confirm).performClick();
        return screen;
    }

    @Test
    public void aSavedCarIsPricedFromItsModelAgeAndMileageAndOneWithoutItsOwnerGoesBackToAddCar() throws Exception {
        Member member = Session.signIn();
        Map<String, Object> car = MyCarActivityTest.car("7", "凯美瑞 2021款 2.0G 豪华版");
        car.put("thirdDetailId", "60101");
        car.put("thirdCityId", "4401");
        // Registered twelve months back, so the car is one year old.
        car.put("regMonth", java.time.YearMonth.now().minusMonths(12).toString());
        car.put("memberName", "赵六");
        quote(member, car);
        // 20.98 new, a tenth off, one year at 15%, 12,000 km take 2.4%.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bj_num_one) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The middle figure works out as 20.98 × 0.9 × 0.85 × (1 − 0.024) = 15.6645, shown as
        // 15.66; the low and high figures sit 8% either side, 15.6645 × 0.92 ≈ 14.41 and × 1.08 ≈
        // 16.92.
        assertEquals("14.41万", ((TextView) dialog.findViewById(R.id.dialog_bj_num_one)).getText().toString());
        assertEquals("15.66万", ((TextView) dialog.findViewById(R.id.dialog_bj_num_two)).getText().toString());
        assertEquals("16.92万", ((TextView) dialog.findViewById(R.id.dialog_bj_num_three)).getText().toString());
        assertEquals("广州", ((TextView) dialog.findViewById(R.id.dialog_bj_address)).getText().toString());

        // A second signIn gives a fresh member, and the same map, now without memberName, is added
        // to that member.
        Member other = Session.signIn();
        car.remove("memberName");
        MyCarActivity screen = quote(other, car);
        Session.waitFor(() -> {
            // peekNextStartedActivity leaves the intent queued, so the wait can poll until add-car
            // is the next launch.
            android.content.Intent next = shadowOf(screen).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(AddCarActivity.class.getName());
        });
    }
}

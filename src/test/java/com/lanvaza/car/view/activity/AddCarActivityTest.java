package com.lanvaza.car.view.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {

    /**
     * Taps save and returns the newest toast, which is the validation message while a field is
     * missing; after a valid save it may be an older toast, so callers wait on the screen instead.
     */
    private static String save(AddCarActivity screen) {
        Shown.tap(screen.findViewById(R.id.add_car_save));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens a new add-car screen and completes it step by step; the brand sheet is a three-level
     * pick of brand, then series, then model.
     */
    private static AddCarActivity filledIn() throws InterruptedException {
        AddCarActivity screen = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        assertEquals("请选择品牌车型", save(screen));
        Shown.tap(screen.findViewById(R.id.add_car_brand));
        CarRpActivityTest.pick(R.id.item_car_tv, "宝马");
        CarRpActivityTest.pick(R.id.item_car_series_name, "宝马3系");
        CarRpActivityTest.pick(R.id.item_car_model_two_name, "宝马3系 2019款 320Li 时尚型");
        assertEquals("请选择车辆所在地", save(screen));
        Shown.tap(screen.findViewById(R.id.add_car_address));
        CarRpActivityTest.pick(R.id.item_car_address_tv, "杭州");
        assertEquals("请选择车辆公里数", save(screen));
        ((EditText) screen.findViewById(R.id.add_car_miles)).setText("30000");
        assertEquals("请选择车辆上牌时间", save(screen));
        Shown.tap(screen.findViewById(R.id.add_car_date_line));
        // Confirming the date picker as soon as it opens keeps its default date, which is enough
        // to pass the registration-date check.
        Shown.tap(ShadowDialog.getLatestDialog().findViewById(R.id.date_picker_confirm));
        assertEquals("请输入姓名", save(screen));
        ((EditText) screen.findViewById(R.id.ed_add_car_sex)).setText("孙八");
        assertEquals("请选择性别", save(screen));
        // The women's radio button fills the last field, so the returned screen passes every
        // check, and the server stores the car's sex as "female".
        Shown.tap(screen.findViewById(R.id.rbtn_add_car_women));
        return screen;
    }

    @Test
    public void checksInOrderThenAddsTheCarOrAsksBeforeAddingAnother() throws Exception {
        Member member = Session.signIn();
        AddCarActivity screen = filledIn();
        save(screen);
        Session.waitFor(screen::isFinishing);
        assertEquals("宝马3系 2019款 320Li 时尚型", member.cars.get(0).get("carName"));
        assertEquals("female", member.cars.get(0).get("sex"));
        // Three coupons are on the member after the first car is added.
        assertEquals(3, member.coupons.size());

        AddCarActivity again = filledIn();
        save(again);
        // The second save stops at a confirmation dialog and the screen stays open until it is
        // confirmed; after that there are two cars and the coupon count is still 3, so no second
        // grant was made.
        Session.waitFor(() -> Shown.inDialog(R.id.dialog_have_car_confirm) != null);
        assertFalse(again.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_have_car_confirm).performClick();
        Session.waitFor(again::isFinishing);
        assertEquals(2, member.cars.size());
        assertEquals(3, member.coupons.size());
    }

    @Test
    public void savingOnASessionSignedInElsewhereAsksToSignInAgain() throws Exception {
        Member member = Session.signIn();
        AddCarActivity screen = filledIn();
        // Signing the same phone in again on the server replaces the session the app holds, so the
        // save is refused, the screen offers the "重新登录" button and stays open.
        Session.server().signIn(member.phone);
        save(screen);
        Session.waitFor(() -> Shown.dialogWith(R.id.confirm) != null);
        assertEquals("重新登录", ((TextView) Shown.dialogWith(R.id.confirm).findViewById(R.id.confirm)).getText().toString());
        assertFalse(screen.isFinishing());
    }
}

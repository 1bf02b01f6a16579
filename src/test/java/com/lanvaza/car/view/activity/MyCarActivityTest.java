/*
 * Checks the saved-cars screen against the stub member's cars: listing, deleting down to the empty
 * state, the consent gate before a quote, and how the quote dialog's sections and buttons follow
 * the JhCzd and OpenLck flags in SPreferencesUtil. car() builds the map the stub keeps for a car
 * and is also used by MyCarQuoteTest. quote() and started() read the dialog shown or the screen
 * launched after a tap.
 */
package com.lanvaza.car.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.utils.SPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyCarActivityTest {

    /**
     * Sets only id, name, mileage and address; tests add the pricing fields and memberName when a
     * quote is needed.
     */
    static Map<String, Object> car(String id, String name) {
        Map<String, Object> car = new HashMap<>();
        car.put("id", id);
        car.put("carName", name);
        car.put("kilometers", "12000");
        car.put("address", "杭州");
        return car;
    }

    @Test
    public void listsTheCarsThenDeletingTheLastShowsTheEmptyState() throws Exception {
        Member member = Session.signIn();
        // Added before the screen is built, so the first list answer includes it.
        member.cars.add(car("901", "大众 朗逸 2019款"));
        MyCarActivity screen = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_car_ry);
        Session.waitFor(() -> list.getChildCount() == 1);
        assertEquals("大众 朗逸 2019款", ((TextView) list.getChildAt(0).findViewById(R.id.item_car_name)).getText());
        // With a car listed, the add-car prompt stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.my_car_add_car).getVisibility());

        list.getChildAt(0).findViewById(R.id.item_my_car_delete).performClick();
        // The confirmation is the latest dialog, the one the delete tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_delete_car_confirm).performClick();
        // The add-car prompt showing again marks that the list was reloaded after the delete.
        Session.waitFor(() -> screen.findViewById(R.id.my_car_add_car).getVisibility() == View.VISIBLE);
        // The stub member's list is empty, so the delete reached the server.
        assertTrue(member.cars.isEmpty());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aQuoteRefusedForTheOwnersNameHandsTheAddCarScreenTheCarsListedNow() throws Exception {
        Member member = Session.signIn();
        member.cars.add(car("904", "本田 雅阁 2020款"));
        // Only this car carries the pricing fields, and neither car has memberName.
        Map<String, Object> car = car("905", "凯美瑞 2021款 2.0G 豪华版");
        car.put("thirdDetailId", "60101");
        car.put("thirdCityId", "4401");
        car.put("regMonth", YearMonth.now().toString());
        member.cars.add(car);
        MyCarActivity screen = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_car_ry);
        Session.waitFor(() -> list.getChildCount() == 2);
        // Deletes the first row; the row left is the one the quote is asked for.
        Shown.tap(list.getChildAt(0).findViewById(R.id.item_my_car_delete));
        Shown.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_delete_car_confirm));
        Session.waitFor(() -> list.getChildCount() == 1);
        Shown.tap(list.getChildAt(0).findViewById(R.id.item_car_sqs_line));
        Shown.tap(list.getChildAt(0).findViewById(R.id.item_car_confirm));
        // Without memberName the quote is refused with the empty-user-name toast.
        Session.waitFor(() -> "用户名不能为空".equals(ShadowToast.getTextOfLatestToast()));
        Intent addCar = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(".view.activity.AddCarActivity", addCar.getComponent().getShortClassName());
        // The list extra holds one car, the list as it stands after the delete rather than the two
        // the screen started with.
        assertEquals(1, ((List<?>) addCar.getSerializableExtra("list")).size());
    }

    /** Asks for the quote, and returns its dialog once shown. */
    private static Dialog quote(RecyclerView list) throws InterruptedException {
        // Dialogs already shown are counted so only those opened by this tap are searched.
        int before = ShadowDialog.getShownDialogs().size();
        Shown.tap(list.getChildAt(0).findViewById(R.id.item_car_confirm));
        Dialog[] shown = new Dialog[1];
        Session.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs().subList(before, ShadowDialog.getShownDialogs().size())) {
                // A dialog holding dialog_bj_name is a quote dialog; when several match, the last
                // one found is kept.
                shown[0] = dialog.findViewById(R.id.dialog_bj_name) != null ? dialog : shown[0];
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    private static String started() {
        // Takes the next started intent off the application shadow, so each call sees a later
        // launch.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void aQuoteNeedsConsentAndItsButtonsFollowTheLoanAndCardState() throws Exception {
        Member member = Session.signIn();
        Map<String, Object> car = car("903", "凯美瑞 2021款 2.0G 豪华版");
        car.put("thirdDetailId", "60101");
        car.put("thirdCityId", "4401");
        car.put("regMonth", YearMonth.now().toString());
        car.put("memberName", "赵六");
        member.cars.add(car);
        MyCarActivity screen = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_car_ry);
        Session.waitFor(() -> list.getChildCount() == 1);
        Shown.tap(list.getChildAt(0).findViewById(R.id.item_car_confirm));
        // Confirming before consent only shows a toast asking for agreement.
        assertEquals("请同意授权书！", ShadowToast.getTextOfLatestToast());
        Shown.tap(list.getChildAt(0).findViewById(R.id.item_car_sqs));
        // The agreement link opens the titled web page.
        assertEquals(".view.activity.WebViewTitleActivity", started());
        Shown.tap(list.getChildAt(0).findViewById(R.id.item_car_sqs_line));
        // Tapping the line ticks consent, and the icon's background comes from the agree image.
        assertEquals(R.mipmap.cicle_agree, shadowOf(list.getChildAt(0).findViewById(R.id.item_car_sqs_iv).getBackground()).getCreatedFromResId());

        Dialog dialog = quote(list);
        // With neither flag set the dialog shows dialog_bj_no, and its confirm leads to
        // JhedActivity.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_bj_no).getVisibility());
        Shown.tap(dialog.findViewById(R.id.dialog_bj_confirm));
        assertEquals(".view.activity.JhedActivity", started());

        // With this flag set the next dialog shows the dialog_bj_czd section; its confirm needs
        // the agreement line ticked before HappyCarPayActivity opens.
        SPreferencesUtil.getInstance().setJhCzd(true);
        dialog = quote(list);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_bj_czd).getVisibility());
        Shown.tap(dialog.findViewById(R.id.bg_success_card_confirm));
        assertEquals("请先同意协议", ShadowToast.getTextOfLatestToast());
        Shown.tap(dialog.findViewById(R.id.dialog_bj_lck_xy_line));
        Shown.tap(dialog.findViewById(R.id.bg_success_card_confirm));
        assertEquals(".view.activity.HappyCarPayActivity", started());

        // Set while JhCzd stays true; the dialog then shows the dialog_bj_lck section.
        SPreferencesUtil.getInstance().setOpenLck(true);
        dialog = quote(list);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.dialog_bj_lck).getVisibility());
        Shown.tap(dialog.findViewById(R.id.bg_success_hb_confirm));
        // Unticked, the confirm leaves the dialog open; each new quote dialog starts unticked.
        assertTrue(dialog.isShowing());
        Shown.tap(dialog.findViewById(R.id.dialog_bj_lck_xy_line));
        Shown.tap(dialog.findViewById(R.id.bg_success_hb_confirm));
        // Once ticked, the same confirm opens SignInActivity.
        assertEquals(".view.activity.SignInActivity", started());
    }
}

/*
 * Tests the car red-envelope form and provides helpers, used by other tests too, for picking
 * entries from the brand, model and place sheets. find and inDialogs search the view trees of the
 * shown dialogs, newest first, for a view with a given id and text. pick waits for that view,
 * climbs to the view a finger would actually hit, taps it and runs the main looper so the sheet's
 * next step appears. The form test submits after each field to fix the order of the checks. It
 * then expects the screen to close, the car stored with its city, the choice kept in preferences
 * and the success screen showing the coupons won.
 */
package com.lanvaza.car.view.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.utils.SPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarRpActivityTest {

    /**
     * The application records the activities started from every screen, so the success screen and
     * the main screen are read from it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Depth-first search from root for a view with the given id and exact text; the cast assumes
     * that any view carrying that id is a TextView.
     */
    private static View find(View root, int id, String text) {
        if (root.getId() == id && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Searches the shown dialogs from the newest back and skips dismissed ones, so a sheet opened
     * over an older one is searched first and the rows of a closed sheet are never matched.
     */
    private static View inDialogs(int id, String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View found = dialogs.get(i).isShowing() ? find(dialogs.get(i).getWindow().getDecorView(), id, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text in the newest open sheet that shows it, as a finger does: its clickable holder, or its grid's item. */
    static void pick(int id, String text) throws InterruptedException {
        Session.waitFor(() -> inDialogs(id, text) != null);
        View view = inDialogs(id, text);
        // A row's text often sits inside a clickable container. The loop climbs until it reaches a
        // clickable ancestor or the direct child of an AdapterView, whose taps arrive as item
        // clicks rather than through the child's own listener.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.isClickable()) {
            view.performClick();
        } else {
            // A grid child has no click of its own, so the tap is sent as an item click at its
            // position, with the position also used as the id.
            AdapterView<?> grid = (AdapterView<?>) view.getParent();
            int position = grid.getPositionForView(view);
            grid.performItemClick(view, position, position);
        }
        // Running the looper lets the sheet post its next level, or close, before the next pick
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the one-key add button and returns the newest toast, which is the validation message
     * while a field is missing.
     */
    private static String submit(CarRpActivity screen) {
        screen.findViewById(R.id.one_key_add_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void checksInOrderThenAddsTheCarAndShowsTheCouponsWon() throws Exception {
        Member member = Session.signIn();
        CarRpActivity screen = Robolectric.buildActivity(CarRpActivity.class).setup().get();
        ImageView top = screen.findViewById(R.id.img_car_red_envelope);
        // The top image arrives by request, and the test waits for it before using the form.
        Session.waitFor(() -> top.getDrawable() != null);
        assertEquals("请选择您的车辆品牌类型", submit(screen));
        Shown.tap(screen.findViewById(R.id.ll_car_red_type));
        pick(R.id.item_car_brand_name, "丰田");
        pick(R.id.item_car_series_name, "凯美瑞");
        pick(R.id.item_car_model_two_name, "凯美瑞 2021款 2.0G 豪华版");
        assertEquals("凯美瑞 2021款 2.0G 豪华版", ((TextView) screen.findViewById(R.id.tv_car_red_carinfo)).getText().toString());
        assertEquals("请选择您的车辆行驶的公里数", submit(screen));
        ((EditText) screen.findViewById(R.id.et_car_red_car_mileage)).setText("12000");
        assertEquals("请选择您的车辆所在地", submit(screen));
        Shown.tap(screen.findViewById(R.id.ll_car_red_address));
        // The place sheet has two levels, a province and then a city in it; only the city is
        // stored as the car's address.
        pick(R.id.item_car_address_tv, "广东省");
        pick(R.id.item_car_district_tv, "东莞");
        assertEquals("请选择您的车辆上牌时间", submit(screen));
        Shown.tap(screen.findViewById(R.id.tv_car_red_car_date));
        // The date picker is confirmed with its default date, so the last submit passes every
        // check.
        ShadowDialog.getLatestDialog().findViewById(R.id.date_picker_confirm).performClick();
        submit(screen);

        // A successful add closes this screen and starts the success screen; that intent is then
        // built into a real activity to check what it shows.
        Session.waitFor(() -> screen.isFinishing());
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(CarRpAddSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("东莞", member.cars.get(0).get("address"));
        assertEquals("东莞", SPreferencesUtil.getInstance().getCarAddress());
        assertEquals("凯美瑞 2021款 2.0G 豪华版", SPreferencesUtil.getInstance().getCarName());
        CarRpAddSuccessActivity won = Robolectric.buildActivity(CarRpAddSuccessActivity.class, success).setup().get();
        TextView sum = won.findViewById(R.id.tv_add_car_num);
        // The sum waits for the server's coupon answer; the count of 3 matches the three coupons a
        // first car brings in the add-car test.
        Session.waitFor(() -> "80".equals(sum.getText().toString()));
        assertEquals("3", ((TextView) won.findViewById(R.id.rp_get_num)).getText().toString());
        assertEquals("凯美瑞 2021款 2.0G 豪华版", ((TextView) won.findViewById(R.id.rp_get_car_name)).getText().toString());
        assertEquals("行驶里程数：12000公里", ((TextView) won.findViewById(R.id.rp_get_car_Mileage)).getText().toString());
    }

    public static class Events {
        final List<String> posted = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            posted.add(event);
        }
    }

    @Test
    public void skipOpensTheMainScreenAndBackShowsHome() throws Exception {
        Session.signIn();
        CarRpActivity screen = Robolectric.buildActivity(CarRpActivity.class).setup().get();
        Events events = new Events();
        // The collector is registered only around the back key, so only events from that press are
        // recorded.
        EventBus.getDefault().register(events);
        // The back key-up is dispatched straight to the activity, and the screen posts
        // "event_show_home" on the bus.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        EventBus.getDefault().unregister(events);
        assertTrue(events.posted.contains("event_show_home"));

        // The skip icon starts the main screen and finishes this one, so the user leaves without
        // adding a car.
        screen.findViewById(R.id.img_car_red_env_jump_over).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

/*
 * Tests of the car wallet tab of MainActivity against the stub server. They cover the header with
 * the member's car, the sum and count of usable coupons, the points, the advert dialog, and the
 * sign-in row of the task list. They also cover the buttons that open other screens, refresh
 * behaviour, and the loan entry's activation state. openWallet() opens MainActivity with type 2 to
 * land on this tab. started() keeps every launched intent across calls, so a test can look for a
 * screen started at any earlier point.
 */
package com.lanvaza.car.view.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.CarRpActivity;
import com.lanvaza.car.view.activity.CarZhuDaiActivity;
import com.lanvaza.car.view.activity.JhedActivity;
import com.lanvaza.car.view.activity.MainActivity;
import com.lanvaza.car.view.activity.MyCarActivity;
import com.lanvaza.car.view.activity.MyRpActivity;
import com.lanvaza.car.view.activity.MyRpActivityTest;
import com.lanvaza.car.view.activity.TaskCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarWalletFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Stores the evaluation flag as the home tab would, and sets the static showAd field to 1.
     * Building a new activity does not reset a static field, so the field is set explicitly before
     * each test.
     */
    @Before
    public void evaluatedAsTheHomeTabStoresItInANewProcess() {
        SPreferencesUtil.getInstance().setIsHaveEvaluateCar("notEvaluate");
        ReflectionHelpers.setStaticField(CarWalletFragment.class, "showAd", 1);
    }

    private MainActivity openWallet() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("type", 2))
                .setup().get();
    }

    /**
     * Intents drained from the application's queue are kept here, because getNextStartedActivity
     * removes each one and a later call to started() must still find it. Tests clear the list when
     * they need only new launches.
     */
    private final List<Intent> started = new ArrayList<>();

    /** The last activity of that class started so far, or null. */
    private Intent started(Class<?> screen) {
        // Drains the queue into started, then scans every kept intent and keeps overwriting found,
        // so the most recent matching launch wins. Intents without a component are skipped.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        Intent found = null;
        for (Intent intent : started) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                found = intent;
            }
        }
        return found;
    }

    private static Member memberWithACar() {
        Member member = Session.signIn();
        Map<String, Object> car = new HashMap<>();
        car.put("id", "1");
        car.put("carName", "丰田 卡罗拉");
        car.put("kilometers", "30000");
        member.cars.add(car);
        return member;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsTheCarUnusedCouponsTheirSumAndPointsThenTheAdvertOnce() throws Exception {
        Member member = memberWithACar();
        // Of the four coupons, only two are unused and unexpired. Their amounts, 10 + 50.5, give
        // the header total 60.5 and the count 2; the used coupon and the one that expired in 2000
        // are left out.
        member.coupons.add(MyRpActivityTest.coupon("洗车券", "10", "notUsed", "2099-01-01 00:00:00"));
        member.coupons.add(MyRpActivityTest.coupon("保养券", "50.5", "notUsed", "2099-01-01 00:00:00"));
        member.coupons.add(MyRpActivityTest.coupon("加油券", "20", "haveUsed", "2099-01-01 00:00:00"));
        member.coupons.add(MyRpActivityTest.coupon("停车券", "5", "notUsed", "2000-01-01 00:00:00"));
        member.changeScore(35, "test");
        MainActivity main = openWallet();
        Session.waitFor(() -> "丰田 卡罗拉".equals(text(main, R.id.tv_car_wallet_head_car_name))
                && "60.5".equals(text(main, R.id.tv_car_wallet_head_rp_num)));
        assertEquals("30000公里", text(main, R.id.tv_car_wallet_head_car_mileage_num));
        assertEquals("2", text(main, R.id.tv_car_wallet_rp_num));
        RecyclerView coupons = main.findViewById(R.id.rv_car_wallet_mine_rp);
        assertEquals(2, coupons.getAdapter().getItemCount());
        // The points arrive in a separate reply, so they are awaited on their own.
        Session.waitFor(() -> String.valueOf(member.score).equals(text(main, R.id.tv_car_wallet_head_jf)));
        // The advert dialog appears only after the data loads. Closing it here lets the refresh
        // below check that it does not return.
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();

        // Emptying the coupons and refreshing drops the total to 0, while the advert dialog must
        // stay closed.
        member.coupons.clear();
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(main.findViewById(R.id.car_wallet_refresh_layout), "mListener");
        refresh.onRefresh();
        Session.waitFor(() -> "0".equals(text(main, R.id.tv_car_wallet_head_rp_num)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theButtonsOpenTheirScreensAndTheSignInRowSigns() throws Exception {
        memberWithACar();
        MainActivity main = openWallet();
        RecyclerView tasks = main.findViewById(R.id.rv_car_wallet_task);
        Session.waitFor(() -> tasks.getChildCount() > 0);
        View signRow = null;
        // The sign-in row is found by its title text, since the test does not fix its position in
        // the task list.
        for (int i = 0; i < tasks.getChildCount(); i++) {
            if ("每日签到".equals(((TextView) tasks.getChildAt(i).findViewById(R.id.tv_un_task_title)).getText().toString())) {
                signRow = tasks.getChildAt(i);
            }
        }
        signRow.findViewById(R.id.img_un_task_look).performClick();
        Session.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("签到成功,获得5积分"));

        // Buttons and screens are paired by index. Each click is followed by idling the main
        // looper, so any posted launch runs before started() looks for it.
        int[] buttons = {R.id.ll_car_wallet_head, R.id.ll_car_wallet_to_rp, R.id.rl_car_wallet_sq, R.id.rl_car_wallet_te,
                R.id.tv_car_wallet_task_more};
        Class<?>[] screens = {MyCarActivity.class, MyRpActivity.class, CarZhuDaiActivity.class, JhedActivity.class,
                TaskCenterActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(screens[i].getName(), started(screens[i]));
        }
    }

    @Test
    public void aRefreshKeepsOneDividerOnTheTaskAndCouponLists() throws Exception {
        memberWithACar();
        MainActivity main = openWallet();
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(main.findViewById(R.id.car_wallet_refresh_layout), "mListener");
        // A refresh rebuilds both lists, and a decoration count of 1 checks that it did not add a
        // second divider to either one.
        refresh.onRefresh();
        Session.settle();
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_car_wallet_task)).getItemDecorationCount());
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_car_wallet_mine_rp)).getItemDecorationCount());
    }

    @Test
    public void theWalletOpenedBeforeTheHomeTabStoredTheEvaluationFlagLoads() throws Exception {
        memberWithACar();
        // Clearing the flag covers opening the wallet before the home tab has stored it, and the
        // car name must still load.
        SPreferencesUtil.getInstance().setIsHaveEvaluateCar(null);
        MainActivity main = openWallet();
        Session.waitFor(() -> "丰田 卡罗拉".equals(text(main, R.id.tv_car_wallet_head_car_name)));
    }

    @Test
    public void aMemberWithNoCarIsSentToAddOne() throws Exception {
        Session.signIn();
        openWallet();
        // With no car, the member is sent to CarRpActivity. The test polls because the car list
        // arrives asynchronously.
        Session.waitFor(() -> started(CarRpActivity.class) != null);
    }

    /**
     * Returns the drawable resource id that the view's background was created from, which is how
     * the test tells the two states of the loan button apart.
     */
    private static int background(MainActivity main, int id) {
        return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theLargeLoanEntryFollowsTheActivationState() throws Exception {
        Member member = memberWithACar();
        member.loanActive = true;
        // With an activation two days old, the button shows btn_car_wallet_tsed and a click opens
        // CarZhuDaiActivity with the large extra. After the activation time is moved to now and
        // the tab is refreshed, the button shows btn_car_wallet_jihuo.
        member.loanActiveTime = System.currentTimeMillis() - 2 * 24 * 3600 * 1000L;
        MainActivity main = openWallet();
        Session.waitFor(() -> background(main, R.id.tv_car_wallet_ljjh) == R.mipmap.btn_car_wallet_tsed);
        main.findViewById(R.id.tv_car_wallet_ljjh).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("large", started(CarZhuDaiActivity.class).getStringExtra("large"));

        member.loanActiveTime = System.currentTimeMillis();
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(main.findViewById(R.id.car_wallet_refresh_layout), "mListener");
        refresh.onRefresh();
        Session.waitFor(() -> background(main, R.id.tv_car_wallet_ljjh) == R.mipmap.btn_car_wallet_jihuo);
        // Cleared so that started() cannot return the earlier launch that carried the large extra.
        started.clear();
        main.findViewById(R.id.rl_car_wallet_te).performClick();
        // The rl_car_wallet_te entry opens the same screen, but without the large extra.
        assertNull(started(CarZhuDaiActivity.class).getStringExtra("large"));
    }
}

package com.lanvaza.car.view.activity;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.fragment.HappyCardFragmentTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;

import stubs.server.Member;
import stubs.server.StandInServer;

import static com.lanvaza.car.Shown.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HappyCarPayActivityTest {

    /**
     * PayTask's answer is set statically, so it is reset to unpaid after each test to keep a
     * paying test from carrying over into the next.
     */
    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    private static HappyCarPayActivity openPlans() throws InterruptedException {
        HappyCarPayActivity pay = Robolectric.buildActivity(HappyCarPayActivity.class).setup().get();
        RecyclerView plans = pay.findViewById(R.id.car_pay_ry);
        // The screen holds three plans once the server's answer binds; idling then lets the first
        // plan's selection and the pay button text settle.
        Session.waitFor(() -> plans.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        return pay;
    }

    private static String text(HappyCarPayActivity pay, int id) {
        return ((TextView) pay.findViewById(id)).getText().toString();
    }

    /**
     * Seconds from now to the next midnight in the default time zone, used to bound the countdown
     * the screen shows.
     */
    private static long toMidnight() {
        LocalDateTime now = LocalDateTime.now();
        return Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay()).getSeconds();
    }

    @Test
    public void thePlansAreListedWithTheFirstChosenAndTheOfferCountsDownToMidnight() throws Exception {
        Session.signIn();
        // Midday on the phone's clock, whatever the hour here, so that no midnight passes during the test.
        TimeZone zone = TimeZone.getDefault();
        // The offset makes the local hour about 12: at 03 UTC the zone is UTC+9, so it is 12
        // there, and midnight is about half a day away.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        try {
            long before = toMidnight();
            HappyCarPayActivity pay = openPlans();
            RecyclerView plans = pay.findViewById(R.id.car_pay_ry);
            // getChildAt(0) is adapter row 0, because the list opens unscrolled.
            TextView first = plans.getChildAt(0).findViewById(R.id.item_card_name);
            assertEquals("月卡", first.getText().toString());
            assertEquals("￥19.90", ((TextView) plans.getChildAt(0).findViewById(R.id.item_card_price)).getText().toString());
            assertEquals("原价￥39.90", ((TextView) plans.getChildAt(0).findViewById(R.id.item_card_money)).getText().toString());
            // Only the chosen plan shows its check mark, and the first plan is chosen on open, so
            // the pay button shows its price.
            assertTrue(plans.getChildAt(0).findViewById(R.id.item_card_list_iv).isShown());
            assertFalse(plans.getChildAt(1).findViewById(R.id.item_card_list_iv).isShown());
            assertEquals("确认支付 ￥19.90元", text(pay, R.id.happy_car_pay_confirm));
            assertEquals(5, ((android.widget.GridView) pay.findViewById(R.id.happy_car_pay_gv)).getAdapter().getCount());

            // one second on, the time to midnight when the screen opened, less that second
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            String[] left = text(pay, R.id.left_time).split(":");
            // The text is hh:mm:ss; for example "11:59:58" gives 11*3600 + 59*60 + 58 = 43198
            // seconds.
            long shown = Long.parseLong(left[0]) * 3600 + Long.parseLong(left[1]) * 60 + Long.parseLong(left[2]);
            // After one second, the shown time must be below the time measured before the screen
            // opened and no more than two seconds under the real time left, which allows for
            // rounding and the time spent opening.
            assertTrue(shown + " of " + before, shown < before && shown >= toMidnight() - 2);
            // Idling past the shown time carries the looper clock beyond midnight; one more second
            // must still change the text, so the countdown keeps running after midnight.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(shown + 2));
            String afterMidnight = text(pay, R.id.left_time);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(afterMidnight, !text(pay, R.id.left_time).equals(afterMidnight));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void unpaidTheAppSaysSoAndTheCardStaysClosed() throws Exception {
        Member member = Session.signIn();
        HappyCarPayActivity pay = openPlans();
        tap(pay.findViewById(R.id.happy_car_pay_confirm));
        Session.waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed payment leaves both the app's card flag and the server's expiry unset, keeps
        // the screen open and starts nothing.
        assertFalse(SPreferencesUtil.getInstance().isOpenLck());
        assertNull(member.cardExpire);
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void alipaysAnswerAloneDoesNotOpenTheCardOnTheServer() throws Exception {
        Member member = Session.signIn();
        PayTask.setPaid(true);
        HappyCarPayActivity pay = openPlans();
        tap(pay.findViewById(R.id.happy_car_pay_confirm));
        Session.waitFor(pay::isFinishing);
        // PayTask reports success and the screen closes, yet the server's expiry stays null,
        // because the server opens the card from its Alipay notice and this test never sends one.
        assertNull(member.cardExpire);
    }

    @Test
    public void theChosenPlanIsTheOnePaidFor() throws Exception {
        Member member = Session.signIn();
        PayTask.setPaid(Session.server().cardArea::alipayNotice);
        HappyCarPayActivity pay = openPlans();
        RecyclerView plans = pay.findViewById(R.id.car_pay_ry);
        // Tapping the second plan moves the check mark and the pay price to that plan.
        plans.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("确认支付 ￥49.90元", text(pay, R.id.happy_car_pay_confirm));
        assertTrue(plans.getChildAt(1).findViewById(R.id.item_card_list_iv).isShown());
        assertFalse(plans.getChildAt(0).findViewById(R.id.item_card_list_iv).isShown());
        tap(pay.findViewById(R.id.happy_car_pay_confirm));
        Session.waitFor(() -> member.cardExpire != null);
        // The second plan adds 90 days from today to the card on the server.
        assertEquals(LocalDate.now().plusDays(90), member.cardExpire);
    }

    @Test
    public void paidTheCardOpensTheTabRefreshesAndTheSuccessScreenOpens() throws Exception {
        Member member = Session.signIn();
        // The card tab is opened first, so it is already showing the promo when the payment lands
        // and has to refresh itself.
        MainActivity tab = HappyCardFragmentTest.openTab();
        assertTrue(tab.findViewById(R.id.happy_card_no_line).isShown());
        PayTask.setPaid(Session.server().cardArea::alipayNotice);
        HappyCarPayActivity pay = openPlans();
        tap(pay.findViewById(R.id.happy_car_pay_confirm));
        Session.waitFor(pay::isFinishing);
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertTrue(member.cardOpen(LocalDate.now()));
        assertTrue(SPreferencesUtil.getInstance().isOpenLck());
        // After the payment, the success screen is the last activity started.
        assertEquals("PaySuccessActivity", HappyCardFragmentTest.lastStarted());
        TextView number = tab.findViewById(R.id.happy_card_num);
        Session.waitFor(() -> number.getText().length() > 0);
        assertTrue(tab.findViewById(R.id.happy_card_line).isShown());
        assertFalse(tab.findViewById(R.id.happy_card_no_line).isShown());
        // The first plan gives thirty days, which the tab shows as the expiry date.
        assertEquals("有效期至：" + LocalDate.now().plusDays(30), ((TextView) tab.findViewById(R.id.happy_card_expire_date)).getText());

        // A month on, the card has lapsed: the next start learns it on the home tab, and the card tab shows the promo again.
        StandInServer server = Session.server();
        // The server's clock is moved 31 days ahead, past the thirty-day card, and restored in
        // finally.
        server.clock = Clock.offset(Clock.systemDefaultZone(), Duration.ofDays(31));
        try {
            MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
            // A new main screen learns from the server that the card has lapsed and clears the
            // app's card flag.
            Session.waitFor(() -> !SPreferencesUtil.getInstance().isOpenLck());
            ((ViewGroup) next.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
            // The third bottom-navigation item is the card tab; idling after the tap lets it show
            // the promo again.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(next.findViewById(R.id.happy_card_no_line).isShown());
        } finally {
            server.clock = Clock.systemDefaultZone();
        }
    }
}

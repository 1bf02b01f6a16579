package com.lanvaza.car.view.activity;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.presenter.impl.SignInPresenterImpl;
import com.lanvaza.car.view.adapter.SignBuyAdapter;
import com.lanvaza.car.view.adapter.WelfareAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import stubs.server.Member;
import stubs.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /** The sign-in points by the day of the week's run, as data/tasks.json gives them. */
    private static final int[] SIGN_SCORES = {5, 5, 10, 10, 15, 15, 20};
    /**
     * Ordered Monday first, so DayOfWeek.getValue() minus one indexes the icon for a given day.
     */
    private static final int[] DAY_ICONS = {R.id.sign_one, R.id.sign_two, R.id.sign_three, R.id.sign_four,
            R.id.sign_five, R.id.sign_six, R.id.sign_serve};

    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(SignInActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static SignInActivity signIn(Member member) throws Exception {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Waiting for the shown score first makes sure the initial load is done before the tap, so
        // the later rise comes from the sign-in itself.
        Session.waitFor(() -> text(activity, R.id.sign_in_score).equals(String.valueOf(member.score)));
        int before = member.score;
        Shown.tap(activity.findViewById(R.id.sign_in_confirm));
        // Both must hold: the member has been credited points and the screen has disabled the
        // button.
        Session.waitFor(() -> member.score > before && !activity.findViewById(R.id.sign_in_confirm).isEnabled());
        return activity;
    }

    @Test
    public void theEarnPageShowsTheScoreSignsInOnceAndLeadsOn() throws Exception {
        Member member = Session.signIn();
        // 40 earlier points plus the first-day reward of 5 gives the expected 45 and a run of 1.
        member.changeScore(40, "首次添加爱车");
        SignInActivity activity = signIn(member);
        assertEquals("积分 +5", Shown.inDialog(R.id.dialog_sign_suc_num));
        assertEquals("45", text(activity, R.id.sign_in_score));
        assertEquals("1", text(activity, R.id.sign_in_day));
        int today = LocalDate.now().getDayOfWeek().getValue();
        // getValue runs from 1 for Monday to 7 for Sunday, so today - 1 picks today's icon, which
        // must carry the signed background.
        assertEquals(R.mipmap.sign_in_two, shadowOf(activity.findViewById(DAY_ICONS[today - 1]).getBackground()).getCreatedFromResId());
        int[] labels = {R.id.sign_one_tv, R.id.sign_two_tv, R.id.sign_three_tv, R.id.sign_four_tv,
                R.id.sign_five_tv, R.id.sign_six_tv, R.id.sign_serve_tv};
        assertEquals("今天", text(activity, labels[today - 1]));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sign_in_pic_line).getVisibility());
        SignBuyAdapter picked = (SignBuyAdapter) ((RecyclerView) activity.findViewById(R.id.sign_in_ry)).getAdapter();
        WelfareAdapter welfare = (WelfareAdapter) ((RecyclerView) activity.findViewById(R.id.sign_in_shop_ry)).getAdapter();
        // Waits for nine picked products and six welfare items.
        Session.waitFor(() -> picked.getData().size() == 9 && welfare.getData().size() == 6);

        // Calls the presenter directly, bypassing the disabled button; the server must refuse, and
        // the score stays at 45.
        new SignInPresenterImpl(activity).dailySign();
        Session.waitFor(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(45, member.score);

        Shown.tap(activity.findViewById(R.id.sign_in_score_more));
        assertEquals(TaskCenterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Shown.tap(activity.findViewById(R.id.sign_in_title_text));
        assertEquals(IntegralDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProductTappedWhileARefreshLoadsOpensNothing() throws Exception {
        Session.signIn();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.sign_in_ry);
        SignBuyAdapter picked = (SignBuyAdapter) grid.getAdapter();
        Session.waitFor(() -> picked.getData().size() == 9);
        // Fires the refresh through the listener held in SwipeRefreshLayout's private mListener
        // field, as a swipe would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.sign_in_refresh_layout), "mListener").onRefresh();
        // While the refresh is still loading, a tap on the first product must start no activity.
        grid.getChildAt(0).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        // Once pending work settles, the list is back at nine items.
        Session.settle();
        assertEquals(9, picked.getData().size());
    }

    @Test
    public void theWeeksRunSetsThePointsAndTheStripWhileTheRunCountsOnOverTheWeek() throws Exception {
        Member member = Session.signIn();
        StandInServer server = Session.server();
        // On a Wednesday, with the four days before it signed: the week's run is Monday to Wednesday, the whole run five days.
        LocalDate wednesday = LocalDate.of(2026, 12, 16);
        // The server clock is fixed at noon on that day in the system zone. The finally restores
        // the real clock for later tests.
        server.clock = Clock.fixed(wednesday.atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
        try {
            // Going back one to four days crosses into the week before, so the week's run and the
            // whole run differ.
            for (int i = 1; i <= 4; i++) {
                member.signDays.add(wednesday.minusDays(i));
            }
            SignInActivity activity = signIn(member);
            // Only Monday to Wednesday count toward the week's run, making today the third day, so
            // the reward is SIGN_SCORES[2], which is 10, even though the whole run is five.
            assertEquals("积分 +" + SIGN_SCORES[2], Shown.inDialog(R.id.dialog_sign_suc_num));
            assertEquals("5", text(activity, R.id.sign_in_day));
            for (int day = 1; day <= 7; day++) {
                int icon = shadowOf(activity.findViewById(DAY_ICONS[day - 1]).getBackground()).getCreatedFromResId();
                // Days 1 to 3 must show the signed icon, and Thursday onward must not.
                assertEquals(day <= 3, icon == R.mipmap.sign_in_two);
            }
        } finally {
            server.clock = Clock.systemDefaultZone();
        }
    }
}

/*
 * Robolectric tests of the points-history screen, run against the test server after a member has
 * been signed in through Session and given score changes. Each test builds IntegralDetailActivity,
 * takes the data list of the list adapter, and polls it with Session.waitFor while pages load,
 * filters are tapped, or a refresh and a scroll overlap. history() is static so other tests can
 * read the member's credited rows, and it relies on the caller having signed in first.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.bean.IntegralBean;
import com.lanvaza.car.view.adapter.IntegralListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IntegralDetailActivityTest {

    /** The first page of the points history the app shows the member, newest first: each row's task and points. */
    public static List<String> history() throws InterruptedException {
        IntegralDetailActivity activity = Robolectric.buildActivity(IntegralDetailActivity.class).setup().get();
        // The waits below poll this one list object, so they rely on the adapter filling it as
        // pages arrive.
        List<IntegralBean.DataBean.ListBean> rows = ((IntegralListAdapter) ((RecyclerView) activity.findViewById(R.id.integral_detail_ry)).getAdapter()).getData();
        // Any row ends the wait, so the result is the first page however short it is.
        Session.waitFor(() -> !rows.isEmpty());
        List<String> shown = new ArrayList<>();
        for (IntegralBean.DataBean.ListBean row : rows) {
            // Each entry is the task name, a space, then the signed change, e.g. "首次申请大额借款 30".
            shown.add(row.getScoreTaskName() + " " + row.getChangeScore());
        }
        return shown;
    }

    @Test
    public void theHistoryShowsTheScoreAndFiltersGainsAndCostsAPageAtATime() throws Exception {
        Member member = Session.signIn();
        // Eleven gains of 5 and one cost of 30 make twelve entries, more than one page of 10.
        for (int i = 0; i < 11; i++) {
            member.changeScore(5, "每日签到");
        }
        member.changeScore(-30, "兑换商品");
        IntegralDetailActivity activity = Robolectric.buildActivity(IntegralDetailActivity.class).setup().get();
        IntegralListAdapter adapter = (IntegralListAdapter) ((RecyclerView) activity.findViewById(R.id.integral_detail_ry)).getAdapter();
        List<IntegralBean.DataBean.ListBean> rows = adapter.getData();
        // The total 35 is 11 × 5 − 30 = 25 plus 10 from the task credited when the screen opened.
        Session.waitFor(() -> rows.size() == 10 && "35".equals(((TextView) activity.findViewById(R.id.integral_detail_all)).getText().toString()));
        // spending points today did the day's points-order task, whose points came on the next look
        assertEquals("兑换积分商品", rows.get(0).getScoreTaskName());
        assertEquals("兑换商品", rows.get(1).getScoreTaskName());

        // The third line filters to costs: only the −30 entry is left, and only the third tab's
        // indicator shows.
        Shown.tap(activity.findViewById(R.id.integral_detail_line_three));
        Session.waitFor(() -> rows.size() == 1);
        assertEquals(-30, rows.get(0).getChangeScore());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.integral_detail_view_three).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.integral_detail_view_one).getVisibility());

        // The second line filters to gains: 11 sign-ins plus the task credit make 12, so 10 arrive
        // on the first page and 2 more on the next.
        Shown.tap(activity.findViewById(R.id.integral_detail_line_two));
        Session.waitFor(() -> rows.size() == 10);
        // Starts the next page as if the list had been scrolled to its end.
        adapter.getLoadMoreModule().loadMoreToLoading();
        Session.waitFor(() -> rows.size() == 12);
        for (IntegralBean.DataBean.ListBean row : rows) {
            assertTrue(row.getChangeScore() > 0);
        }
    }

    @Test
    public void scrollingWhileARefreshLoadsKeepsTheList() throws Exception {
        Member member = Session.signIn();
        // Twelve entries leave a second page, so the scroll below has a next page it could ask
        // for.
        for (int i = 0; i < 12; i++) {
            member.changeScore(5, "每日签到");
        }
        IntegralDetailActivity activity = Robolectric.buildActivity(IntegralDetailActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.integral_detail_ry);
        List<IntegralBean.DataBean.ListBean> rows = ((IntegralListAdapter) list.getAdapter()).getData();
        Session.waitFor(() -> rows.size() == 10);
        // Calls the listener stored in the SwipeRefreshLayout's private field to start a refresh
        // without a swipe gesture.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.refresh_layout), "mListener").onRefresh();
        list.scrollBy(0, 500);
        Session.settle();
        // After the refresh and the scroll, the list holds exactly the first page: nothing is
        // added and nothing is lost.
        assertEquals(10, rows.size());
    }
}

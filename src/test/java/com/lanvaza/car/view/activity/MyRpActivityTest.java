/*
 * Checks the coupon screen against the coupons the stub server holds for a member. It covers the
 * unused, used and expired tabs with their counts, paging by ten, an empty tab's placeholder and a
 * tab tapped before the first answer. It also covers the use button and the title bar. coupon()
 * builds the record the server keeps, with the same page address and activity type for every
 * coupon, so only name, amount, status and end time vary between tests.
 */
package com.lanvaza.car.view.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.view.adapter.MineRpAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyRpActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** A coupon as the server keeps it for a member. */
    public static Map<String, Object> coupon(String name, String amount, String status, String endTime) {
        Map<String, Object> coupon = new HashMap<>();
        coupon.put("couponName", name);
        coupon.put("couponAmount", amount);
        coupon.put("couponStatus", status);
        coupon.put("couponUseEndTime", endTime);
        coupon.put("couponUrl", "http://127.0.0.1/h5/coupon.html");
        coupon.put("activityType", "1");
        return coupon;
    }

    private static String label(MyRpActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsCountAndPageTheCouponsByUseStatus() throws Exception {
        Member member = Session.signIn();
        // Twelve unused coupons ending far ahead fill two pages: ten, then two.
        for (int i = 1; i <= 12; i++) {
            member.coupons.add(coupon("洗车券" + i, "10", "notUsed", "2099-01-01 00:00:00"));
        }
        member.coupons.add(coupon("保养券", "50", "haveUsed", "2099-01-01 00:00:00"));
        // Its status is notUsed but its end time has passed, so it is counted as expired and not
        // as unused.
        member.coupons.add(coupon("加油券", "20", "notUsed", "2000-01-01 00:00:00"));
        MyRpActivity screen = Robolectric.buildActivity(MyRpActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_rp_body);
        MineRpAdapter adapter = (MineRpAdapter) list.getAdapter();
        Session.waitFor(() -> adapter.getData().size() == 10);
        // The unused count is 12: the past-end coupon is left out even though its status is
        // notUsed.
        assertEquals("未使用(12)", label(screen, R.id.tv_rp_head_title_un_user2));

        // Scrolling to the last row loads the second page of two, in the order they were added.
        list.scrollToPosition(adapter.getItemCount() - 1);
        Session.waitFor(() -> adapter.getData().size() == 12);
        assertEquals("洗车券12", adapter.getData().get(11).getCouponName());

        // Switching tab replaces the list with that tab's coupons and updates its count.
        screen.findViewById(R.id.ll_rp_head_title_expire).performClick();
        Session.waitFor(() -> "已过期(1)".equals(label(screen, R.id.tv_rp_head_title_expire2)));
        assertEquals(1, adapter.getData().size());
        assertEquals("加油券", adapter.getData().get(0).getCouponName());

        screen.findViewById(R.id.ll_rp_head_title_user).performClick();
        Session.waitFor(() -> "已使用(1)".equals(label(screen, R.id.tv_rp_head_title_user2)));
        assertEquals("保养券", adapter.getData().get(0).getCouponName());
        // A used coupon's use button opens no screen.
        list.getChildAt(0).findViewById(R.id.tv_rp_rv_item_use).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anEmptyLastPageEndsPagingAndAnEmptyTabShowsThePlaceholderAndItsCount() throws Exception {
        Member member = Session.signIn();
        // Exactly ten, so the first page is full and the next page comes back empty.
        for (int i = 1; i <= 10; i++) {
            member.coupons.add(coupon("洗车券" + i, "10", "notUsed", "2099-01-01 00:00:00"));
        }
        MyRpActivity screen = Robolectric.buildActivity(MyRpActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_rp_body);
        MineRpAdapter adapter = (MineRpAdapter) list.getAdapter();
        Session.waitFor(() -> adapter.getData().size() == 10);
        list.scrollToPosition(adapter.getItemCount() - 1);
        Session.settle();
        // The empty next page ends paging rather than leaving it ready to load more.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        Shown.tap(screen.findViewById(R.id.ll_rp_head_title_user));
        Session.settle();
        // The empty used tab shows a count of 0 and puts one header, the placeholder, into the
        // list.
        assertEquals("已使用(0)", label(screen, R.id.tv_rp_head_title_user2));
        assertEquals(1, adapter.getHeaderLayoutCount());
    }

    @Test
    public void aTabTappedBeforeThePageArrivesListsOnlyItsOwnCoupons() throws Exception {
        Member member = Session.signIn();
        member.coupons.add(coupon("洗车券", "10", "notUsed", "2099-01-01 00:00:00"));
        member.coupons.add(coupon("保养券", "50", "haveUsed", "2099-01-01 00:00:00"));
        MyRpActivity screen;
        // the server answers only once the tab is tapped
        synchronized (Session.server()) {
            // The start and the tap both happen inside the block, so the tab has switched before
            // the first page is answered.
            screen = Robolectric.buildActivity(MyRpActivity.class).setup().get();
            Shown.tap(screen.findViewById(R.id.ll_rp_head_title_user));
        }
        Session.settle();
        MineRpAdapter adapter = (MineRpAdapter) ((RecyclerView) screen.findViewById(R.id.rv_rp_body)).getAdapter();
        // Only the used coupon is listed; the unused page asked for on start does not end up in
        // the list.
        assertEquals(1, adapter.getData().size());
        assertEquals("保养券", adapter.getData().get(0).getCouponName());
    }

    @Test
    public void usingAnUnusedCouponOpensItsPageAndTheTitleBarHelpsAndGoesBack() throws Exception {
        Member member = Session.signIn();
        member.coupons.add(coupon("洗车券", "10", "notUsed", "2099-01-01 00:00:00"));
        MyRpActivity screen = Robolectric.buildActivity(MyRpActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_rp_body);
        Session.waitFor(() -> list.getChildCount() > 0);
        // An unused coupon's use button opens WebViewActivity titled with the coupon name.
        list.getChildAt(0).findViewById(R.id.tv_rp_rv_item_use).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("洗车券", page.getStringExtra("extra_title"));
        // The right title icon only shows a help toast.
        Shown.tap(screen.findViewById(R.id.img_title_right));
        assertEquals("当前暂无法提供帮助", ShadowToast.getTextOfLatestToast());
        // The back icon finishes the screen.
        Shown.tap(screen.findViewById(R.id.imt_title_qd_back));
        assertTrue(screen.isFinishing());
    }
}

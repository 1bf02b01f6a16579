/*
 * Drives the welfare-buy tab against the server: points balance, category tabs, advert dialog,
 * zero-buy row and the product grid paged per category. Loads start from tab clicks, the load-more
 * module or a refresh, and their answers arrive through the main looper. So each step waits
 * through Session.waitFor for the list size it expects. The test also covers the empty-category
 * header, the grid going back to the first category when the tab is shown again or refreshed, and
 * the two buttons that open ZeroBuyActivity and the order-records page.
 */
package com.lanvaza.car.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.view.activity.MainActivity;
import com.lanvaza.car.view.activity.WebViewActivity;
import com.lanvaza.car.view.activity.ZeroBuyActivity;
import com.lanvaza.car.view.adapter.WelfareAdapter;
import com.lanvaza.car.view.adapter.WelfareTipBuyAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelfareBuyFragmentTest {

    /**
     * Every product's jumpUrl must name categoryId between '&' marks, so "car" cannot match a
     * longer id. The url is the failure message.
     */
    private static void allIn(WelfareTipBuyAdapter grid, String categoryId) {
        for (ShopBean.DataBean.ListBean item : grid.getData()) {
            assertTrue(item.getJumpUrl(), item.getJumpUrl().contains("&categoryId=" + categoryId + "&"));
        }
    }

    @Test
    public void theWelfareTabShowsPointsAdvertZeroRowAndEachCategorysProductsPaged() throws Exception {
        Member member = Session.signIn();
        // Set on the server before the screen starts, so the first points answer is 120.
        member.score = 120;
        // A "type" extra of 3 opens the welfare tab in MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 3)).setup().get();
        TextView score = main.findViewById(R.id.welfare_buy_score);
        RecyclerView tabs = main.findViewById(R.id.welfare_tip_ry);
        RecyclerView gridView = main.findViewById(R.id.welfare_tip_buy_ry);
        WelfareTipBuyAdapter grid = (WelfareTipBuyAdapter) gridView.getAdapter();
        WelfareAdapter zeroRow = (WelfareAdapter) ((RecyclerView) main.findViewById(R.id.welfare_ry)).getAdapter();
        // 20 is a full first page, both for the grid and for the zero-buy row.
        Session.waitFor(() -> grid.getData().size() == 20 && zeroRow.getData().size() == 20);
        assertEquals("120", score.getText().toString());
        assertEquals(4, tabs.getAdapter().getItemCount());
        allIn(grid, "car");

        // The last shown dialog holding R.id.image is taken as the advert.
        Dialog advert = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            advert = dialog.isShowing() && dialog.findViewById(R.id.image) != null ? dialog : advert;
        }
        advert.findViewById(R.id.close).performClick();
        assertTrue(!advert.isShowing());

        // The 车品 category holds 22 products: a short second page ends paging.
        grid.getLoadMoreModule().loadMoreToLoading();
        // First page 20 plus second page 2 gives 22.
        Session.waitFor(() -> grid.getData().size() == 22);
        assertEquals(LoadMoreStatus.End, grid.getLoadMoreModule().getLoadMoreStatus());

        // Tab position 1 is "food", whose 4 products fit on one short page.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Session.waitFor(() -> grid.getData().size() == 4);
        allIn(grid, "food");
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        // The category at position 3 has no products: the grid empties and carries a single header
        // with the empty text.
        Session.waitFor(() -> grid.getData().isEmpty() && grid.getHeaderLayoutCount() == 1);
        assertEquals("暂无商品~", ((TextView) grid.getHeaderLayout().findViewById(R.id.empty_title)).getText().toString());

        // Shown again, or refreshed, the tab shows the first category's first page in place of the grid.
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        Session.waitFor(() -> grid.getData().size() == 4);
        ViewGroup bar = main.findViewById(R.id.bottom_navigation);
        // Children follow the bar's display order 1, 2, 5, 3, 4. Child 0 is 首页 and child 3 is 福利购,
        // so the screen leaves the tab and comes back.
        bar.getChildAt(0).performClick();
        bar.getChildAt(3).performClick();
        // Back on the tab, the grid again shows category "car": 20 items, and the first url
        // carries "=car&".
        Session.waitFor(() -> grid.getData().size() == 20 && grid.getData().get(0).getJumpUrl().contains("=car&"));
        allIn(grid, "car");
        SwipeRefreshLayout refresh = main.findViewById(R.id.welf_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        // The refresh empties the grid at once, before any answer has arrived.
        assertTrue(grid.getData().isEmpty());
        Session.waitFor(() -> grid.getData().size() == 20);
        // once every request of the refresh has answered, the grid holds the first page once
        Session.settle();
        // Once every request has answered, the grid still holds 20, so the refresh did not add a
        // second copy of the page.
        assertEquals(20, grid.getData().size());

        main.findViewById(R.id.welfare_buy_more).performClick();
        Intent more = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZeroBuyActivity.class.getName(), more.getComponent().getClassName());
        // Runs what the first click posted, because ButterKnife takes a tap again only after that.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.welfare_buy_record).performClick();
        Intent records = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), records.getComponent().getClassName());
        // The records page is the order list, with the member's token as the last query value.
        assertTrue(records.getStringExtra("extra_url").endsWith("/h5/orders.html?token=" + member.token));
    }
}

/*
 * Test of the zero-price product grid against the stub server. The grid loads a first page of 20
 * products, then a short second page of 1 that ends paging. A pull-to-refresh reloads page one,
 * and a tap opens a product in WebViewActivity with the member's token appended to the product
 * URL. Each step polls the adapter's data, because every load completes asynchronously.
 */
package com.lanvaza.car.view.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.ZeroBuyAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZeroBuyActivityTest {

    @Test
    public void theZeroBuyGridPagesRefreshesAndOpensAProductPage() throws Exception {
        Session.signIn();
        ZeroBuyActivity activity = Robolectric.buildActivity(ZeroBuyActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.zero_buy_ry);
        ZeroBuyAdapter adapter = (ZeroBuyAdapter) grid.getAdapter();
        Session.waitFor(() -> adapter.getData().size() == 20);
        assertEquals("车载手机支架", adapter.getData().get(0).getProdTitle());

        // The catalogue's 0元购 column holds 21 products: the second page is short and ends paging.
        adapter.getLoadMoreModule().loadMoreToLoading();
        Session.waitFor(() -> adapter.getData().size() == 21);
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.more_zero_refresh_layout);
        // SwipeRefreshLayout offers no public getter for its listener, so the test reads the
        // private mListener field and calls it as a swipe would.
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        listener.onRefresh();
        // A refresh replaces the data with page one, so the size falls back from 21 to 20.
        Session.waitFor(() -> adapter.getData().size() == 20);

        // Position 1 holds the second product, whose id p02 must appear in the opened URL.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("extra_url");
        assertTrue(url, url.contains("h5/product.html?itemId=p02&categoryId=car&specialColumnId=sc-zero&token="
                + SPreferencesUtil.getInstance().getToken()));
    }
}

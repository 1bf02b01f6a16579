/*
 * Checks the news list's paging against the stub server: pages of ten, loading the next page on
 * scroll, stopping at the end, and a pull to refresh that starts over from the first page.
 */
package com.lanvaza.car.view.activity;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreNewsActivityTest {

    @Test
    public void pagesOfTenLoadMoreToTheEndAndPullingRestartsAtTheFirstPage() throws Exception {
        Session.signIn();
        MoreNewsActivity screen = Robolectric.buildActivity(MoreNewsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.more_news_ry);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Session.waitFor(() -> adapter.getData().size() == 10);
        assertTrue(adapter.getLoadMoreModule().isEnableLoadMore());

        // Scrolled to the end, the list asks for page 2: the last 3 of 13, and no more after them.
        Session.server().drainLog();
        // The log was drained just before, so the check below sees only requests made after this
        // scroll.
        list.scrollToPosition(adapter.getItemCount() - 1);
        Session.waitFor(() -> adapter.getData().size() == 13);
        assertTrue(String.join("\n", Session.server().drainLog()).contains("pageNum=2"));
        // End is reached once the short second page has come in.
        Session.waitFor(() -> adapter.getLoadMoreModule().getLoadMoreStatus()
                == com.chad.library.adapter.base.loadmore.LoadMoreStatus.End);
        // Scrolling to the end again must not load anything; the count stays at 13.
        list.scrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(13, adapter.getData().size());

        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh_layout);
        refresh.setRefreshing(true);
        // setRefreshing(true) only shows the spinner, so the listener is read from the field by
        // reflection and called to run the refresh.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        Session.waitFor(() -> !refresh.isRefreshing());
        // The refresh replaces the 13 rows with the first page of ten.
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Row 0 after the refresh is the first news item of page one again.
        assertEquals("冬季用车：胎压与电瓶的检查要点",
                ((TextView) list.getChildAt(0).findViewById(R.id.item_home_news_title)).getText());
    }
}

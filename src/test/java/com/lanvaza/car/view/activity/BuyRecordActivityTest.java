package com.lanvaza.car.view.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.view.adapter.BuyRecordAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BuyRecordActivityTest {

    @Test
    public void theRecordsPageTheMembersOrdersNewestFirst() throws Exception {
        Member member = Session.signIn();
        for (int i = 1; i <= 11; i++) {
            Map<String, String> order = new HashMap<>();
            order.put("orderId", "SO" + i);
            order.put("prodTitle", "商品" + i);
            order.put("orderTime", "2026-08-01 10:00:00");
            order.put("orderAmount", "9.9");
            order.put("costScore", String.valueOf(i));
            // Each order is inserted at index 0, so after the loop the list runs from SO11 down to
            // SO1, newest first.
            member.orders.add(0, order);
        }
        BuyRecordActivity activity = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.buy_record_ry);
        BuyRecordAdapter adapter = (BuyRecordAdapter) list.getAdapter();
        // A page holds ten rows, so with eleven orders the first load stops at ten.
        Session.waitFor(() -> adapter.getData().size() == 10);
        assertEquals("SO11", adapter.getData().get(0).getOrderId());
        TextView number = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_record_number);
        assertEquals("订单编号：SO11", number.getText().toString());

        adapter.getLoadMoreModule().loadMoreToLoading();
        Session.waitFor(() -> adapter.getData().size() == 11);
        assertEquals("SO1", adapter.getData().get(10).getOrderId());
        // The second page returned one row, fewer than a full page, so the adapter's load-more
        // status becomes End.
        assertEquals(LoadMoreStatus.End, adapter.getLoadMoreModule().getLoadMoreStatus());
    }
}

/*
 * Follows the owner-loan page to the application-progress screen. With two loan applications on
 * the member, the progress entry becomes visible, and tapping it starts ApplyDetailActivity. That
 * screen is then built from the recorded intent. Its info text lists the first application's
 * product, amount, time and status, one per line. Below that, a product list is paged by
 * load-more, and twelve rows with twelve distinct ids show that the second page brought new
 * products, not a repeat.
 */
package com.lanvaza.car.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.bean.SmallListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyDetailActivityTest {

    /**
     * Builds one application row as the server stores it; only the product and the status differ,
     * so the info text shows which row was chosen.
     */
    private static Map<String, String> application(String product, String status) {
        Map<String, String> application = new LinkedHashMap<>();
        application.put("planId", "L01");
        application.put("productName", product);
        application.put("applyAmount", "50万");
        application.put("applyTime", "2026-01-02 10:00:00");
        application.put("applyStatus", status);
        return application;
    }

    /** With an application, the owner-loan page offers its progress: the newest one, over the paged products. */
    @Test
    public void theProgressShowsTheNewestApplicationOverThePagedProducts() throws Exception {
        Member member = Session.signIn();
        member.loanApplications.add(application("工行车主贷", "审核中"));
        member.loanApplications.add(application("建行快贷", "已放款"));
        CarZhuDaiActivity owner = Robolectric.buildActivity(CarZhuDaiActivity.class).setup().get();
        // The progress entry appears only after the applications have loaded, so the tap waits
        // until it is visible.
        Session.waitFor(() -> owner.findViewById(R.id.owner_loan_detail).getVisibility() == View.VISIBLE);
        owner.findViewById(R.id.owner_loan_detail).performClick();
        Intent progress = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplyDetailActivity.class.getName(), progress.getComponent().getClassName());

        // The intent recorded from the tap is built into the progress screen, so that screen gets
        // exactly the extras the owner-loan page sent.
        ApplyDetailActivity activity = Robolectric.buildActivity(ApplyDetailActivity.class, progress).setup().get();
        TextView info = activity.findViewById(R.id.apply_detail_info);
        Session.waitFor(() -> info.getText().length() > 0);
        assertEquals("申请产品：工行车主贷\n申请金额：50万\n申请时间：2026-01-02 10:00:00\n申请状态：审核中", info.getText().toString());

        BaseQuickAdapter<?, ?> products = (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(R.id.apply_detail_ry)).getAdapter();
        // The first page fills at least ten rows; load-more then asks for the next page, and
        // twelve rows are expected in all.
        Session.waitFor(() -> products.getData().size() >= 10);
        products.getLoadMoreModule().loadMoreToLoading();
        Session.waitFor(() -> products.getData().size() >= 12);
        Set<String> ids = new HashSet<>();
        for (Object record : products.getData()) {
            ids.add(((SmallListBean.DataBean.RecordsBean) record).getId());
        }
        assertEquals(12, products.getData().size());
        // Equal counts of rows and distinct ids mean that no product from the first page came back
        // on the second.
        assertEquals(12, ids.size());
    }
}

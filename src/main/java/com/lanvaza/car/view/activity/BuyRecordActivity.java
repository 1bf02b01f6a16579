/*
 * Shows the user's purchase records in a paged list. The adapter is built over listBeans, and each
 * result page is appended to that same list before notifyDataSetChanged redraws it. The load-more
 * listener advances pageNum and requests again; onGetBuyRecordSuccess decides whether more pages
 * may follow.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.BuyRecordBean;
import com.lanvaza.car.presenter.BuyRecordPresenter;
import com.lanvaza.car.presenter.impl.BuyRecordPresenterImpl;
import com.lanvaza.car.view.adapter.BuyRecordAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//购买记录
public class BuyRecordActivity extends BaseActivity {
    /**
     * Shared with buyRecordAdapter; new rows appear only after this list changes and the adapter
     * is notified.
     */
    private List<BuyRecordBean.DataBean.ListBean> listBeans;
    private BuyRecordAdapter buyRecordAdapter;
    private BuyRecordPresenter presenter;
    private int pageNum = 1;
    private int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_buy_record);
    }

    @Override
    protected void initView() {
        presenter = new BuyRecordPresenterImpl(this);
        listBeans = new ArrayList<>();
        RecyclerView buy_record_ry = viewById(R.id.buy_record_ry);
        buy_record_ry.setLayoutManager(new LinearLayoutManager(this));
        buyRecordAdapter = new BuyRecordAdapter(listBeans);
        buy_record_ry.setAdapter(buyRecordAdapter);
        buyRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the query carries the next page, e.g. 2 after
                // the first scroll to the end.
                pageNum++;
                buyRecord();
            }
        });
        buyRecord();
    }

    private void buyRecord() {
        Map<String, String> map = new HashMap<>();
        // This request's paging key is pageNum, and both values are sent as decimal strings.
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        presenter.getBuyRecord(map);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("购买记录").builder();
    }

    public void onGetBuyRecordSuccess(BuyRecordBean.DataBean dataBean) {
        // Stays 0 when the list is null, so a missing list also counts as the last page.
        int size = 0;
        if (dataBean.getList() != null) {
            size = dataBean.getList().size();
            listBeans.addAll(dataBean.getList());
        }
        // A short page is the last one.
        if (size < pageSize) {
            buyRecordAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            buyRecordAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Needed because rows were added to the shared list directly rather than through the
        // adapter.
        buyRecordAdapter.notifyDataSetChanged();
    }
}

/*
 * Shows a paged two-column grid of products. pageNum and pageSize drive every request made by
 * welfZeroList. Pull-to-refresh resets to page 1 and clears the list, while load-more advances the
 * page. onGetZeroListSuccess appends results, ends paging on a short page and shows an empty
 * header when nothing is left. hiddenDialog also stops the refresh spinner.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.presenter.ZeroBuyPresenter;
import com.lanvaza.car.presenter.impl.ZeroBuyPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.MarginDecoration;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.ZeroBuyAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZeroBuyActivity extends BaseActivity {

    /**
     * This same list backs the adapter, so it is changed in place and then the adapter is
     * notified.
     */
    private List<ShopBean.DataBean.ListBean> listBeans;
    @BindView(R.id.zero_buy_ry)
    RecyclerView zero_buy_ry;
    private ZeroBuyAdapter zeroBuyAdapter;
    private ZeroBuyPresenter presenter;

    @BindView(R.id.more_zero_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private View mEmptyView;
    /**
     * Pages are counted from 1.
     */
    private int pageNum = 1;
    /**
     * Also the threshold for a full page: a reply with fewer items ends load-more.
     */
    private int pageSize = 20;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zero_buy);
    }

    @Override
    protected void initView() {
        listBeans = new ArrayList<>();
        presenter = new ZeroBuyPresenterImpl(this);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        zero_buy_ry.addItemDecoration(new MarginDecoration(this,10));
        zero_buy_ry.setLayoutManager(layoutManager);
        zeroBuyAdapter = new ZeroBuyAdapter(listBeans);
        zero_buy_ry.setAdapter(zeroBuyAdapter);

        zeroBuyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Logs the click first, then opens the item's jumpUrl with the token added as an
                // extra query parameter after "&".
                AliLogUtil.setLog(ZeroBuyActivity.this,"商品进入详情页","0元购活动页","0元购",zeroBuyAdapter.getItem(position).getProdTitle());

                WebViewActivity.goIntent(ZeroBuyActivity.this, "商品详情", zeroBuyAdapter.getItem(position).getJumpUrl() + "&token=" + SPreferencesUtil.getInstance().getToken());
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Resets to page 1, then clears the rows and notifies the adapter before the
                // request, so old rows are not shown alongside new ones.
                pageNum = 1;

                listBeans.clear();
                zeroBuyAdapter.notifyDataSetChanged();

                welfZeroList();
            }
        });

        zeroBuyAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page number is advanced before the request, so the next page is the one
                // fetched.
                pageNum++;
                welfZeroList();
            }
        });

        welfZeroList();
    }

    private void welfZeroList(){
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        presenter.getZeroBuyData(map);
    }

    @Override
    protected void initTitle() {

        new NavigationBar.Builder(this).setTitle("0元购").builder();
    }

    /**
     * 0元购列表回调
     * @param listBeans
     */
    public void onGetZeroListSuccess(List<ShopBean.DataBean.ListBean> listBeans){

        int size = 0;
        // A null reply counts as zero items and so ends paging.
        if (listBeans != null) {
            size = listBeans.size();
            this.listBeans.addAll(listBeans);
        }
        // With pageSize 20, a reply of 12 items calls loadMoreEnd, while 20 items calls
        // loadMoreComplete and lets the next scroll request the following page.
        if (size < pageSize) {
            zeroBuyAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            zeroBuyAdapter.getLoadMoreModule().loadMoreComplete();
        }

        zeroBuyAdapter.notifyDataSetChanged();
        // Any earlier empty header is removed first, so it is never added twice.
        if (mEmptyView != null) {
            zeroBuyAdapter.removeHeaderView(mEmptyView);
        }
        // Checks the adapter's full data, so a later empty page after earlier results does not
        // show the empty view.
        if (zeroBuyAdapter.getData().size() == 0) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_page_full, zero_buy_ry, false);
            TextView empty_title = mEmptyView.findViewById(R.id.empty_title);
            empty_title.setText("暂无商品~");
            mEmptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The empty view is made as tall as the list so that it fills the screen area.
            mEmptyView.getLayoutParams().height = zero_buy_ry.getHeight();
            zeroBuyAdapter.addHeaderView(mEmptyView);
        }


    }

    @Override
    public void hiddenDialog() {
        // Stops the pull-to-refresh spinner whenever the base class hides its loading dialog.
        super.hiddenDialog();
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

}

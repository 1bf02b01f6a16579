/*
 * Shows the user's current score and a paged list of score records, filtered by three tabs: all
 * records (inoutType null), gain only and cost only. initView wires the list, pull-to-refresh and
 * load-more, then asks the presenter for the current score and the first page; replies arrive
 * through onCurrentScoreSuccess and onIntegralListSuccess. pageNum, inoutType and listBeans form
 * the shared paging state: a tab switch or a refresh resets pageNum to 1 and clears listBeans
 * before requesting, while load-more only advances pageNum, so each reply is appended to the rows
 * already shown.
 */
package com.lanvaza.car.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.IntegralBean;
import com.lanvaza.car.presenter.IntegralPresenter;
import com.lanvaza.car.presenter.impl.IntegralPresenterImpl;
import com.lanvaza.car.view.adapter.IntegralListAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IntegralDetailActivity extends BaseActivity {
    @BindView(R.id.integral_detail_all)
    TextView integral_detail_all;
    @BindView(R.id.integral_detail_ry)
    RecyclerView integral_detail_ry;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Placeholder inflated when the list has no data and shown as an adapter header; it is kept so
     * the next reply can remove it before checking again.
     */
    private View mEmptyView;
    /**
     * 一 二 三
     */
    @BindView(R.id.integral_detail_tv_one)
    TextView integral_detail_tv_one;
    @BindView(R.id.integral_detail_tv_two)
    TextView integral_detail_tv_two;
    @BindView(R.id.integral_detail_tv_three)
    TextView integral_detail_tv_three;
    @BindView(R.id.integral_detail_view_three)
    View integral_detail_view_three;
    @BindView(R.id.integral_detail_view_two)
    View integral_detail_view_two;
    @BindView(R.id.integral_detail_view_one)
    View integral_detail_view_one;

    /**
     * Tab labels and their indicator views, filled in matching order in initView so setColor can
     * pair them by index.
     */
    private List<TextView> tvList = new ArrayList<>();
    private List<View> viewList = new ArrayList<>();

    /**
     * List handed to the adapter; cleared on a tab switch or refresh and appended to on each
     * successful page.
     */
    private List<IntegralBean.DataBean.ListBean> listBeans;
    private IntegralListAdapter integralListAdapter;
    private IntegralPresenter presenter;
    /**
     * 积分详情 cost 减少 gain 增加
     */
    private String inoutType;
    /**
     * 1-based page number sent with every request; load-more increments it, and tab switches and
     * refresh put it back to 1.
     */
    private int pageNum = 1;
    /**
     * Also the threshold in onIntegralListSuccess: a reply shorter than this marks the end of
     * load-more.
     */
    private int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_integral_detail);

    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("积分明细")
                .builder();
    }

    /**
     * Each tab resets paging and empties the visible list before requesting page 1 with its own
     * filter: null for the first tab, "gain" for the second, "cost" for the third. Clearing first
     * keeps the new reply from being appended after rows of the previous filter.
     */
    @OnClick({R.id.integral_detail_line_one, R.id.integral_detail_line_three, R.id.integral_detail_line_two})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.integral_detail_line_one:
                setColor(0);
                pageNum = 1;
                listBeans.clear();
                integralListAdapter.notifyDataSetChanged();
                inoutType = null;
                integralList();
                break;
            case R.id.integral_detail_line_two:
                setColor(1);
                pageNum = 1;
                listBeans.clear();
                integralListAdapter.notifyDataSetChanged();
                inoutType = "gain";
                integralList();
                break;
            case R.id.integral_detail_line_three:
                setColor(2);
                pageNum = 1;
                listBeans.clear();
                integralListAdapter.notifyDataSetChanged();
                inoutType = "cost";
                integralList();
                break;
        }
    }

    /**
     * 设置颜色
     *
     * @param position
     */
    private void setColor(int position) {
        // Relies on tvList and viewList having the same size and order; for position 1 only the
        // second indicator is visible and the second label gets #333333, while the other two are
        // hidden and get #999999. A position outside 0..2 hides every indicator.
        for (int i = 0; i < tvList.size(); i++) {
            if (position == i) {
                viewList.get(i).setVisibility(View.VISIBLE);
                tvList.get(i).setTextColor(Color.parseColor("#333333"));
            } else {
                viewList.get(i).setVisibility(View.GONE);
                tvList.get(i).setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * 积分明细
     */
    private void integralList() {
        // HashMap accepts the null inoutType of the all-records tab; the numbers go as decimal
        // strings, so page 2 of size 10 is sent as "2" and "10".
        Map<String, String> map = new HashMap<>();
        map.put("inoutType", inoutType);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        presenter.scoreRecordList(map);
    }

    /**
     * 积分明细数据
     */
    public void onIntegralListSuccess(IntegralBean.DataBean dataBean) {
        // size stays 0 when the reply has no list, which counts as a short page. With pageSize 10,
        // a reply of 10 rows calls loadMoreComplete so another page can be requested, while 7 rows
        // or none calls loadMoreEnd.
        int size = 0;
        List<IntegralBean.DataBean.ListBean> list = dataBean.getList();
        if (list != null) {
            size = list.size();
            listBeans.addAll(list);
        }

        if (size < pageSize) {
            integralListAdapter.getLoadMoreModule().loadMoreEnd(false);

        } else {
            integralListAdapter.getLoadMoreModule().loadMoreComplete();

        }
        integralListAdapter.notifyDataSetChanged();

        // The previous placeholder is removed first so at most one empty header exists; a fresh
        // one is inflated only if the adapter's data is still empty.
        if (mEmptyView != null) {
            integralListAdapter.removeHeaderView(mEmptyView);
        }
        if (integralListAdapter.getData().size() == 0) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_page_full, integral_detail_ry, false);
            TextView textView = mEmptyView.findViewById(R.id.empty_title);
            textView.setText("暂无积分~");
            mEmptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Matches the RecyclerView's current height so the placeholder fills the visible list
            // area; before the list has been laid out this height is 0.
            mEmptyView.getLayoutParams().height = integral_detail_ry.getHeight();
            integralListAdapter.addHeaderView(mEmptyView);
        }
    }


    /**
     * 当前积分
     */

    public void onCurrentScoreSuccess(String currentScore) {
        integral_detail_all.setText(currentScore);

    }


    @Override
    protected void initView() {
        // listBeans must exist before the adapter is built from it, and presenter before any
        // request below.
        presenter = new IntegralPresenterImpl(this);
        listBeans = new ArrayList<>();

        // This order defines setColor's indexes: 0 is the first tab, 1 the second, 2 the third.
        tvList.add(integral_detail_tv_one);
        tvList.add(integral_detail_tv_two);
        tvList.add(integral_detail_tv_three);
        viewList.add(integral_detail_view_one);
        viewList.add(integral_detail_view_two);
        viewList.add(integral_detail_view_three);

        //积分列表
        integral_detail_ry.setLayoutManager(new LinearLayoutManager(this));
        integralListAdapter = new IntegralListAdapter(listBeans);
        integral_detail_ry.setAdapter(integralListAdapter);


        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads both the score and page 1 but keeps the current inoutType, so
                // the selected tab stays in effect.
                pageNum = 1;
                listBeans.clear();
                integralListAdapter.notifyDataSetChanged();
                presenter.currentScore();
                integralList();
            }
        });

        integralListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page; its reply is appended to listBeans instead of replacing
                // it.
                pageNum += 1;
                integralList();
            }
        });


        // Initial load, issued without any tab click, so the list starts with inoutType null.
        presenter.currentScore();
        integralList();
    }

    @Override
    public void hiddenDialog() {
        // Stops the pull-to-refresh spinner whenever the base class hides its dialog; the null
        // check covers a call after the bound views have been cleared.
        super.hiddenDialog();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);

        }
    }
}

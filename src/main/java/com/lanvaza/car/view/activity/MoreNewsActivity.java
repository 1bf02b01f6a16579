/*
 * Lists news articles in pages of ten with pull-to-refresh and load-more, and opens a tapped
 * article in WebViewActivity. Requests go through the presenter, which hands each page to
 * onGetNewsListSuccess. That method appends the page to listBeans, sets the load-more state, and
 * shows an empty-page header when the adapter holds no rows. pageNum is the only paging state: a
 * refresh resets it to 1 and clears the list, and a load-more increments it before asking.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.NewsBean;
import com.lanvaza.car.presenter.MoreNewsPresenter;
import com.lanvaza.car.presenter.impl.MoreNewsPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.view.adapter.MoreNewsAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreNewsActivity extends BaseActivity {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.more_news_ry)
    RecyclerView more_news_ry;
    private MoreNewsPresenter presenter;
    private List<NewsBean.DataBean.ListBean> listBeans;
    private MoreNewsAdapter moreNewsAdapter;
    /**
     * Page number last requested, starting at 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * The empty-page header now added, if any; kept so it can be removed before the next check.
     */
    private View mEmptyView;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_more_news);
    }

    @Override
    protected void initView() {
        presenter = new MoreNewsPresenterImpl(this);
        listBeans = new ArrayList<>();
        more_news_ry.setLayoutManager(new LinearLayoutManager(this));
        moreNewsAdapter = new MoreNewsAdapter(listBeans);
        more_news_ry.setAdapter(moreNewsAdapter);
        mRefreshLayout.setOnRefreshListener(() -> {
            // Resetting to page 1 and clearing before the request keeps the refreshed first page
            // from being appended after the old rows.
            pageNum = 1;
            listBeans.clear();
            moreNewsAdapter.notifyDataSetChanged();
            newsList();
        });
        moreNewsAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request, so the first load-more asks for page 2, the
                // second for page 3, and so on.
                pageNum++;
                newsList();
            }
        });
        moreNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WebViewActivity.goIntent(MoreNewsActivity.this, moreNewsAdapter.getItem(position).getTitle(),
                        moreNewsAdapter.getItem(position).getDetailH5Url(), false);
                AliLogUtil.setLog(MoreNewsActivity.this, "点击文章", "车主趣闻","全部-车主趣闻",moreNewsAdapter.getItem(position).getTitle());
            }
        });
        newsList();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("车主趣闻").builder();
    }

    private void newsList() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        presenter.getNewsList(params);
    }

    /**
     * A page shorter than pageSize ends load-more: 7 items with a pageSize of 10 call loadMoreEnd,
     * while 10 items call loadMoreComplete. A null list counts as 0 items and adds nothing.
     */
    public void onGetNewsListSuccess(NewsBean.DataBean data) {
        List<NewsBean.DataBean.ListBean> list = data.getList();
        int listSize = 0;
        if (list != null) {
            listSize = list.size();
            listBeans.addAll(list);
        }
        if (listSize < pageSize) {
            moreNewsAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            moreNewsAdapter.getLoadMoreModule().loadMoreComplete();
        }
        moreNewsAdapter.notifyDataSetChanged();
        // The old empty header is removed first so at most one is ever present; a new one is added
        // only when the adapter holds no rows, and it is sized to the list's current height.
        if (mEmptyView != null) {
            moreNewsAdapter.removeHeaderView(mEmptyView);
        }
        if (moreNewsAdapter.getData().size() == 0) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_news_empty_page, more_news_ry, false);
            mEmptyView.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
            mEmptyView.getLayoutParams().height = more_news_ry.getHeight();
            moreNewsAdapter.addHeaderView(mEmptyView);
        }
    }

    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

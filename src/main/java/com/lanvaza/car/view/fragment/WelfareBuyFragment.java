/*
 * Builds a shopping tab that shows the user's score, several banner areas, a horizontal zero-price
 * product row, a row of category tabs and a paged two-column product grid for the chosen category.
 * initView wires the views and the presenter, then asks for the zero-price row and a popup advert;
 * page data, requested on show or pull-to-refresh, arrives in onGetWelfSuccess, which fills the
 * banners and tabs and asks for page 1 of the first category. Product pages arrive in
 * onGetTipListSuccess and are appended to listBeans. pageNum, categoryId and listBeans are shared
 * state that a tab click, a refresh and each page-data answer all reset before the next request.
 */
package com.lanvaza.car.view.fragment;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.bean.WelfBuyBean;
import com.lanvaza.car.presenter.WelfBuyPresenter;
import com.lanvaza.car.presenter.impl.WelfBuyPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.BannerClickUtil;
import com.lanvaza.car.utils.MarginDecoration;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.WebViewActivity;
import com.lanvaza.car.view.activity.ZeroBuyActivity;
import com.lanvaza.car.view.adapter.WelfareAdapter;
import com.lanvaza.car.view.adapter.WelfareGvAdapter;
import com.lanvaza.car.view.adapter.WelfareTipAdapter;
import com.lanvaza.car.view.adapter.WelfareTipBuyAdapter;
import com.lanvaza.car.view.base.BaseFragment;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.widget.ClassifyGridView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The public onGet...Success and onBannerPopSuccess methods receive answers for the requests this
 * fragment sends through presenter, and hiddenDialog is an override of the base fragment.
 */
public class WelfareBuyFragment extends BaseFragment {
    @BindView(R.id.welfare_buy_score)
    TextView welfare_buy_score;
    @BindView(R.id.welf_top_xbanner)
    XBanner welf_top_xbanner;
    @BindView(R.id.welf_flg_gv)
    ClassifyGridView welf_flg_gv;
    @BindView(R.id.welf_car_xbanner)
    XBanner welf_car_xbanner;
    @BindView(R.id.welfare_one_iv)
    ImageView welfare_one_iv;
    @BindView(R.id.welfare_two_iv)
    ImageView welfare_two_iv;
    @BindView(R.id.welfare_three_iv)
    ImageView welfare_three_iv;
    @BindView(R.id.flg_station_view)
    View flg_station_view;
    @BindView(R.id.welfare_ry)
    RecyclerView welfare_ry;
    @BindView(R.id.welfare_tip_ry)
    RecyclerView welfare_tip_ry;
    @BindView(R.id.welfare_tip_buy_ry)
    RecyclerView welfare_tip_buy_ry;
    @BindView(R.id.welf_refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    /**
     * Created in initView, so every request method here needs initView to have run first.
     */
    private WelfBuyPresenter presenter;
    private String specialColumnIdProdCategory;
    private WelfareAdapter welfareAdapter;
    private WelfareGvAdapter welfareGvAdapter;
    private WelfareTipAdapter welfareTipAdapter;
    private WelfareTipBuyAdapter welfareTipBuyAdapter;
    /**
     * Handed to welfareTipBuyAdapter's constructor; the fragment then clears or appends to this
     * list and calls notifyDataSetChanged rather than giving the adapter a new list.
     */
    private List<ShopBean.DataBean.ListBean> listBeans;
    private String categoryId;
    /**
     * pageNum drives only the category grid, and pageSize is also the threshold for ending
     * load-more: a page shorter than 20 means no more pages.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Kept so the previous empty header can be removed before a new one is added.
     */
    private View mEmptyView;
    private ApplicationDialog mAdvertDialog;
    private ApplicationDialog mTipDialog;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_welfare, container, false);
    }


    @Override
    protected void initView() {
        // On API 19 and up the spacer view is shown with its height taken from
        // DisplayUtil.getNotificationHeight(); below that it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getNotificationHeight());
            flg_station_view.setLayoutParams(params);
            flg_station_view.setVisibility(View.VISIBLE);
        } else {
            flg_station_view.setVisibility(View.GONE);
        }
        // Order must match the data indices used in bannerHotRecommend: index 0 to one, 1 to two,
        // 2 to three. The list has to be filled before any page data arrives.
        imageViewList.add(welfare_one_iv);
        imageViewList.add(welfare_two_iv);
        imageViewList.add(welfare_three_iv);
        // Must come before welfZeroList and getBanner at the end of this method, since both call
        // into presenter.
        presenter = new WelfBuyPresenterImpl(this);

        listBeans = new ArrayList<>();
        LinearLayoutManager welfareManager = new LinearLayoutManager(getContext());
        welfareManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        welfare_ry.setLayoutManager(welfareManager);
        welfareAdapter = new WelfareAdapter();
        welfare_ry.setAdapter(welfareAdapter);
        // The session token is appended with "&", so each jump URL is expected to carry a query
        // string already.
        welfareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AliLogUtil.setLog(getContext(), "商品进入详情页", "tab4-福利购", "会员0元购", welfareAdapter.getItem(position).getProdTitle());
                ShopBean.DataBean.ListBean itemBean = welfareAdapter.getItem(position);
                WebViewActivity.goIntent(getContext(), "商品详情", itemBean.getJumpUrl() + "&token=" + SPreferencesUtil.getInstance().getToken());
            }
        });

        LinearLayoutManager tipManager = new LinearLayoutManager(getContext());
        tipManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        welfare_tip_ry.setLayoutManager(tipManager);
        welfareTipAdapter = new WelfareTipAdapter();
        welfare_tip_ry.setAdapter(welfareTipAdapter);
        // Clearing the list and resetting pageNum and categoryId must happen before welfTipList,
        // which reads pageNum and categoryId when it builds the request.
        welfareTipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AliLogUtil.setLog(getContext(), "点击一级类目", "tab4-福利购", "一级类目", welfareTipAdapter.getItem(position).getCategoryName());
                welfareTipAdapter.setCurrentPosition(position);
                listBeans.clear();
                pageNum = 1;
                categoryId = welfareTipAdapter.getItem(position).getCategoryId();
                welfTipList();
            }
        });

        // Two columns, with MarginDecoration(10) spacing the cells.
        GridLayoutManager buyManager = new GridLayoutManager(getContext(),2);
        welfare_tip_buy_ry.addItemDecoration(new MarginDecoration(getContext(),10));
        welfare_tip_buy_ry.setLayoutManager(buyManager);
        welfareTipBuyAdapter = new WelfareTipBuyAdapter(listBeans);
        welfare_tip_buy_ry.setAdapter(welfareTipBuyAdapter);
        welfareTipBuyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AliLogUtil.setLog(getContext(), "商品进入详情页", "tab4-福利购", "一级类目商品列表", welfareTipBuyAdapter.getItem(position).getProdTitle());
                ShopBean.DataBean.ListBean itemBean = welfareTipBuyAdapter.getItem(position);
                WebViewActivity.goIntent(getContext(), "商品详情", itemBean.getJumpUrl() + "&token=" + SPreferencesUtil.getInstance().getToken());
            }
        });

        // The spinner scales in as it moves from offset -20 down to 100.
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page data and the zero-price row; the page data reloads the category grid
                // (onGetWelfSuccess). The grid is cleared and notified at once, so stale items
                // vanish before the answer.
                presenter.getBuyPageData();
                welfZeroList();
                pageNum = 1;
                listBeans.clear();
                welfareTipBuyAdapter.notifyDataSetChanged();
            }
        });

        // pageNum is raised before the request because welfTipList reads it; after page 1 has
        // loaded, the next call asks for page 2.
        welfareTipBuyAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                welfTipList();
            }
        });

        // Pull-to-refresh is enabled only when the app bar is fully expanded (offset 0); any
        // negative offset disables it, so a downward drag there expands the bar instead of
        // starting a refresh.
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });

        // Page data is not requested here; in this class getBuyPageData runs only from
        // onHiddenChanged(false) and on refresh.
        welfZeroList();
        getBanner();
    }

    /**
     * Each time the fragment is shown again the page data reloads, and through onGetWelfSuccess
     * the category selection goes back to the first tab and its grid restarts at page 1.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.getBuyPageData();
        }
    }

    /**
     * Asks for a popup advert; a dialog is built in onBannerPopSuccess only when that answer holds
     * at least one item.
     */
    private void getBanner() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "welfareBuy");
        map.put("pos", "indexPopupWindow");
        map.put("isLimit", false);
        map.put("limitNum", 20);
        presenter.bannerPop(map);
    }

    /**
     * Uses only the first item, so the list must not be empty; onBannerPopSuccess checks this.
     * Each call builds a new dialog and replaces mAdvertDialog.
     */
    private void buildAdvertDialog(List<Banner.DataBean> bannerBean) {
        View mAdvertView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view_main_advert, null);
        ImageView mImage = mAdvertView.findViewById(R.id.image);
        Glide.with(this).load(bannerBean.get(0).getImgUrl()).into(mImage);
        // The listener reads mAdvertDialog when clicked, not when created, so it sees the dialog
        // assigned at the end of this method.
        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliLogUtil.setLog(getContext(), "点击广告位", "福利购-弹窗", bannerBean.get(0).getTitle(),"");
                BannerClickUtil.setClick(getContext(), 0, bannerBean.get(0).getJumpType(), bannerBean.get(0).getJumpUrl(), bannerBean.get(0).getTitle());
                if (mAdvertDialog != null && mAdvertDialog.isShowing()) {
                    mAdvertDialog.dismiss();
                }
            }
        });

        // The close button only dismisses the dialog, with no navigation and no log.
        mAdvertView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertDialog != null && mAdvertDialog.isShowing()) {
                    mAdvertDialog.dismiss();
                }
            }
        });

        mAdvertDialog = new ApplicationDialog.Builder(getContext(), R.style.UnbundledAccountTipDialog)
                .setContentView(mAdvertView)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    /**
     * Always page 1 with 20 items, independent of pageNum, so the zero-price row never pages.
     */
    private void welfZeroList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(1));
        map.put("pageSize", String.valueOf(20));
        presenter.getZeroBuyData(map);
    }

    /**
     * categoryId is set by onGetWelfSuccess or a tab click before the first request that uses it.
     */
    private void welfTipList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("categoryId", categoryId);
        presenter.getTipData(map);
    }

    /**
     * Applies the page-level data, then selects the first category and loads its first product
     * page in place of what the grid held. getProdCategoryVOList must hold at least one entry, or
     * get(0) throws.
     */
    public void onGetWelfSuccess(WelfBuyBean.DataBean data) {
        specialColumnIdProdCategory = data.getSpecialColumnIdProdCategory();
        welfare_buy_score.setText(data.getCurUsableScore());
        bannerTop(data.getBannerListTop());
        bannerProdCategory(data.getBannerListProdCategory());
        bannerHappyCarCard(data.getBannerListHappyCarCard());
        bannerHotRecommend(data.getBannerListHotRecommend());
        recodeUrl = data.getAppOrderListH5Url();
        welfareTipAdapter.setNewInstance(data.getProdCategoryVOList());
        welfareTipAdapter.setCurrentPosition(0);
        categoryId = data.getProdCategoryVOList().get(0).getCategoryId();
        listBeans.clear();
        pageNum = 1;
        welfTipList();
    }

    /**
     * Replaces the row's whole list instead of appending, so a refresh shows only the newest
     * answer.
     */
    public void onGetZeroListSuccess(List<ShopBean.DataBean.ListBean> list) {
        welfareAdapter.setNewInstance(list);
    }

    /**
     * Appends a page to the grid and updates load-more. With pageSize 20, a page of 20 calls
     * loadMoreComplete and allows another request, while a page of 7, or a null list counted as 0,
     * calls loadMoreEnd(false), which keeps the end footer visible and stops further loads.
     */
    public void onGetTipListSuccess(List<ShopBean.DataBean.ListBean> list) {
        int size = 0;
        if (list != null) {
            size = list.size();
            listBeans.addAll(list);
        }
        if (size < pageSize) {
            welfareTipBuyAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            welfareTipBuyAdapter.getLoadMoreModule().loadMoreComplete();
        }
        welfareTipBuyAdapter.notifyDataSetChanged();
        // Removed before the size check so repeated empty answers never stack two headers.
        if (mEmptyView != null) {
            welfareTipBuyAdapter.removeHeaderView(mEmptyView);
        }
        // An empty result is shown as a header sized to the grid's current height.
        if (welfareTipBuyAdapter.getData().size() == 0) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_page, welfare_tip_buy_ry, false);
            TextView content = mEmptyView.findViewById(R.id.empty_title);
            content.setText("暂无商品~");
            mEmptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            mEmptyView.getLayoutParams().height = welfare_tip_buy_ry.getHeight();
            welfareTipBuyAdapter.addHeaderView(mEmptyView);
        }
    }

    /**
     * A null or empty list shows nothing.
     */
    public void onBannerPopSuccess(List<Banner.DataBean> list) {
        if (list != null && list.size() > 0) {
            buildAdvertDialog(list);
        }
    }

    @OnClick({R.id.welfare_buy_record, R.id.welfare_buy_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.welfare_buy_more:
                AliLogUtil.setLog(getContext(), "点击更多0元购", "tab4-福利购", "会员0元购", "");
                startActivity(ZeroBuyActivity.class);
                break;
            // recodeUrl stays an empty string until onGetWelfSuccess sets it, so a tap before page
            // data arrives passes an empty URL.
            case R.id.welfare_buy_record:
                AliLogUtil.setLog(getContext(), "点击购买记录", "tab4-福利购", "购买记录", "");
                BannerClickUtil.setClick(getContext(), 0, "h5", recodeUrl, "福利购-我的购买记录");
                break;
        }
    }

    /**
     * Filled in initView in the order one, two, three; bannerHotRecommend binds index i of its
     * data to entry i.
     */
    List<ImageView> imageViewList = new ArrayList<>();
    //异型轮播
    private void bannerTop(List<WelfBuyBean.DataBean.BannerListTopBean> data) {
        if (data != null && data.size() > 0) {
            welf_top_xbanner.setVisibility(View.VISIBLE);
            welf_top_xbanner.setBannerData(data);
            welf_top_xbanner.setPageTransformer(Transformer.Default);
            welf_top_xbanner.loadImage((banner, model, view, position) -> {
                ImageView iv = (ImageView) view;
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                RoundedCorners roundedCorners = new RoundedCorners(20);
                Glide.with(getContext()).load(data.get(position).getImgUrl()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(iv);
            });
            // The listener captures this call's list, so each page-data answer rebinds clicks to
            // the new banners.
            welf_top_xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    AliLogUtil.setLog(getContext(), "点击广告位", "tab4-福利购", "异型轮播图", "");
                    BannerClickUtil.setClick(getContext(), 0, data.get(position).getJumpType(), data.get(position).getJumpUrl(), data.get(position).getTitle());
                }
            });
        } else {
            welf_top_xbanner.setVisibility(View.GONE);
        }
    }

    //直式 四个宫格
    private void bannerProdCategory(List<WelfBuyBean.DataBean.BannerListProdCategoryBean> data) {
        if (data != null && data.size() > 0) {
            welf_flg_gv.setVisibility(View.VISIBLE);
            welf_flg_gv.setNumColumns(4);
            welfareGvAdapter = new WelfareGvAdapter(getContext());
            welf_flg_gv.setAdapter(welfareGvAdapter);
            welfareGvAdapter.setData(data);
            welf_flg_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AliLogUtil.setLog(getContext(), "点击广告位", "tab4-福利购", "4大金刚", "");
                    BannerClickUtil.setClick(getContext(), 0, data.get(position).getJumpType(), data.get(position).getJumpUrl(), data.get(position).getTitle());
                }
            });
        } else {
            welf_flg_gv.setVisibility(View.GONE);
        }
    }

    //车卡大图展示
    private void bannerHappyCarCard(List<WelfBuyBean.DataBean.BannerListHappyCarCardBean> data) {
        if (data != null && data.size() > 0) {
            welf_car_xbanner.setVisibility(View.VISIBLE);
            welf_car_xbanner.setBannerData(data);
            welf_car_xbanner.setPageTransformer(Transformer.Default);
            welf_car_xbanner.loadImage((banner, model, view, position) -> {
                ImageView iv = (ImageView) view;
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                RoundedCorners roundedCorners = new RoundedCorners(20);
                Glide.with(getContext()).load(data.get(position).getImgUrl()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(iv);
            });
            welf_car_xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    AliLogUtil.setLog(getContext(), "点击广告位", "tab4-福利购", "异型轮播图", "");
                    BannerClickUtil.setClick(getContext(), 1, data.get(position).getJumpType(), data.get(position).getJumpUrl(), data.get(position).getTitle());
                }
            });
        } else {
            welf_car_xbanner.setVisibility(View.GONE);
        }
    }

    //三个位置
    private void bannerHotRecommend(List<WelfBuyBean.DataBean.BannerListHotRecommendBean> data) {
        if (data != null && data.size() > 2) {
            RoundedCorners roundedCorners = new RoundedCorners(20);
            Glide.with(getContext()).load(data.get(0).getImgUrl()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(welfare_one_iv);
            Glide.with(getContext()).load(data.get(1).getImgUrl()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(welfare_two_iv);
            Glide.with(getContext()).load(data.get(2).getImgUrl()).apply(RequestOptions.bitmapTransform(roundedCorners)).into(welfare_three_iv);
            for (int i = 0; i < imageViewList.size(); i++) {
                // An effectively final copy of i so each listener keeps its own index: 0, 1 or 2.
                int finalI = i;
                imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AliLogUtil.setLog(getContext(), "点击广告位", "tab4-福利购", "超值热榜推荐", "");
                        BannerClickUtil.setClick(getContext(), 0, data.get(finalI).getJumpType(), data.get(finalI).getJumpUrl(), data.get(finalI).getTitle());
                    }
                });
            }
        }
    }

    /**
     * Set from page data and read when the purchase record entry is tapped.
     */
    private String recodeUrl = "";

    /**
     * Nothing else in this class calls setRefreshing(false), so the pull-to-refresh spinner stops
     * only here.
     */
    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

}

/*
 * Shows a card screen in one of two layouts, chosen by the stored isOpenLck flag. The opened
 * layout has a card header, a menu grid, two horizontally scrolling paged product lists and two
 * banner lists. The not-opened layout shows up to ten background banner images. initView binds the
 * adapters and starts the presenter requests, and the presenter answers through the public
 * on...Success methods, which fill the adapters and wire up taps. A sticky EventBus string
 * switches the screen to the opened layout and reloads everything from page 1, and hiddenDialog
 * stops the pull-to-refresh spinner.
 */
package com.lanvaza.car.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.HappyTopBean;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.presenter.HappyCarPresenter;
import com.lanvaza.car.presenter.impl.HappyCarPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.BannerClickUtil;
import com.lanvaza.car.utils.MarginDecoration;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.HappyCarPayActivity;
import com.lanvaza.car.view.activity.WebViewActivity;
import com.lanvaza.car.view.adapter.HappyFunAdapter;
import com.lanvaza.car.view.adapter.HappyNAdapter;
import com.lanvaza.car.view.adapter.HappyRightsAdapter;
import com.lanvaza.car.view.adapter.HappyTopGvAdapter;
import com.lanvaza.car.view.base.BaseFragment;
import com.lanvaza.car.widget.ClassifyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Passed to HappyCarPresenterImpl as its view, so request results return through the public
 * callback methods below and through hiddenDialog.
 */
public class HappyCardFragment extends BaseFragment {

    @BindView(R.id.happy_card_refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.happy_station_view)
    View happy_station_view;
    @BindView(R.id.happy_card_line)
    NestedScrollView happy_card_line;
    @BindView(R.id.happy_card_no_line)
    RelativeLayout happy_card_no_line;
    @BindView(R.id.happy_card_one_iv)
    ImageView happy_card_one_iv;
    @BindView(R.id.happy_card_two_iv)
    ImageView happy_card_two_iv;
    @BindView(R.id.happy_card_three_iv)
    ImageView happy_card_three_iv;
    @BindView(R.id.happy_card_four_iv)
    ImageView happy_card_four_iv;
    @BindView(R.id.happy_card_five_iv)
    ImageView happy_card_five_iv;
    @BindView(R.id.happy_card_six_iv)
    ImageView happy_card_six_iv;
    @BindView(R.id.happy_card_serve_iv)
    ImageView happy_card_serve_iv;
    @BindView(R.id.happy_card_eight_iv)
    ImageView happy_card_eight_iv;
    @BindView(R.id.happy_card_nine_iv)
    ImageView happy_card_nine_iv;
    @BindView(R.id.happy_card_ten_iv)
    ImageView happy_card_ten_iv;
    @BindView(R.id.happy_card_gv)
    ClassifyGridView happy_card_gv;

    @BindView(R.id.happy_card_zero_ry)
    RecyclerView happy_card_zero_ry;
    @BindView(R.id.happy_card_n_ry)
    RecyclerView happy_card_n_ry;
    @BindView(R.id.happy_card_fun_ry)
    RecyclerView happy_card_fun_ry;
    @BindView(R.id.happy_card_right_ry)
    RecyclerView happy_card_right_ry;
    @BindView(R.id.happy_card_num)
    TextView happy_card_num;
    @BindView(R.id.happy_card_recharge)
    ImageView happy_card_recharge;
    @BindView(R.id.happy_card_iv)
    ImageView happy_card_iv;
    @BindView(R.id.happy_card_expire_date)
    TextView happy_card_expire_date;

    /**
     * Filled in initView in layout order, so index i of the background banner list lands in the
     * i-th image slot.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    private HappyCarPresenter presenter;
    /**
     * Both adapters are HappyNAdapter, each backed by its own list below; new pages appear by
     * adding to that list and calling notifyDataSetChanged.
     */
    private HappyNAdapter happyNAdapter,happyZeroAdapter;
    private List<ShopBean.DataBean.ListBean> listNBeans,listZeroBeans;

    private HappyFunAdapter happyFunAdapter;
    private HappyRightsAdapter happyRightsAdapter;
    private HappyTopGvAdapter happyTopGvAdapter;

    /**
     * Page counters start at 1 and only load-more raises them; the result callbacks treat page 1
     * as a fresh load that replaces the list instead of appending.
     */
    private int pageZeroNum = 1;
    private int pageZeroSize = 20;
    private int pageNum = 1;
    private int pageSize = 20;

    /**
     * Top banner of the card header, kept for taps on happy_card_iv; it is null until
     * onHappyTopSuccess runs.
     */
    private HappyTopBean.DataBean.TopBannerVOBean dataBean;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_happy_card, container, false);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initView so the bus drops its reference to this fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initView() {
        // EventBus throws when the same subscriber registers twice, so the check lets initView run
        // again on a fragment that is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        listNBeans = new ArrayList<>();
        listZeroBeans = new ArrayList<>();
        presenter = new HappyCarPresenterImpl(this);

        imageViewList.add(happy_card_one_iv);
        imageViewList.add(happy_card_two_iv);
        imageViewList.add(happy_card_three_iv);
        imageViewList.add(happy_card_four_iv);
        imageViewList.add(happy_card_five_iv);
        imageViewList.add(happy_card_six_iv);
        imageViewList.add(happy_card_serve_iv);
        imageViewList.add(happy_card_eight_iv);
        imageViewList.add(happy_card_nine_iv);
        imageViewList.add(happy_card_ten_iv);

        // Five columns for the menu entries that onHappyTopSuccess supplies later.
        happy_card_gv.setNumColumns(5);
        happyTopGvAdapter = new HappyTopGvAdapter(getContext());
        happy_card_gv.setAdapter(happyTopGvAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        happy_card_right_ry.setLayoutManager(linearLayoutManager);
        happyRightsAdapter = new HappyRightsAdapter();
        happy_card_right_ry.setAdapter(happyRightsAdapter);

        LinearLayoutManager zeroManager = new LinearLayoutManager(getContext());
        zeroManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        happy_card_zero_ry.setLayoutManager(zeroManager);
        happyZeroAdapter = new HappyNAdapter(listZeroBeans);
        happy_card_zero_ry.setAdapter(happyZeroAdapter);
        // Opens the tapped item's jumpUrl in the web view and appends the saved token with '&' as
        // one more query parameter.
        happyZeroAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                WebViewActivity.goIntent(getContext(),"商品详情",happyZeroAdapter
                        .getItem(i).getJumpUrl() + "&token=" + SPreferencesUtil.getInstance().getToken());
            }
        });
        // Load-more raises the page first, then welfZeroList builds the request from the new
        // value; onGetZeroListSuccess appends the rows and decides whether more pages remain.
        happyZeroAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageZeroNum++;
                welfZeroList();
            }
        });

        LinearLayoutManager nManager = new LinearLayoutManager(getContext());
        nManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        happy_card_n_ry.setLayoutManager(nManager);
        happyNAdapter = new HappyNAdapter(listNBeans);
        happy_card_n_ry.setAdapter(happyNAdapter);
        happyNAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                WebViewActivity.goIntent(getContext(),"商品详情",happyNAdapter
                        .getItem(i).getJumpUrl() + "&token=" + SPreferencesUtil.getInstance().getToken());
            }
        });
        // Same load-more cycle for the second list, driven by pageNum, shopList and onWelfSuccess.
        happyNAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                shopList();
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        // Fun banners lay out in two columns, with a spacing of 12 passed to MarginDecoration.
        happy_card_fun_ry.addItemDecoration(new MarginDecoration(getContext(), 12));
        happy_card_fun_ry.setLayoutManager(gridLayoutManager);
        happyFunAdapter = new HappyFunAdapter();
        happy_card_fun_ry.setAdapter(happyFunAdapter);

        // Pull-to-refresh repeats the layout choice below but only re-requests the card header and
        // banners; the two paged lists keep their rows and page counters.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SPreferencesUtil.getInstance().isOpenLck()) {
                    happy_card_line.setVisibility(View.VISIBLE);
                    happy_card_no_line.setVisibility(View.GONE);
                    presenter.HappyTop();
                    openCard();
                } else {
                    happy_card_line.setVisibility(View.GONE);
                    happy_card_no_line.setVisibility(View.VISIBLE);
                    noOpenCard();
                }
            }
        });

        // isOpenLck decides which layout is visible and which requests go out; the not-opened path
        // loads only the background banners.
        if (SPreferencesUtil.getInstance().isOpenLck()) {
            happy_card_line.setVisibility(View.VISIBLE);
            happy_card_no_line.setVisibility(View.GONE);
            presenter.HappyTop();
            welfZeroList();
            shopList();
            openCard();
        } else {
            happy_card_line.setVisibility(View.GONE);
            happy_card_no_line.setVisibility(View.VISIBLE);
            noOpenCard();
        }
    }

    @OnClick({R.id.happy_card_recharge, R.id.happy_card_iv,R.id.happy_card_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.happy_card_recharge:
            // Recharge and confirm share one path: log the click, then open the pay screen.
            case R.id.happy_card_confirm:
                AliLogUtil.setLog(getContext(),"点击立即办卡","tab3-乐车卡",
                        "立即办卡","");
                startActivity(HappyCarPayActivity.class);
                break;
            case R.id.happy_card_iv:
                // dataBean stays null until the card header arrives; a tap before that does nothing
                if (dataBean != null) {
                    BannerClickUtil.setClick(getContext(),0,dataBean.getJumpType(),dataBean.getJumpUrl(),
                            dataBean.getTitle());
                }
                break;
        }
    }

    /**
     * Requests up to 20 background banners for the not-opened page; the result arrives in
     * onGetBannerSuccess.
     */
    private void noOpenCard() {
        Map<String, Object> backgroundMap = new HashMap<>();
        backgroundMap.put("page", "happyCarCardNotOpen");
        backgroundMap.put("pos", "background");
        backgroundMap.put("isLimit", false);
        backgroundMap.put("limitNum", 20);
        presenter.banner(backgroundMap);
    }

    /**
     * Sends two independent banner requests for the opened page; their results return separately
     * through onBannerRightsSuccess and onBannerFunSuccess, in whatever order the presenter
     * delivers them.
     */
    private void openCard() {
        Map<String, Object> rightMap = new HashMap<>();
        rightMap.put("page", "happyCarCardHaveOpen");
        rightMap.put("pos", "carOwnerRights");
        rightMap.put("isLimit", false);
        rightMap.put("limitNum", 20);
        presenter.bannerRights(rightMap);

        Map<String, Object> funMap = new HashMap<>();
        funMap.put("page", "happyCarCardHaveOpen");
        funMap.put("pos", "eatDrinkPlayFun");
        funMap.put("isLimit", false);
        funMap.put("limitNum", 20);
        presenter.bannerFun(funMap);
    }

    /**
     * Sends the current pageZeroNum as it stands, so a caller starting over must set it to 1
     * first, as event does.
     */
    private void welfZeroList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(pageZeroNum));
        map.put("pageSize", String.valueOf(pageZeroSize));
        presenter.getZeroBuyData(map);
    }

    /**
     * Same paging request for the second list, with a fixed specialColumnName filter and the
     * pageNum counter; results come back in onWelfSuccess.
     */
    private void shopList() {
        Map<String, String> map = new HashMap<>();
        map.put("specialColumnName", "N元购");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        presenter.shopList(map);
    }

    /**
     * Inside the grid listener, dataBean means this parameter, the whole header, not the field,
     * which holds only its top banner. The listener reads getBannerListMenu() at tap time, so
     * position i matches the menu list given to the grid adapter.
     */
    public void onHappyTopSuccess(HappyTopBean.DataBean dataBean){
        this.dataBean = dataBean.getTopBannerVO();
        happy_card_num.setText("卡号：" + dataBean.getCardId());
        happy_card_expire_date.setText("有效期至：" + dataBean.getExpireDate());
        Glide.with(getContext()).load(dataBean.getTopBannerVO().getImgUrl()).into(happy_card_iv);
        happyTopGvAdapter.setData(dataBean.getBannerListMenu());
        happy_card_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                BannerClickUtil.setClick(getContext(),0,dataBean.getBannerListMenu().get(i).getJumpType(),
                        dataBean.getBannerListMenu().get(i).getJumpUrl(),dataBean.getBannerListMenu().get(i).getTitle());
            }
        });
    }

    /**
     * Banners only fill slots, so a shorter list leaves the remaining images as they were. Every
     * loaded slot opens the pay screen, whatever jump data its banner carries.
     */
    public void onGetBannerSuccess(List<Banner.DataBean> list) {
        if (list != null && list.size() > 0){
            // one banner a slot; the layout has ten
            for (int i = 0; i < list.size() && i < imageViewList.size(); i++){
                Glide.with(getContext()).load(list.get(i).getImgUrl()).into(imageViewList.get(i));
                imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(HappyCarPayActivity.class);
                    }
                });
            }
        }
    }

    /**
     * Replaces the rights list and routes taps to BannerClickUtil from that same list, so a
     * position maps to the banner shown there.
     */
    public void onBannerRightsSuccess(List<Banner.DataBean> bannerBean){
        happyRightsAdapter.setNewInstance(bannerBean);
        happyRightsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                BannerClickUtil.setClick(getContext(),0,bannerBean.get(i).getJumpType(),
                        bannerBean.get(i).getJumpUrl(),bannerBean.get(i).getTitle());
            }
        });
    }

    /**
     * Same handling as the rights list, for the two-column fun grid.
     */
    public void onBannerFunSuccess(List<Banner.DataBean> bannerBean){
        happyFunAdapter.setNewInstance(bannerBean);
        happyFunAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                BannerClickUtil.setClick(getContext(),0,bannerBean.get(i).getJumpType(),
                        bannerBean.get(i).getJumpUrl(),bannerBean.get(i).getTitle());
            }
        });
    }

    /**
     * Example: on page 1 with 20 rows, the list is cleared and refilled and load-more stays open;
     * a later page of 7 rows is appended and load-more is ended. A null result adds nothing and
     * counts as size 0, so it also ends load-more.
     */
    public void onGetZeroListSuccess(List<ShopBean.DataBean.ListBean> dataBeans){
        int size = 0;
        if (dataBeans != null) {
            size = dataBeans.size();
            if (pageZeroNum == 1) {
                listZeroBeans.clear();
            }
            listZeroBeans.addAll(dataBeans);
        }
        if (size < pageSize) {
            happyZeroAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            happyZeroAdapter.getLoadMoreModule().loadMoreComplete();
        }
        happyZeroAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern for the second list, keyed on pageNum and pageSize.
     */
    public void onWelfSuccess(List<ShopBean.DataBean.ListBean> dataBeans) {
        int size = 0;
        if (dataBeans != null) {
            size = dataBeans.size();
            if (pageNum == 1) {
                listNBeans.clear();
            }
            listNBeans.addAll(dataBeans);
        }
        if (size < pageSize) {
            happyNAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            happyNAdapter.getLoadMoreModule().loadMoreComplete();
        }
        happyNAdapter.notifyDataSetChanged();
    }

    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Because the subscription is sticky, a matching string posted before this fragment registered
     * is still delivered when it registers. Only event_refresh_lck is handled. It shows the opened
     * layout without checking isOpenLck, resets both page counters to 1 so the callbacks replace
     * the lists, and reloads the header, both lists and the banners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String s) {
        switch (s) {
            case "event_refresh_lck":
                happy_card_line.setVisibility(View.VISIBLE);
                happy_card_no_line.setVisibility(View.GONE);
                presenter.HappyTop();
                pageZeroNum = 1;
                pageNum = 1;
                welfZeroList();
                shopList();
                openCard();
                break;
        }
    }

}

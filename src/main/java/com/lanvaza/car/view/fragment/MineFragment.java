/*
 * Drives the "mine" tab: the user's name and score, their first car, three banner-driven sections,
 * a carousel and a paged product grid. initView binds the views, creates the presenter and starts
 * every request: car list, user data, four banner queries and page 1 of the products. The public
 * on…Success methods take the loaded data and fill the matching views, and hiddenDialog stops the
 * pull-to-refresh spinner. pageNum and listBeans are shared between refresh, load-more and
 * onWelfSuccess. The member and card flags in SPreferencesUtil are written by onUserInfoSuccess
 * and read by initView and onClick. EventBus registration in initView is paired with
 * unregistration in onDestroy.
 */
package com.lanvaza.car.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.CarListBean;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.bean.UserBean;
import com.lanvaza.car.presenter.MinePresenter;
import com.lanvaza.car.presenter.impl.MinePresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.BannerClickUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.CarZhuDaiActivity;
import com.lanvaza.car.view.activity.HappyCarPayActivity;
import com.lanvaza.car.view.activity.MyCarActivity;
import com.lanvaza.car.view.activity.NoticeActivity;
import com.lanvaza.car.view.activity.SettingActivity;
import com.lanvaza.car.view.activity.SignInActivity;
import com.lanvaza.car.view.activity.WebViewActivity;
import com.lanvaza.car.view.adapter.MineGvAdapter;
import com.lanvaza.car.view.adapter.MineShopAdapter;
import com.lanvaza.car.view.base.BaseFragment;
import com.lanvaza.car.widget.ClassifyGridView;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {
    @BindView(R.id.mine_add_car_line)
    LinearLayout mine_add_car_line;
    @BindView(R.id.mine_my_car)
    LinearLayout mine_my_car;
    @BindView(R.id.mine_car_pic)
    ImageView mine_car_pic;
    @BindView(R.id.mine_car_name)
    TextView mine_car_name;
    @BindView(R.id.mine_car_address)
    TextView mine_car_address;
    @BindView(R.id.mine_shop_show)
    CardView mine_shop_show;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    @BindView(R.id.mine_czd_line)
    LinearLayout mine_czd_line;
    @BindView(R.id.mine_station_view)
    View mine_station_view;
    @BindView(R.id.mine_refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.mine_score)
    TextView mine_score;
    @BindView(R.id.mine_name)
    TextView mine_name;
    @BindView(R.id.mine_tx_gv)
    ClassifyGridView mine_tx_gv;
    @BindView(R.id.mine_car_gv)
    ClassifyGridView mine_car_gv;
    @BindView(R.id.mine_vip_stat)
    ImageView mine_vip_stat;
    @BindView(R.id.mine_shop_ry)
    RecyclerView mine_shop_ry;
    @BindView(R.id.mine_my_fw)
    LinearLayout mine_my_fw;
    @BindView(R.id.mine_empty_line)
    LinearLayout mine_empty_line;
    @BindView(R.id.item_mine_pic_one)
    ImageView item_mine_pic_one;
    @BindView(R.id.item_mine_pic_two)
    ImageView item_mine_pic_two;
    @BindView(R.id.item_mine_pic_three)
    ImageView item_mine_pic_three;
    @BindView(R.id.item_mine_pic_four)
    ImageView item_mine_pic_four;
    @BindView(R.id.item_mine_pic_five)
    ImageView item_mine_pic_five;
    @BindView(R.id.item_mine_tv_one)
    TextView item_mine_tv_one;
    @BindView(R.id.item_mine_tv_two)
    TextView item_mine_tv_two;
    @BindView(R.id.item_mine_tv_three)
    TextView item_mine_tv_three;
    @BindView(R.id.item_mine_tv_four)
    TextView item_mine_tv_four;
    @BindView(R.id.item_mine_tv_five)
    TextView item_mine_tv_five;

    /**
     * The shop adapter is built over listBeans. Later code clears and appends to that same list in
     * place and never replaces it, so the adapter keeps working on the list it was given.
     */
    private MineShopAdapter mineShopAdapter;
    private MineGvAdapter mineGvAdapter;
    private MineGvAdapter mineCarGvAdapter;
    private List<ShopBean.DataBean.ListBean> listBeans;
    /**
     * Product pages are numbered from 1. Refresh resets pageNum to 1 and load-more adds one.
     * pageSize 20 is both sent to the server and used in onWelfSuccess to detect the last page.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    private MinePresenter presenter;
    private SPreferencesUtil sPreferencesUtil;
    private List<CarListBean.DataBean> dataBeanList;
    /**
     * Five paired slots for the "my service" row. Index i in both lists is the same slot, and
     * onBannerMySuccess relies on that pairing.
     */
    private List<ImageView> imageViews = new ArrayList<>();
    private List<TextView> textViews = new ArrayList<>();

    @Override
    protected View setContentView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_mine, viewGroup, false);
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber is registered twice, so the guard keeps a second
        // run of initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Only the template code "normal" hides the owner-loan entry. Any other code shows it.
        if (SPreferencesUtil.getInstance().getTemplateCode().equals("normal")) {
            mine_czd_line.setVisibility(View.GONE);
        } else {
            mine_czd_line.setVisibility(View.VISIBLE);
        }
        // Images and texts are added in matching order, so slot one is index 0 in both lists, slot
        // two is index 1, and so on up to index 4.
        imageViews.add(item_mine_pic_one);
        textViews.add(item_mine_tv_one);
        imageViews.add(item_mine_pic_two);
        textViews.add(item_mine_tv_two);
        imageViews.add(item_mine_pic_three);
        textViews.add(item_mine_tv_three);
        imageViews.add(item_mine_pic_four);
        textViews.add(item_mine_tv_four);
        imageViews.add(item_mine_pic_five);
        textViews.add(item_mine_tv_five);

        // listBeans must exist before the shop adapter is created over it below.
        listBeans = new ArrayList<>();
        sPreferencesUtil = SPreferencesUtil.getInstance();
        presenter = new MinePresenterImpl(this);
        // On API 19 and above the spacer view gets the full width and the height reported by
        // DisplayUtil.getNotificationHeight(). On older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.getNotificationHeight());
            mine_station_view.setLayoutParams(params);
            mine_station_view.setVisibility(View.VISIBLE);
        } else {
            mine_station_view.setVisibility(View.GONE);
        }

        mineGvAdapter = new MineGvAdapter(getContext());
        mine_tx_gv.setAdapter(mineGvAdapter);

        mineCarGvAdapter = new MineGvAdapter(getContext());
        mine_car_gv.setAdapter(mineCarGvAdapter);

        // The VIP badge is picked from the cached flag only when the view is set up. A later
        // change from onUserInfoSuccess does not redraw it here.
        if (sPreferencesUtil.isOpenLck()) {
            mine_vip_stat.setBackgroundResource(R.mipmap.mine_is_vip);
        } else {
            mine_vip_stat.setBackgroundResource(R.mipmap.mine_open);
        }
        GridLayoutManager gridLayoutManger = new GridLayoutManager(getContext(), 2);
        // 设置布局管理器
        mine_shop_ry.setLayoutManager(gridLayoutManger);
        // 设置adapter
        mineShopAdapter = new MineShopAdapter(listBeans);
        mine_shop_ry.setAdapter(mineShopAdapter);
        // The click logs the product title, then opens the jump URL with "&token=" plus the stored
        // token appended. For example, "…?id=5" becomes "…?id=5&token=<token>", so the URL is
        // expected to already carry a query string.
        mineShopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                AliLogUtil.setLog(getContext(), "商品进入详情页", "tab5-我的", "超值福利购",mineShopAdapter.getItem(position).getProdTitle());
                WebViewActivity.goIntent(getContext(), "商品详情", mineShopAdapter.
                        getItem(position).getJumpUrl() + "&token=" + SPreferencesUtil.getInstance().getToken());
            }
        });
        // 下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh repeats the initial requests. pageNum is reset and the list cleared
                // before shopList runs, so the request asks for page 1 and the new results do not
                // pile up after the old ones. The grid only redraws once onWelfSuccess calls
                // notifyDataSetChanged.
                presenter.carList();
                presenter.userData();
                pageNum = 1;
                // 清空列表数据
                listBeans.clear();
                bannerTx();
                shopList();
            }
        });
        mineShopAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNum is raised before the request because shopList reads it. After pages 1
                // and 2 have loaded, the next load asks for page 3.
                pageNum = pageNum + 1;
                shopList();
            }
        });
        // First load, with the same calls as refresh. No reset is needed here because pageNum
        // starts at 1 and listBeans is empty.
        presenter.carList();
        presenter.userData();
        bannerTx();
        shopList();
    }

    /**
     * One handler serves seven clickable views. The bundle is only filled and used for the
     * settings screen.
     */
    @OnClick({R.id.mine_setting, R.id.mine_more_car, R.id.mine_add_car, R.id.mine_vip_stat, R.id.mine_notice, R.id.mine_czd_line, R.id.mine_score_line})
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.mine_setting:
                // 设置
                bundle.putString("name", mine_name.getText().toString());
                startActivity(SettingActivity.class, bundle);
                break;
            case R.id.mine_add_car:
                // 添加爱车
                AliLogUtil.setLog(getContext(), "点击添加爱车", "tab5-我的","添加爱车","");
                startActivity(MyCarActivity.class);
                break;
            case R.id.mine_more_car:
                // 更多
                AliLogUtil.setLog(getContext(), "点击更多", "tab5-我的","我的爱车","");
                startActivity(MyCarActivity.class);
                break;
            case R.id.mine_vip_stat:
                // Members post the string event "event_show_happy_card" for other subscribers to
                // act on. Non-members go to the payment screen instead.
                if (sPreferencesUtil.isOpenLck()) {
                    EventBus.getDefault().post("event_show_happy_card");
                } else {
                    // 开通会员
                    AliLogUtil.setLog(getContext(), "点击立即开通", "tab5-我的","9.9元立即开通","");
                    startActivity(HappyCarPayActivity.class);
                }
                break;
            case R.id.mine_notice:
                // 消息中心
                startActivity(NoticeActivity.class);
                break;
            case R.id.mine_czd_line:
                // 车主贷
                AliLogUtil.setLog(getContext(), "点击额度", "tab5-我的","可借额度","");
                // The loan screen gets the extra "smallczd", and the small-list flag is stored as
                // true right after the screen is started.
                Intent intent = new Intent(getContext(), CarZhuDaiActivity.class);
                intent.putExtra("smallczd", "smallczd");
                startActivity(intent);
                sPreferencesUtil.setSmallList(true);
                break;
            case R.id.mine_score_line:
                AliLogUtil.setLog(getContext(), "点击积分", "tab5-我的","积分余额", "");
                startActivity(SignInActivity.class);
                break;
        }
    }

    /**
     * Only the first car in the list is shown. A null or empty list hides the car card and shows
     * the add-car prompt instead.
     */
    public void onCarListSuccess(List<CarListBean.DataBean> data) {
        dataBeanList = new ArrayList<>();
        dataBeanList = data;
        if (data != null && data.size() > 0) {
            mine_my_car.setVisibility(View.VISIBLE);
            mine_add_car_line.setVisibility(View.GONE);
            Glide.with(getContext()).load(data.get(0).getCarImgUrl()).into(mine_car_pic);
            mine_car_name.setText(data.get(0).getCarName());
            mine_car_address.setText(data.get(0).getAddress());
        } else {
            mine_my_car.setVisibility(View.GONE);
            mine_add_car_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends four banner queries that differ only in "pos". Each one asks for at most five items,
     * which matches the five grid columns and the five fixed service slots.
     */
    private void bannerTx() {
        // 贴心工具
        Map<String, Object> toolsMap = new HashMap<>();
        toolsMap.put("page", "mine");
        toolsMap.put("pos", "intimateTools");
        toolsMap.put("isLimit", true);
        toolsMap.put("limitNum", 5);
        presenter.bannerTxUtils(toolsMap);
        // 我的服务
        Map<String, Object> myServiceMap = new HashMap<>();
        myServiceMap.put("page", "mine");
        myServiceMap.put("pos", "myService");
        myServiceMap.put("isLimit", true);
        myServiceMap.put("limitNum", 5);
        presenter.bannerMyUtils(myServiceMap);
        // 车主服务
        Map<String, Object> carServiceMap = new HashMap<>();
        carServiceMap.put("page", "mine");
        carServiceMap.put("pos", "carService");
        carServiceMap.put("isLimit", true);
        carServiceMap.put("limitNum", 5);
        presenter.bannerCarUtils(carServiceMap);
        // 轮播图
        Map<String, Object> carouselMap = new HashMap<>();
        carouselMap.put("page", "mine");
        carouselMap.put("pos", "carousel");
        carouselMap.put("isLimit", true);
        carouselMap.put("limitNum", 5);
        presenter.banner(carouselMap);
    }

    /**
     * Requests one page of the "超值福利购" column. It reads the current pageNum, so callers must set
     * the page before calling.
     */
    private void shopList() {
        Map<String, String> map = new HashMap<>();
        map.put("specialColumnName", "超值福利购");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        presenter.shopList(map);
    }

    /**
     * Shows five columns of tool banners. The click listener is replaced on every call, so a click
     * looks up its title and jump target in the most recent list by position.
     */
    public void onBannerTxSuccess(final List<Banner.DataBean> bannerBean) {
        mine_tx_gv.setNumColumns(5);
        mineGvAdapter.setData(bannerBean);
        mine_tx_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AliLogUtil.setLog(getContext(), "点击广告位", "tab5-我的", "贴心工具", bannerBean.get(position).getTitle());
                BannerClickUtil.setClick(getContext(), 0, bannerBean.get(position).getJumpType(),
                        bannerBean.get(position).getJumpUrl(), bannerBean.get(position).getTitle());
            }
        });
    }

    public void onBannerCarSuccess(final List<Banner.DataBean> bannerBean) {
        // Logs the banner count, with null counted as 0, next to the number of fixed slots.
        Log.i("onBannerCarSuccess", "onBannerCarSuccess: " + (bannerBean != null ? bannerBean.size() : 0) + "###" + imageViews.size());
        // A null or empty result hides the owner-service grid. Otherwise the grid is shown and
        // filled, and clicks are wired to the new list.
        if (bannerBean != null && bannerBean.size() > 0) {
            mine_car_gv.setVisibility(View.VISIBLE);
            mine_car_gv.setNumColumns(5);
            mineCarGvAdapter.setData(bannerBean);
            mine_car_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AliLogUtil.setLog(getContext(), "点击广告位", "tab5-我的", "车主服务", bannerBean.get(position).getTitle());
                    BannerClickUtil.setClick(getContext(), 0, bannerBean.get(position).getJumpType(),
                            bannerBean.get(position).getJumpUrl(), bannerBean.get(position).getTitle());
                }
            });
        } else {
            mine_car_gv.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the fixed slots in list order: item i gets image view i and text view i. Each click
     * logs the item's title and opens its jump target. A null or empty list hides the whole row.
     */
    public void onBannerMySuccess(final List<Banner.DataBean> bannerBean) {
        if (bannerBean != null && bannerBean.size() > 0) {
            mine_my_fw.setVisibility(View.VISIBLE);
            for (int i = 0; i < bannerBean.size(); i++) {
                // The loop variable changes on every pass, so each listener captures its own final
                // copy of the index.
                final int index = i;
                Glide.with(getContext()).load(bannerBean.get(i).getImgUrl()).into(imageViews.get(i));
                textViews.get(i).setText(bannerBean.get(i).getTitle());
                imageViews.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AliLogUtil.setLog(getContext(), "点击广告位", "tab5-我的", "我的服务", bannerBean.get(index).getTitle());
                        BannerClickUtil.setClick(getContext(), 0, bannerBean.get(index).getJumpType(),
                                bannerBean.get(index).getJumpUrl(), bannerBean.get(index).getTitle());
                    }
                });
            }
        } else {
            mine_my_fw.setVisibility(View.GONE);
        }
    }

    public void onBannerSuccess(final List<Banner.DataBean> data) {
        // Shows the carousel only when there is data. FIT_XY stretches each image to fill its
        // page, and both image loading and clicks look up the item by position in the same list.
        if (data != null && data.size() > 0) {
            xbanner.setVisibility(View.VISIBLE);
            xbanner.setBannerData(data);
            xbanner.setPageTransformer(Transformer.Default);
            xbanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView imageView = (ImageView) view;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(getContext()).load(data.get(position).getImgUrl()).into(imageView);
                }
            });
            xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    AliLogUtil.setLog(getContext(), "点击广告位", "tab5-我的", "异型轮播图", data.get(position).getTitle());
                    BannerClickUtil.setClick(getContext(), 0, data.get(position).getJumpType(),
                            data.get(position).getJumpUrl(), data.get(position).getTitle());
                }
            });
        } else {
            xbanner.setVisibility(View.GONE);
        }
    }

    /**
     * Score and name come straight from the response. The two status fields update cached flags
     * only when they are non-empty, so an empty value keeps the previous flag.
     */
    public void onUserInfoSuccess(UserBean.DataBean dataBean) {
        mine_score.setText(dataBean.getUserScore());
        // The display name is the fixed prefix "轻豆车主" followed by the phone suffix from the
        // response.
        mine_name.setText("轻豆车主" + dataBean.getPhoneSuffix());
        if (!TextUtils.isEmpty(dataBean.getIsCurrentActiveCarLoan())) {
            // "currentNotActive" stores false. Any other non-empty value stores true.
            if (dataBean.getIsCurrentActiveCarLoan().equals("currentNotActive")) {
                sPreferencesUtil.setJhCzd(false);
            } else {
                sPreferencesUtil.setJhCzd(true);
            }
        }
        if (!TextUtils.isEmpty(dataBean.getIsCurrentOpenCarCard())) {
            // "currentNotOpen" stores false. Any other non-empty value stores true, and that flag
            // drives the VIP badge and the VIP click branch.
            if (dataBean.getIsCurrentOpenCarCard().equals("currentNotOpen")) {
                sPreferencesUtil.setOpenLck(false);
            } else {
                sPreferencesUtil.setOpenLck(true);
            }
        }
    }

    /**
     * Appends the page to the shared list, treating null as 0 items. With 12 items (fewer than
     * 20), load-more is ended. With exactly 20 it is marked complete so another page can load. If
     * the total is an exact multiple of 20, the following request returns fewer than 20 and ends
     * it.
     */
    public void onWelfSuccess(List<ShopBean.DataBean.ListBean> data) {
        int data_size = 0;
        if (data != null) {
            data_size = data.size();
            listBeans.addAll(data);
        }
        if (data_size < pageSize) {
            mineShopAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            mineShopAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // 通知数据发生改变
        mineShopAdapter.notifyDataSetChanged();
        // The empty view depends on the adapter's total item count, not on the size of this page,
        // so an empty later page does not hide products already loaded.
        if (mineShopAdapter.getData().size() == 0) {
            mine_empty_line.setVisibility(View.VISIBLE);
            mine_shop_show.setVisibility(View.GONE);
        } else {
            mine_empty_line.setVisibility(View.GONE);
            mine_shop_show.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A sticky subscription delivered on the main thread: a sticky event posted before
     * registration is still received when initView registers. Only "event_refresh_my_car" is
     * handled, and it reloads just the car list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String event) {
        switch (event) {
            case "event_refresh_my_car":
                presenter.carList();
                break;
        }
    }

    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        // The refresh layout may not be bound when this runs, hence the null check. The spinner is
        // only stopped if it is currently running.
        if (mRefreshLayout != null) {
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here undoes the registration made in initView, so events stop reaching the
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

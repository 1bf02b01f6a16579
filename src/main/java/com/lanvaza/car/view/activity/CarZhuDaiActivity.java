/*
 * Runs the owner-loan screen, which has two tabs of loan products, small and large, each in a
 * paged RecyclerView. initView wires the adapters and listeners and requests user data, the first
 * large page, the banner and the apply detail. Intent extras can open the small tab or switch the
 * confirm button into large mode. Presenter callbacks append each page, end load-more when a page
 * is short and toggle the empty view the two tabs share. Product taps are gated by the activation
 * flag that onUserInfoSuccess writes to SPreferencesUtil and by a VIP flag. A tap leads to the
 * activation screen, a pay dialog, or a product URL request whose result opens in a dialog.
 */
package com.lanvaza.car.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.CarApp;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.LargeBean;
import com.lanvaza.car.bean.LargeDetailBean;
import com.lanvaza.car.bean.SmallListBean;
import com.lanvaza.car.bean.SmallRouteBean;
import com.lanvaza.car.bean.UserBean;
import com.lanvaza.car.presenter.OwnerLoanPresenter;
import com.lanvaza.car.presenter.impl.OwnerLoanPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.LargeAdapter;
import com.lanvaza.car.view.adapter.SmallAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.CommonTipDialog;
import com.lanvaza.car.view.dialog.SmallDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 车主贷
 */
public class CarZhuDaiActivity extends BaseActivity {

    /**
     * Created in initView with this activity; every data request goes through it and its results
     * return through the public on... methods.
     */
    private OwnerLoanPresenter presenter;
    @BindView(R.id.czd_large_ry)
    RecyclerView czd_large_ry;
    @BindView(R.id.owner_loan_detail)
    LinearLayout owner_loan_detail;
    @BindView(R.id.owner_small)
    TextView owner_small;
    @BindView(R.id.owner_large)
    TextView owner_large;
    @BindView(R.id.owner_small_view)
    View owner_small_view;
    @BindView(R.id.owner_large_view)
    View owner_large_view;
    @BindView(R.id.czd_station_view)
    View czd_station_view;
    @BindView(R.id.czd_tip)
    TextView czd_tip;
    @BindView(R.id.refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.owner_empty_line)
    LinearLayout owner_empty_line;
    @BindView(R.id.owner_loan_confirm)
    ImageView owner_loan_confirm;
    private SmallAdapter smallAdapter;
    private LargeAdapter largeAdapter;
    /**
     * Given to smallAdapter at construction. Later pages are appended here and the adapter is then
     * notified, and a reset or tab switch clears it.
     */
    private List<SmallListBean.DataBean.RecordsBean> listBeans;
    private List<LargeBean.DataBean> listLargeBeans;
    /**
     * Page counters start at 1. Load-more increments them, and refresh or a tab switch resets
     * them.
     */
    private int pageNo = 1;
    private int pageLargeNo = 1;
    /**
     * Also the threshold for the last page: a reply with fewer than 10 items ends load-more.
     */
    private int pageSize = 10;
    /**
     * Kept as a field because the confirm button's handler checks it later.
     */
    private String largeExtra;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.czd_small_ry)
    RecyclerView czd_small_ry;
    private SPreferencesUtil sPreferencesUtil;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_owner_loan);
    }

    @Override
    protected void initView() {
        presenter = new OwnerLoanPresenterImpl(this);
        listLargeBeans = new ArrayList<>();
        listBeans = new ArrayList<>();
        // setStatusBarColor exists only from API 21. The system-bar flag is needed for the colour
        // to be drawn.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_50A1FF));
        }
        sPreferencesUtil = SPreferencesUtil.getInstance();
        czd_small_ry.setLayoutManager(new LinearLayoutManager(this));
        smallAdapter = new SmallAdapter(listBeans);
        czd_small_ry.setAdapter(smallAdapter);

        czd_large_ry.setLayoutManager(new LinearLayoutManager(this));
        largeAdapter = new LargeAdapter(listLargeBeans);
        czd_large_ry.setAdapter(largeAdapter);
        largeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Until the activation flag is set, tapping a large product opens JhedActivity
                // instead of the product. onUserInfoSuccess updates that flag.
                if (!sPreferencesUtil.isJhCzd()) {
                    startActivity(JhedActivity.class);
                } else {
                    AliLogUtil.setLog(CarZhuDaiActivity.this, "点击产品", "tab2-车主贷", "大额极速贷",
                            largeAdapter.getItem(i).getShowName());
                    Bundle bundle = new Bundle();
                    // The tapped bean is passed whole to LargeLoansActivity as a Serializable
                    // extra.
                    bundle.putSerializable("largeBean", largeAdapter.getItem(i));
                    startActivity(LargeLoansActivity.class, bundle);
                }
            }
        });
        smallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // A vip item opens the pay dialog unless isOpenLck is true. Otherwise the product
                // id is sent to toProduct, and its URL arrives in onGetToProductSuccess.
                if (smallAdapter.getItem(i).getIsVip().equals("vip") && !sPreferencesUtil.isOpenLck()) {
                    CommonTipDialog.happyCarPayDialog(CarZhuDaiActivity.this);
                } else {
                    AliLogUtil.setLog(CarZhuDaiActivity.this, "点击产品", "tab2-车主贷", "小额信用贷",
                            smallAdapter.getItem(i).getProductName());
                    Map<String, String> map = new HashMap<>();
                    map.put("productId", "" + smallAdapter.getItem(i).getId());
                    presenter.toProduct(map);
                }
            }
        });
        mRefreshLayout.setProgressViewOffset(true, -20, 100);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pages are reset and both lists cleared (and their adapters told, so no stale row
                // is bound) before page 1 is requested, so results replace the old rows instead of
                // appending. Both lists reload whichever tab is visible.
                pageNo = 1;
                pageLargeNo = 1;
                listBeans.clear();
                listLargeBeans.clear();
                smallAdapter.notifyDataSetChanged();
                largeAdapter.notifyDataSetChanged();
                presenter.userData();
                smallList();
                largeList();
                presenter.applyDetail();
            }
        });

        largeAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request; after page 1, reaching the end asks for
                // page 2. Replies append to the list in onLargeSuccess.
                pageLargeNo++;
                largeList();
            }
        });
        smallAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNo++;
                smallList();
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Refresh is enabled only
                // then, so a pull on a collapsed bar expands it instead of refreshing.
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnabled(true);
                } else {
                    mRefreshLayout.setEnabled(false);
                }
            }
        });
        // The first load requests only the large list. The small list loads when the smallczd
        // extra is present, on refresh, or when its tab is tapped.
        presenter.userData();
        largeList();
        banner();
        String smallExtra = getIntent().getStringExtra("smallczd");
        largeExtra = getIntent().getStringExtra("large");
        // The smallczd extra opens on the small tab with the same steps as tapping owner_small,
        // minus the adapter notify, because the list is still empty here.
        if (!TextUtils.isEmpty(smallExtra) && smallExtra.equals("smallczd")) {
            czd_tip.setText("以下产品为平台合作第三方借款产品，请合理借贷避免逾期！");
            owner_small.setTextAppearance(R.style.owner_select_true);
            owner_large.setTextAppearance(R.style.owner_select_false);
            owner_large_view.setVisibility(View.GONE);
            owner_small_view.setVisibility(View.VISIBLE);
            pageNo = 1;
            czd_small_ry.setVisibility(View.VISIBLE);
            czd_large_ry.setVisibility(View.GONE);
            listBeans.clear();
            smallList();
        }
        // The large extra changes the confirm button's background. It also makes the confirm click
        // open the first large product (see onGetSmallOneSuccess).
        if (!TextUtils.isEmpty(largeExtra) && largeExtra.equals("large")) {
            owner_loan_confirm.setBackground(ContextCompat.getDrawable(this, R.mipmap.btn_edu_up));
        }
        // The loan-detail entry stays as laid out until onDetailSuccess sets its visibility.
        presenter.applyDetail();
    }

    @OnClick({R.id.img_czd_back, R.id.owner_loan_detail, R.id.owner_large, R.id.owner_small})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_czd_back:
                finish();
                break;
            case R.id.owner_large:
                czd_tip.setText("以下产品为1对1助贷银行放款产品，可放心申请！");
                // The page is reset and the list cleared and notified before page 1 is requested,
                // so new rows replace the old ones instead of being added to them.
                pageLargeNo = 1;
                owner_large.setTextAppearance(R.style.owner_select_true);
                owner_small.setTextAppearance(R.style.owner_select_false);
                owner_large_view.setVisibility(View.VISIBLE);
                owner_small_view.setVisibility(View.GONE);
                czd_small_ry.setVisibility(View.GONE);
                czd_large_ry.setVisibility(View.VISIBLE);
                listLargeBeans.clear();
                largeAdapter.notifyDataSetChanged();
                largeList();
                break;
            case R.id.owner_loan_detail:
                AliLogUtil.setLog(CarZhuDaiActivity.this, "点击查看进度", "tab2-车主贷", "查看进度", "");
                startActivity(ApplyDetailActivity.class);
                break;
            case R.id.owner_small:
                czd_tip.setText("以下产品为平台合作第三方借款产品，请合理借贷避免逾期！");
                owner_small.setTextAppearance(R.style.owner_select_true);
                owner_large.setTextAppearance(R.style.owner_select_false);
                owner_large_view.setVisibility(View.GONE);
                owner_small_view.setVisibility(View.VISIBLE);
                pageNo = 1;
                czd_small_ry.setVisibility(View.VISIBLE);
                czd_large_ry.setVisibility(View.GONE);
                listBeans.clear();
                smallAdapter.notifyDataSetChanged();
                smallList();
                break;
        }
    }

    /**
     * banner图
     */
    private void banner() {
        Map<String, Object> map = new HashMap<>();
        // Asks for at most 5 banners for the carOwnerLoan page at the medium position.
        map.put("page", "carOwnerLoan");
        map.put("pos", "medium");
        map.put("isLimit", true);
        map.put("limitNum", 5);
        presenter.banner(map);
    }

    private void smallList() {
        Map<String, String> map = new HashMap<>();
        // Paging values go to the presenter as strings, from the current pageNo and pageSize
        // fields.
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        presenter.smallList(map);
    }

    private void largeList() {
        Map<String, String> map = new HashMap<>();
        // Sends the current CarApp.address as cityName along with the large-list page.
        map.put("cityName", CarApp.address);
        map.put("pageNo", String.valueOf(pageLargeNo));
        map.put("pageSize", String.valueOf(pageSize));
        presenter.largeList(map);
    }

    public void onBannerSuccess(List<Banner.DataBean> dataBeans) {
    }

    /**
     * Each call sets a new confirm listener that holds the latest route. Until this callback first
     * runs, the confirm button has no listener from this class.
     */
    public void onGetSmallOneSuccess(SmallRouteBean.DataBean route) {
        owner_loan_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In large mode the button mirrors a tap on the first large product. In small mode
                // it applies the route product's VIP and activation checks.
                if (!TextUtils.isEmpty(largeExtra) && largeExtra.equals("large")) {
                    if (!sPreferencesUtil.isJhCzd()) {
                        startActivity(JhedActivity.class);
                    } else if (largeAdapter.getData().size() > 0) {
                        // Opens nothing while no large product is listed (not yet loaded, or none).
                        AliLogUtil.setLog(CarZhuDaiActivity.this, "点击产品", "tab2-车主贷", "大额极速贷",
                                largeAdapter.getItem(0).getShowName());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("largeBean", largeAdapter.getItem(0));
                        startActivity(LargeLoansActivity.class, bundle);
                    }
                } else {
                    // Asks for the route again on each click. The checks below still use the route
                    // captured when this listener was set.
                    presenter.smallTopRoute();
                    if (route.getIsVip().equals("vip")
                            && !SPreferencesUtil.getInstance().isOpenLck()) {
                        CommonTipDialog.happyCarPayDialog(CarZhuDaiActivity.this);
                    } else {
                        if (!sPreferencesUtil.isJhCzd()) {
                            startActivity(JhedActivity.class);
                        } else {
                            AliLogUtil.setLog(CarZhuDaiActivity.this, "点击立即申请", "tab2-车主贷", "立即申请", "");
                            Map<String, String> map = new HashMap<>();
                            map.put("productId", "" + route.getId());
                            presenter.toProduct(map);
                        }
                    }
                }
            }
        });
    }

    public void onGetSmallSuccess(List<SmallListBean.DataBean.RecordsBean> listBeans) {
        // A null reply counts as size 0 and so as the last page. With pageSize 10, a reply of 7
        // calls loadMoreEnd and a reply of 10 calls loadMoreComplete, which allows another page.
        int size = 0;
        if (listBeans != null) {
            size = listBeans.size();
            this.listBeans.addAll(listBeans);
        }
        if (size < pageSize) {
            smallAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            smallAdapter.getLoadMoreModule().loadMoreComplete();
        }
        smallAdapter.notifyDataSetChanged();
        // owner_empty_line is shared by both tabs, so only the list on show decides whether it
        // shows.
        if (czd_small_ry.getVisibility() != View.VISIBLE) {
            return;
        }
        // Tests the adapter's full data and not the reply, so an empty later page still hides the
        // empty view when earlier rows exist.
        if (smallAdapter.getData().size() == 0) {
            owner_empty_line.setVisibility(View.VISIBLE);
        } else {
            owner_empty_line.setVisibility(View.GONE);
        }
    }

    public void onLargeSuccess(List<LargeBean.DataBean> listBeans) {
        // Same paging rule as onGetSmallSuccess: fewer than pageSize items, or a null reply, ends
        // load-more for the large list.
        int size = 0;
        if (listBeans != null) {
            size = listBeans.size();
            this.listLargeBeans.addAll(listBeans);
        }
        if (size < pageSize) {
            largeAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            largeAdapter.getLoadMoreModule().loadMoreComplete();
        }
        largeAdapter.notifyDataSetChanged();
        // The empty view follows this list only while the large tab is shown.
        if (czd_large_ry.getVisibility() != View.VISIBLE) {
            return;
        }
        if (largeAdapter.getData().size() == 0) {
            owner_empty_line.setVisibility(View.VISIBLE);
        } else {
            owner_empty_line.setVisibility(View.GONE);
        }
    }

    public void onGetToProductSuccess(String url) {
        SmallDialog.buildSignSucDialog(this, "产品详情", url);
    }

    public void onDetailSuccess(LargeDetailBean.DataBean dataBean) {
        // The progress entry shows only when detail is non-empty and not the literal "fail".
        if (!TextUtils.isEmpty(dataBean.getDetail()) && !dataBean.getDetail().equals("fail")) {
            owner_loan_detail.setVisibility(View.VISIBLE);
        } else {
            owner_loan_detail.setVisibility(View.GONE);
        }
    }

    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        // The refresh spinner stops when the presenter hides its loading dialog; the null check
        // lets this run when the layout field isn't bound.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }

    public void onUserInfoSuccess(UserBean.DataBean dataBean) {
        // An empty value leaves the stored flag unchanged. "currentNotActive" clears it, and any
        // other value sets it.
        if (!TextUtils.isEmpty(dataBean.getIsCurrentActiveCarLoan())) {
            if (dataBean.getIsCurrentActiveCarLoan().equals("currentNotActive")) {
                sPreferencesUtil.setJhCzd(false);
            } else {
                sPreferencesUtil.setJhCzd(true);
            }
        }
        // The route is requested after the flag is written, so the confirm listener set in
        // onGetSmallOneSuccess checks an updated flag when tapped.
        presenter.smallTopRoute();
    }
}

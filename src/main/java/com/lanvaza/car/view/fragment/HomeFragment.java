/*
 * Home tab screen that requests its content through HomePresenter and renders each answer in a
 * public callback: onGetHomeSuccess builds the top menu, grids and banners, onGetSmallSuccess
 * fills the product panels, and onGetNewWashCar fills the two nearby-store rows. initView,
 * pull-to-refresh and re-showing the fragment fire the requests. The sell-car quote flow is a
 * chain of requests and dialogs: hot brands, brand list, series, model, and separately hot cities,
 * provinces, cities. carHotType records which screen started a pick, so the result lands on the
 * home card, the quote dialog or the city label. Fields such as recordsBean, dataBean,
 * thirdDetailId, thirdCityId and typeView carry state between callbacks and click handlers, and
 * EventBus string messages link the fragment to other screens.
 */
package com.lanvaza.car.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jxccp.ui.view.JXInitActivity;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.CarApp;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.CarBrandBean;
import com.lanvaza.car.bean.CarCityBean;
import com.lanvaza.car.bean.CarHotBean;
import com.lanvaza.car.bean.CarHotCityBean;
import com.lanvaza.car.bean.CarModelBean;
import com.lanvaza.car.bean.CarNearByBean;
import com.lanvaza.car.bean.CarProvinceBean;
import com.lanvaza.car.bean.CarSeriesBean;
import com.lanvaza.car.bean.EvaluateBean;
import com.lanvaza.car.bean.EvaluatePriceBean;
import com.lanvaza.car.bean.HomeBean;
import com.lanvaza.car.bean.HomeTaskBean;
import com.lanvaza.car.bean.NewWashCarBean;
import com.lanvaza.car.bean.NewsBean;
import com.lanvaza.car.bean.SmallRouteBean;
import com.lanvaza.car.bean.UserBean;
import com.lanvaza.car.presenter.HomePresenter;
import com.lanvaza.car.presenter.impl.HomePresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.BannerClickUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.AgreeXyActivity;
import com.lanvaza.car.view.activity.CarZhuDaiActivity;
import com.lanvaza.car.view.activity.HappyCarPayActivity;
import com.lanvaza.car.view.activity.JhedActivity;
import com.lanvaza.car.view.activity.MoreNewsActivity;
import com.lanvaza.car.view.activity.SignInActivity;
import com.lanvaza.car.view.activity.TaskCenterActivity;
import com.lanvaza.car.view.activity.WebViewActivity;
import com.lanvaza.car.view.activity.WebViewTitleActivity;
import com.lanvaza.car.view.adapter.CarAddressAdapter;
import com.lanvaza.car.view.adapter.CarAddressGvAdapter;
import com.lanvaza.car.view.adapter.CarBrandAdapter;
import com.lanvaza.car.view.adapter.CarBrandGvAdapter;
import com.lanvaza.car.view.adapter.CarDistrictAdapter;
import com.lanvaza.car.view.adapter.CarLetterAdapter;
import com.lanvaza.car.view.adapter.CarModelAdapter;
import com.lanvaza.car.view.adapter.CarNeaByAdapter;
import com.lanvaza.car.view.adapter.CarSeriesAdapter;
import com.lanvaza.car.view.adapter.CarYearAdapter;
import com.lanvaza.car.view.adapter.HomeCarGvAdapter;
import com.lanvaza.car.view.adapter.HomeGvAdapter;
import com.lanvaza.car.view.adapter.HomeJbGvAdapter;
import com.lanvaza.car.view.adapter.HomeMidGvAdapter;
import com.lanvaza.car.view.adapter.HomeNewsAdapter;
import com.lanvaza.car.view.adapter.HomeTaskAdapter;
import com.lanvaza.car.view.adapter.NewWashCarAdapter;
import com.lanvaza.car.view.base.BaseFragment;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.view.dialog.CommonTipDialog;
import com.lanvaza.car.view.dialog.GetQuoteDialog;
import com.lanvaza.car.view.dialog.SmallDialog;
import com.lanvaza.car.widget.ClassifyGridView;
import com.lanvaza.car.widget.CustomDatePicker;
import com.lanvaza.car.widget.MyDrawerLayout;
import com.lanvaza.car.widget.RecyclerViewDecoration;
import com.lanvaza.car.widget.ShadowViewLayout;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views annotated with BindView come from fragment_home; the sell-car card, the tab panels and
 * every dialog are found by id from views inflated in code, and the fields holding them are
 * reassigned whenever that view is inflated again.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Root inflated in setContentView; headOne finds the card views from it, so it must be set
     * before initView runs.
     */
    private View view;
    @BindView(R.id.xbanner)
    XBanner mXBannerWelf;
    @BindView(R.id.home_refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.home_jh_name)
    TextView home_jh_name;
    @BindView(R.id.home_jh_content)
    TextView home_jh_content;
    @BindView(R.id.home_jh_ed)
    TextView home_jh_ed;
    @BindView(R.id.home_car_gv)
    ClassifyGridView home_car_gv;
    @BindView(R.id.home_min_gv)
    ClassifyGridView home_min_gv;
    @BindView(R.id.home_top_gv)
    ClassifyGridView home_top_gv;
    @BindView(R.id.home_jb_gv)
    ClassifyGridView home_jb_gv;

    @BindView(R.id.home_happy_card_banner)
    XBanner mXBanner;

    @BindView(R.id.home_gjmc)
    ShadowViewLayout home_gjmc;
    @BindView(R.id.home_frame)
    FrameLayout home_frame;
    @BindView(R.id.home_car_news_ry)
    RecyclerView home_car_news_ry;
    @BindView(R.id.home_city_tv)
    TextView home_city_tv;
    @BindView(R.id.home_car_news_shadow)
    ShadowViewLayout home_car_news_shadow;
    @BindView(R.id.home_car_news_line)
    LinearLayout home_car_news_line;

    @BindView(R.id.home_task_ry)
    RecyclerView home_task_ry;
    @BindView(R.id.home_car_jc_ry)
    RecyclerView home_car_jc_ry;
    @BindView(R.id.home_car_tj_ry)
    RecyclerView home_car_tj_ry;
    @BindView(R.id.home_ad_iv)
    ImageView home_ad_iv;


    /**
     * Parallel lists for the top menu: index i of title, icon and iconSelect describes one entry.
     * onGetHomeSuccess replaces all three together, and gvTopFive passes them to the adapters and
     * reads title in its click handler, so they must stay the same length.
     */
    private List<String> title = new ArrayList<>();
    private List<Integer> icon = new ArrayList<>();
    private List<Integer> iconSelect = new ArrayList<>();

    private HomeGvAdapter homeGvAdapter;
    private HomeMidGvAdapter homeMidGvAdapter;
    private HomeJbGvAdapter homeJbGvAdapter;
    private HomeCarGvAdapter homeCarGvAdapter;
    private SPreferencesUtil sPreferencesUtil;

    private RecyclerView car_district_ry;
    /**
     * Each dialog is built only when its field is null or not showing, so a request that answers
     * while the dialog is open does not stack a second copy on screen.
     */
    private ApplicationDialog mEvaluateDialog, mAddressDialog, mBrandDialog, mSeriesDialog, mModelDialog;
    private View carBrand, typeView;
    /**
     * location is a "longitude,latitude" string read from preferences; templateCode holds the home
     * answer's template code, read by the home_jh_ed click.
     */
    private String location, now, templateCode = "";
    private CarHotBean carHotBean;
    private CustomDatePicker customDatePicker;
    private CarHotCityBean carHotCityBean;
    private CarProvinceBean carProvinceBean;
    private MyDrawerLayout drawer_layout;
    private HomePresenter presenter;
    private CarNeaByAdapter carNeaByAdapter;
    private TextView evaluate_price_address_tv, evaluate_price_month_tv
            , evaluate_price_brand_tv, evaluate_price_miles_tv, home_gjmc_car_name, home_gjmc_address;
    /** The saved evaluation; empty, as for a member with none, until evaluateInfo answers. */
    private EvaluateBean.DataBean dataBean = new EvaluateBean.DataBean();
    /**
     * Zero means nothing has been picked. Picker clicks and setCarText write them, the card's
     * confirm click copies the saved evaluation's ids in only while they are still zero, and the
     * quote dialog sends them as thirdDetailId and thirdCityId.
     */
    private int thirdCityId, thirdDetailId;
    private String silometers, licensingDate, memberName;
    private HomeNewsAdapter homeNewsAdapter;
    /**
     * pageNum and pageSize stay 1 and 3 in this class. carHotType names the screen that started a
     * picker: -1 for the silent preload in initView, 0 for the home card, 1 for the quote dialog,
     * 3 for the city label.
     */
    private int pageNum = 1, pageSize = 3, carHotType = -1;
    /**
     * The last non-null product from onGetSmallSuccess; null until the first answer, and the tab
     * panels check for that before reading it.
     */
    private SmallRouteBean.DataBean recordsBean;
    private HomeTaskAdapter homeTaskAdapter;
    private NewWashCarBean.DataBean newDataBean;
    private NewWashCarAdapter newWashCarAdapter;
    private EditText edTxt, edTxtTop;
    private RadioButton tBtnManTop, tBtnWomenTop;

    /**
     * jsPos is the last title passed to fiveView, which tells onGetSmallSuccess which panel's
     * views to fill; gjDialog is the "fl_ad" argument; washCarUrl comes from the home answer and
     * serves both the wash and the baoyang entries.
     */
    private String jsPos, gjDialog = "", washCarUrl;
    /**
     * Kept as a field, so the agreement tick survives closing and rebuilding the quote dialog
     * within this fragment; it starts false and only the evaluate_price_xy click flips it.
     */
    private boolean isAgree;
    private TextView home_jsjk_name, home_jsjk_money, home_jsjk_rate
            , home_czd_two_money, home_czd_two_name;
    private ImageView home_jsjk_icon;

    private List<Banner.DataBean> mlist = new ArrayList<>();
    /**
     * isCheckMan defaults to male until onEvaluateInfoSuccess reads a saved sex. mShouldScroll is
     * shared by the brand and model lists' scroll listeners and is set only by
     * smoothMoveToPosition's third case.
     */
    private boolean isCheckMan = true, mShouldScroll;
    /**
     * Target adapter position a list should snap to once its pending long scroll goes idle; read
     * together with mShouldScroll.
     */
    private int mToPosition;
    @BindView(R.id.home_station_view)
    View home_station_view;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching because the fragment machinery adds the returned view to
        // container itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        return view;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so event() receives messages for the fragment's
        // whole lifetime.
        EventBus.getDefault().register(this);
        sPreferencesUtil = SPreferencesUtil.getInstance();
        // headOne reads the stored car name and address through sPreferencesUtil, so the line
        // above must run first.
        headOne();
        location = SPreferencesUtil.getInstance().getLocation();
        // The listeners headOne installs reach presenter only when tapped, so creating it after
        // headOne is enough.
        presenter = new HomePresenterImpl(this);
        home_car_news_ry.setLayoutManager(new LinearLayoutManager(getContext()));
        home_car_news_ry.setAdapter(homeNewsAdapter = new HomeNewsAdapter());
        // A pull re-requests every section plus the saved evaluation and the nearby stores;
        // hiddenDialog stops the spinner.
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                newsList();
                carNearby();
                presenter.userData();
                presenter.evaluateInfo();
                presenter.getHomePageData();
                smallOne();
                taskRy();
                homeAdFc();
            }
        });

        // First load. Neither the nearby stores nor the saved evaluation are requested here.
        // hotCityList(-1) preloads city data without opening a dialog, because
        // onCarProvinceSuccess shows the picker only for carHotType >= 0, and that cached
        // carProvinceBean is what the home_city_line click needs.
        presenter.getHomePageData();
        taskRy();
        newsList();
        presenter.userData();
        smallOne();
        hotCityList(-1);
        homeAdFc();

    }

    @Override
    public void onResume() {
        super.onResume();
        // The argument is read on every resume and is not cleared here, so each resume with "高价卖车"
        // opens the quote dialog again.
        if (isAdded()) {
            gjDialog = getArguments().getString("fl_ad");
            if (gjDialog.equals("高价卖车")) {
                buildEvPriceDialog(getContext());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view repeats the same requests as a pull-to-refresh.
        if (!hidden) {
            presenter.evaluateInfo();
            newsList();
            carNearby();
            presenter.userData();
            presenter.evaluateInfo();
            presenter.getHomePageData();
            smallOne();
            taskRy();
            homeAdFc();
        }
    }

    /**
     * Asks for two nearby-store lists that differ only in serviceCode; onGetNewWashCar routes the
     * answers by that code.
     */
    private void carNearby() {
        // Any stored location that is empty or shorter than 10 characters is replaced with the
        // fixed pair below.
        if (TextUtils.isEmpty(location)
                || location.length() < 10) {
            location = "120.015371,30.274166";
        }
        Map<String, String> washMap = new HashMap<>();
        washMap.put("priority", "dis");
        washMap.put("serviceCode", "5264");
        washMap.put("cityName", sPreferencesUtil.getCity());
        // Text before the first comma is the longitude, the rest the latitude:
        // "120.015371,30.274166" gives cusLongitude "120.015371" and cusLatitude "30.274166".
        washMap.put("cusLongitude", location.substring(0, location.indexOf(",")) + "");
        washMap.put("cusLatitude", location.substring(location.indexOf(",") + 1, location.length()) + "");
        washMap.put("pageNum", "1");
        washMap.put("pageSize", "10");
        presenter.getNewWashCar(washMap);
        Map<String, String> maintainMap = new HashMap<>();
        maintainMap.put("priority", "dis");
        maintainMap.put("serviceCode", "82");
        maintainMap.put("cityName", sPreferencesUtil.getCity());
        maintainMap.put("cusLongitude", location.substring(0, location.indexOf(",")) + "");
        maintainMap.put("cusLatitude", location.substring(location.indexOf(",") + 1, location.length()) + "");
        maintainMap.put("pageNum", "1");
        maintainMap.put("pageSize", "10");
        presenter.getNewWashCar(maintainMap);
    }

    /**
     * Asks for at most one banner for the index page's floatWindow slot; onGetBannerSuccess shows
     * the first item it receives in home_ad_iv.
     */
    private void homeAdFc() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", "index");
        map.put("pos", "floatWindow");
        map.put("isLimit", true);
        map.put("limitNum", 1);
        presenter.banner(map);
    }

    /**
     * Always page 1 of 3 items, as pageNum and pageSize never change in this class;
     * onGetNewsListSuccess also caps the shown list at 3.
     */
    private void newsList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        presenter.getNewsList(map);
    }

    private void smallOne() {
        presenter.smallTopRoute();
    }

    /**
     * Wires the sell-car card, whose views are looked up by hand rather than bound. Its two texts
     * start from the stored car name and address and are overwritten by onEvaluateInfoSuccess and
     * by picker results.
     */
    private void headOne() {
        ImageView home_gjmc_confirm = view.findViewById(R.id.home_gjmc_confirm);
        LinearLayout home_gjmc_car_brand = view.findViewById(R.id.home_gjmc_car_brand);
        LinearLayout home_gjmc_car_address = view.findViewById(R.id.home_gjmc_car_address);
        home_gjmc_car_name = view.findViewById(R.id.home_gjmc_car_name);
        home_gjmc_address = view.findViewById(R.id.home_gjmc_address);
        home_gjmc_car_name.setText(sPreferencesUtil.getCarName());
        home_gjmc_address.setText(sPreferencesUtil.getCarAddress());
        home_gjmc_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are copied from the saved evaluation only while still zero, so a model
                // or city the user has just picked takes precedence over the saved one.
                if (dataBean != null) {
                    if (!TextUtils.isEmpty(dataBean.getThirdDetailId())) {
                        if (thirdDetailId == 0) {
                            thirdDetailId = Integer.parseInt(dataBean.getThirdDetailId());
                        }
                    }
                    if (!TextUtils.isEmpty(dataBean.getThirdCityId())) {
                        if (thirdCityId == 0) {
                            thirdCityId = Integer.parseInt(dataBean.getThirdCityId());
                        }
                    }
                    // Quote straight away only when the card still shows the saved model and city
                    // and a member name is saved. Example: saved detail name "A" and card text
                    // "A", same city, name present: evaluatePrice is sent with the saved values.
                    // After setCarText writes "B" the names differ and the dialog opens instead.
                    if (!TextUtils.isEmpty(dataBean.getDetailName())
                            && dataBean.getDetailName().equals(home_gjmc_car_name.getText().toString())
                            && dataBean.getCityName().equals(home_gjmc_address.getText().toString())
                            && !TextUtils.isEmpty(dataBean.getMemberName())) {
                        AliLogUtil.setLog(getContext(), "点击免费获取报价", "tab1-首页", "高价卖车", "");
                        Map<String, String> map = new HashMap<>();
                        map.put("id", dataBean.getId());
                        map.put("thirdDetailId", dataBean.getThirdDetailId());
                        map.put("thirdCityId", dataBean.getThirdCityId());
                        map.put("regMonth", dataBean.getLicensingDate());
                        map.put("miles", dataBean.getKilometers());
                        map.put("sex", dataBean.getSex());
                        map.put("memberName", dataBean.getMemberName());
                        presenter.evaluatePrice(map);
                    } else {
                        buildEvPriceDialog(getContext());
                    }
                }
            }
        });
        home_gjmc_car_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliLogUtil.setLog(getContext(), "点击品牌车型", "tab1-首页", "高价卖车", "");
                // 0 marks the home card as the target, so setCarText later writes only
                // home_gjmc_car_name.
                carHotList(0);
            }
        });
        home_gjmc_car_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliLogUtil.setLog(getContext(), "点击车辆所在地", "tab1-首页", "高价卖车", "");
                // 0 routes the chosen city to home_gjmc_address only.
                hotCityList(0);
            }
        });
    }

    /**
     * Replaces home_frame's content with the panel for one top-menu title. gvTopFive calls it only
     * with "车主贷", "乐车卡" or "极速借款", so each call reaches a case and sets typeView before it is
     * added.
     */
    private void fiveView(String title) {
        // Clears the previous panel so only one is ever in the frame.
        home_frame.removeAllViews();
        switch (title) {
            case "车主贷":
                typeView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_czd, null, false);
                RelativeLayout home_czd_confirm = typeView.findViewById(R.id.home_czd_confirm);
                RelativeLayout home_czd_one_re = typeView.findViewById(R.id.home_czd_one_re);
                RelativeLayout home_czd_two_re = typeView.findViewById(R.id.home_czd_two_re);
                home_czd_two_money = typeView.findViewById(R.id.home_czd_two_money);
                home_czd_two_name = typeView.findViewById(R.id.home_czd_two_name);
                ImageView home_czd_two_confirm = typeView.findViewById(R.id.home_czd_two_confirm);

                // This branch reads recordsBean, which only onGetSmallSuccess fills; built before the
                // product request returns, the panel is filled there.
                if (sPreferencesUtil.isJhCzd()) {
                    home_czd_one_re.setVisibility(View.GONE);
                    home_czd_two_re.setVisibility(View.VISIBLE);
                    if (recordsBean != null) {
                        home_czd_two_money.setText(recordsBean.getMaxLoanAmount());
                        home_czd_two_name.setText(recordsBean.getProductName());
                    }
                    home_czd_two_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The product is requested again before acting. This click still uses
                            // the recordsBean already held (none yet: the tap does nothing); the
                            // refresh is for later use.
                            smallOne();
                            if (recordsBean == null) {
                                return;
                            }
                            // A "vip" product needs an open card: without one the member is sent
                            // to HappyCarPayActivity, otherwise the product id is sent to
                            // toProduct and onGetToProductSuccess shows its page.
                            if (recordsBean.getIsVip().equals("vip")
                                    && !SPreferencesUtil.getInstance().isOpenLck()) {
                                startActivity(HappyCarPayActivity.class);
                            } else {
                                AliLogUtil.setLog(getContext(), "点击立即申请按钮", "tab1-首页", "车主贷", "");
                                Map<String, String> map = new HashMap<>();
                                map.put("productId", recordsBean.getId() + "");
                                presenter.toProduct(map, "车主贷");
                            }

                        }
                    });
                } else {
                    home_czd_one_re.setVisibility(View.VISIBLE);
                    home_czd_two_re.setVisibility(View.GONE);
                }
                // The activation button always opens JhedActivity, whichever block isJhCzd made
                // visible.
                home_czd_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AliLogUtil.setLog(getContext(), "点击激活额度按钮", "tab1-首页", "车主贷", "");
                        startActivity(JhedActivity.class);
                    }
                });
                break;
            case "乐车卡":
                typeView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_lck, null, false);
                ImageView home_lck_open = typeView.findViewById(R.id.home_lck_open);
                home_lck_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a card already open, other screens are told through the
                        // "event_show_happy_card" message; without one, the purchase screen opens.
                        if (sPreferencesUtil.isOpenLck()) {
                            EventBus.getDefault().post("event_show_happy_card");
                        } else {
                            startActivity(HappyCarPayActivity.class);
                            AliLogUtil.setLog(getContext(), "点击立即办卡", "tab3-乐车卡", "立即办卡", "");
                        }
                    }
                });
                break;
            case "极速借款":
                typeView = LayoutInflater.from(getContext()).inflate(R.layout.view_home_jsjk, null, false);
                home_jsjk_icon = typeView.findViewById(R.id.home_jsjk_icon);
                home_jsjk_name = typeView.findViewById(R.id.home_jsjk_name);
                home_jsjk_money = typeView.findViewById(R.id.home_jsjk_money);
                home_jsjk_rate = typeView.findViewById(R.id.home_jsjk_rate);
                TextView home_jsjk_more = typeView.findViewById(R.id.home_jsjk_more);
                ImageView home_jsjk_confirm = typeView.findViewById(R.id.home_jsjk_confirm);

                // Filled from a product already held; if none has arrived yet, onGetSmallSuccess
                // fills the panel because jsPos is set to this title. The range reads min "-" max,
                // so 1000 and 50000 show as "1000-50000", and the rate gets a "%" suffix.
                if (recordsBean != null) {
                    Glide.with(getContext()).load(recordsBean.getImage()).into(home_jsjk_icon);
                    home_jsjk_name.setText(recordsBean.getProductName());
                    home_jsjk_money.setText(recordsBean.getMinLoanAmount() + "-" + recordsBean.getMaxLoanAmount());
                    home_jsjk_rate.setText(recordsBean.getRate() + "%");
                }
                home_jsjk_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        smallOne();
                        if (recordsBean != null) {
                            // Same vip rule as the "车主贷" panel, but a missing card opens
                            // happyCarPayDialog instead of starting the purchase screen.
                            if (recordsBean.getIsVip().equals("vip")
                                    && !SPreferencesUtil.getInstance().isOpenLck()) {
                                CommonTipDialog.happyCarPayDialog(getContext());
                            } else {
                                Map<String, String> map = new HashMap<>();
                                map.put("productId", recordsBean.getId() + "");
                                presenter.toProduct(map, "极速借款");
                            }
                        }
                    }
                });
                home_jsjk_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the product list with the "smallczd" extra and records in
                        // preferences that the list was shown.
                        Intent intent = new Intent(getContext(), CarZhuDaiActivity.class);
                        intent.putExtra("smallczd", "smallczd");
                        startActivity(intent);
                        sPreferencesUtil.setSmallList(true);
                    }
                });
                break;
        }
        home_frame.addView(typeView);
    }

    /**
     * Records the target screen before the request; onCarHotSuccess then asks for the full brand
     * list, and onCarBrandSuccess opens the brand dialog.
     */
    public void carHotList(int carHotType) {
        this.carHotType = carHotType;
        presenter.carHotList();
    }

    /**
     * Same pattern for cities: onCarHotCitySuccess asks for provinces, and onCarProvinceSuccess
     * opens the address dialog only when carHotType is 0 or more.
     */
    public void hotCityList(int carHotType) {
        this.carHotType = carHotType;
        presenter.hotCityList();
    }

    private void gvFive(List<HomeBean.DataBean.BannerListCarServiceBean> data) {
        // One column per item keeps every entry on a single row: five items give five columns.
        home_car_gv.setNumColumns(data.size());
        homeCarGvAdapter = new HomeCarGvAdapter(getContext());
        home_car_gv.setAdapter(homeCarGvAdapter);
        homeCarGvAdapter.setData(data);
        // The listener captures this call's data list, so clicks always match the items the
        // adapter was given.
        home_car_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BannerClickUtil.setClick(getContext(), 0, data.get(position).getJumpType(),
                        data.get(position).getJumpUrl(), data.get(position).getTitle());
                AliLogUtil.setLog(getContext(), "点击广告位", "tab1-首页", "中部5大金刚", data.get(position).getTitle());
            }
        });
    }

    private void gvMidFourGv(List<HomeBean.DataBean.BannerListScoreBean> data) {
        home_min_gv.setNumColumns(data.size());
        homeMidGvAdapter = new HomeMidGvAdapter(getContext());
        home_min_gv.setAdapter(homeMidGvAdapter);
        homeMidGvAdapter.setData(data);
        home_min_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BannerClickUtil.setClick(getContext(), 0, data.get(position).getJumpType(),
                        data.get(position).getJumpUrl(), data.get(position).getTitle());
                AliLogUtil.setLog(getContext(), "点击广告位", "tab1-首页", "车主福利购", data.get(position).getTitle());
            }
        });
    }

    /**
     * Builds the top menu row and the indicator row beneath it with the same column count, so both
     * adapters index the same entries.
     */
    private void gvTopFive() {
        home_jb_gv.setNumColumns(title.size());
        homeJbGvAdapter = new HomeJbGvAdapter(getContext(), title.size());
        home_jb_gv.setAdapter(homeJbGvAdapter);

        home_top_gv.setNumColumns(title.size());
        homeGvAdapter = new HomeGvAdapter(getContext());
        home_top_gv.setAdapter(homeGvAdapter);
        homeGvAdapter.setData(title, icon, iconSelect);
        home_top_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "高价卖车" shows the card, "车主红包" only opens SignInActivity, and every other title
                // inflates its panel through fiveView. jsPos is set only in that last branch, so
                // it keeps the last panel title while the card is showing.
                if (title.get(position).equals("高价卖车")) {
                    home_gjmc.setVisibility(View.VISIBLE);
                    home_frame.setVisibility(View.GONE);
                } else if (title.get(position).equals("车主红包")) {
                    startActivity(SignInActivity.class);
                } else {
                    jsPos = title.get(position);
                    fiveView(title.get(position));
                    home_gjmc.setVisibility(View.GONE);
                    home_frame.setVisibility(View.VISIBLE);
                }
                // Both rows' highlight moves together, except for "车主红包": it leaves the current
                // tab selected because it opens another screen.
                if (!title.get(position).equals("车主红包")) {
                    homeGvAdapter.setCurrentPosition(position);
                    homeJbGvAdapter.setCurrentPosition(position);
                }
                AliLogUtil.setLog(getContext(), "点击广告位", "tab1-首页", "顶部5大金刚", title.get(position));
            }
        });
    }

    private void bannerHappyCarCard(List<HomeBean.DataBean.BannerListHappyCarCardBean> data) {
        // No items hide the banner; otherwise the images and the clicks both read from the data
        // list captured here by position.
        if (data == null || data.size() <= 0) {
            mXBanner.setVisibility(View.GONE);
        } else {
            mXBanner.setVisibility(View.VISIBLE);
            mXBanner.setBannerData(data);
            mXBanner.setPageTransformer(Transformer.Default);
            mXBanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView imageView = (ImageView) view;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(getContext()).load(data.get(position).getImgUrl()).into(imageView);
                }
            });
            mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    BannerClickUtil.setClick(getContext(), 0, data.get(position).getJumpType(),
                            data.get(position).getJumpUrl(), data.get(position).getTitle());
                    AliLogUtil.setLog(getContext(), "点击广告位", "tab1-首页", "中部金刚轮播banner",
                            data.get(position).getTitle());
                }
            });
        }
    }

    /**
     * Same rules as bannerHappyCarCard, for the welfare banner.
     */
    private void bannerWelfareBuy(List<HomeBean.DataBean.BannerListWelfareBuyBean> data) {
        if (data == null || data.size() <= 0) {
            mXBannerWelf.setVisibility(View.GONE);
        } else {
            mXBannerWelf.setVisibility(View.VISIBLE);
            mXBannerWelf.setBannerData(data);
            mXBannerWelf.setPageTransformer(Transformer.Default);
            mXBannerWelf.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    ImageView imageView = (ImageView) view;
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    Glide.with(getContext()).load(data.get(position).getImgUrl()).into(imageView);
                }
            });
            mXBannerWelf.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    BannerClickUtil.setClick(getContext(), 0, data.get(position).getJumpType(),
                            data.get(position).getJumpUrl(), data.get(position).getTitle());
                    AliLogUtil.setLog(getContext(), "点击广告位", "tab1-首页", "车主福利购", data.get(position).getTitle());
                }
            });
        }
    }

    private void taskRy() {
        presenter.getUnFinishedTask();
    }

    /**
     * A null answer is ignored and keeps the previous product. Each product's max amount is saved
     * to preferences, then the panel named by jsPos is refilled from typeView, the last panel
     * fiveView inflated.
     */
    public void onGetSmallSuccess(SmallRouteBean.DataBean smallBean) {
        if (smallBean != null) {
            recordsBean = smallBean;
            sPreferencesUtil.setMaxMoney(recordsBean.getMaxLoanAmount());
            if ("极速借款".equals(jsPos)) {
                // The views are looked up again from typeView so the latest inflated panel is
                // written.
                home_jsjk_icon = typeView.findViewById(R.id.home_jsjk_icon);
                home_jsjk_name = typeView.findViewById(R.id.home_jsjk_name);
                home_jsjk_money = typeView.findViewById(R.id.home_jsjk_money);
                home_jsjk_rate = typeView.findViewById(R.id.home_jsjk_rate);

                if (recordsBean != null) {
                    Glide.with(getContext()).load(recordsBean.getImage()).into(home_jsjk_icon);
                    home_jsjk_name.setText(recordsBean.getProductName());
                    home_jsjk_money.setText(recordsBean.getMinLoanAmount() + "-" + recordsBean.getMaxLoanAmount());
                    home_jsjk_rate.setText(recordsBean.getRate() + "%");
                }
            } else if ("车主贷".equals(jsPos)) {
                // The "车主贷" fields were set when that panel was inflated; they are written even
                // when the panel shows its other block.
                home_czd_two_money.setText(recordsBean.getMaxLoanAmount());
                home_czd_two_name.setText(recordsBean.getProductName());
            }
        }
    }

    @OnClick({R.id.img_home_message, R.id.home_jh_ed, R.id.home_more_news, R.id.home_city_line
            , R.id.ll_home_to_wash_car, R.id.ll_home_to_baoyang_car, R.id.home_ad_iv
            , R.id.rl_task_center})
    public void onClick(View view) {
        switch (view.getId()) {
            // Reads the first stored banner; home_ad_iv is made visible only after
            // onGetBannerSuccess has filled mlist.
            case R.id.home_ad_iv:
                BannerClickUtil.setClick(getContext(), 0, mlist.get(0).getJumpType(),
                        mlist.get(0).getJumpUrl(), mlist.get(0).getTitle());
                break;
            case R.id.img_home_message:
                startActivity(new Intent(getContext(), JXInitActivity.class));
                break;
            case R.id.home_jh_ed:
                // templateCode comes from the last home load (empty before one). Only "normal",
                // "happyCarCard" and "carOwnerLoan" start a screen; the click is logged for any value.
                switch (templateCode) {
                    case "normal":
                        startActivity(SignInActivity.class);
                        break;
                    case "happyCarCard":
                        startActivity(HappyCarPayActivity.class);
                        break;
                    case "carOwnerLoan":
                        startActivity(AgreeXyActivity.class);
                        break;
                }
                AliLogUtil.setLog(getContext(), "点击按钮", "tab1-首页", home_jh_ed.getText().toString(), home_jh_ed.getText().toString());
                break;
            case R.id.home_more_news:
                startActivity(MoreNewsActivity.class);
                AliLogUtil.setLog(getContext(), "点击更多", "tab1-首页", "首页-车主趣闻", "");
                break;
            // Uses the provinces cached by the preload in initView; 3 routes the chosen city to
            // home_city_tv and CarApp.address. Before that data arrives only an error message is
            // shown.
            case R.id.home_city_line:
                if (carProvinceBean != null) {
                    carHotType = 3;
                    carAddressDialog(getContext(), carHotCityBean, carProvinceBean);
                } else {
                    showError("获取地址失败！");
                }
                break;
            // Both entries open the same H5 page taken from the last home answer.
            case R.id.ll_home_to_wash_car:
                BannerClickUtil.setClick(getContext(), 0, "h5", washCarUrl, "洗车保养");
                break;
            case R.id.ll_home_to_baoyang_car:
                BannerClickUtil.setClick(getContext(), 0, "h5", washCarUrl, "洗车保养");
                break;
            case R.id.rl_task_center:
                startActivity(TaskCenterActivity.class);
                break;
        }
    }

    /**
     * Rebuilds the whole menu area from one home answer. The three lists are replaced rather than
     * cleared, then filled in a fixed order: highPriceSellCar, carOwnerLoan, happyCarCard,
     * speedLoan, carOwnerRedPacket, whatever order the server lists them in.
     */
    public void onGetHomeSuccess(HomeBean.DataBean dataBean) {
        title = new ArrayList<>();
        icon = new ArrayList<>();
        iconSelect = new ArrayList<>();
        // The field keeps the answer's own code for the home_jh_ed click; the value stored in
        // preferences below is derived from the menu size instead.
        templateCode = dataBean.getTemplateCode();
        washCarUrl = dataBean.getCarWashH5Url();
        sPreferencesUtil.setShowCarOwner(dataBean.isShowCarOwner());
        sPreferencesUtil.setWashCarH5Url(dataBean.getCarWashH5Url());
        sPreferencesUtil.setViolationCarH5Url(dataBean.getViolationQueryH5Url());
        HomeBean.DataBean.NoticeVOBean noticeVOBean = dataBean.getNoticeVO();
        List<HomeBean.DataBean.BannerListCarServiceBean> carServiceBeanList = dataBean.getBannerListCarService();
        List<HomeBean.DataBean.BannerListScoreBean> scoreBeanList = dataBean.getBannerListScore();
        List<String> list = dataBean.getTopMenuCodeList();

        home_jh_name.setText(noticeVOBean.getNoticeTitle());
        home_jh_content.setText(noticeVOBean.getNoticeContent());
        home_jh_ed.setText(noticeVOBean.getNoticeBtnText());

        if (list.contains("highPriceSellCar")) {
            title.add("高价卖车");
            icon.add(R.mipmap.home_gjmc_icon);
            iconSelect.add(R.mipmap.home_gjmc_icon_true);
        }
        if (list.contains("carOwnerLoan")) {
            title.add("车主贷");
            icon.add(R.mipmap.home_czd_icon);
            iconSelect.add(R.mipmap.home_czd_icon_true);
        }
        if (list.contains("happyCarCard")) {
            title.add("乐车卡");
            icon.add(R.mipmap.home_lck_icon);
            iconSelect.add(R.mipmap.home_lck_icon_true);
        }
        if (list.contains("speedLoan")) {
            title.add("极速借款");
            icon.add(R.mipmap.home_jsjk_icon);
            iconSelect.add(R.mipmap.home_jsjk_icon_true);
        }
        if (list.contains("carOwnerRedPacket")) {
            title.add("车主红包");
            icon.add(R.mipmap.home_czhb_icon);
            iconSelect.add(R.mipmap.home_czhb_icon_true);
        }
        // More than three menu entries store "templateCode", three or fewer store "normal": four
        // codes give "templateCode", three give "normal".
        if (title.size() > 3) {
            sPreferencesUtil.setTemplateCode("templateCode");
        } else {
            sPreferencesUtil.setTemplateCode("normal");
        }
        // Tells other screens through EventBus that the home data has arrived.
        EventBus.getDefault().post("event_show_main");
        gvFive(carServiceBeanList);
        gvMidFourGv(scoreBeanList);
        gvTopFive();
        bannerHappyCarCard(dataBean.getBannerListHappyCarCard());
        bannerWelfareBuy(dataBean.getBannerListWelfareBuy());
        // A new answer always resets the area below the menu to the sell-car card; gvTopFive has
        // just built fresh adapters.
        home_gjmc.setVisibility(View.VISIBLE);
        home_frame.setVisibility(View.GONE);
    }

    /**
     * "洗车" answers go to home_car_tj_ry and all others to home_car_jc_ry, the same rows
     * onGetNewWashCar fills, so whichever answer arrives last decides what a row shows.
     */
    public void onGetCarNearBySuccess(String keywords, CarNearByBean carNearByBean) {
        if (keywords.equals("洗车")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            home_car_tj_ry.setLayoutManager(linearLayoutManager);
            carNeaByAdapter = new CarNeaByAdapter(carNearByBean.getData());
            home_car_tj_ry.setAdapter(carNeaByAdapter);
        } else {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            home_car_jc_ry.setLayoutManager(linearLayoutManager);
            carNeaByAdapter = new CarNeaByAdapter(carNearByBean.getData());
            home_car_jc_ry.setAdapter(carNeaByAdapter);
        }

        carNeaByAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            }
        });
    }

    public void onGetNewsListSuccess(NewsBean.DataBean dataBean) {
        // A null answer shows home_car_news_line in place of the news card and leaves the adapter
        // untouched.
        if (dataBean != null) {
            home_car_news_line.setVisibility(View.GONE);
            home_car_news_shadow.setVisibility(View.VISIBLE);
        } else {
            home_car_news_line.setVisibility(View.VISIBLE);
            home_car_news_shadow.setVisibility(View.GONE);
            return;
        }
        List<NewsBean.DataBean.ListBean> list = new ArrayList<>();
        // Shows at most three items: five give the first three, two give both.
        if (dataBean.getList().size() > 3) {
            for (int i = 0; i < 3; i++) {
                list.add(dataBean.getList().get(i));
            }
        } else {
            for (int i = 0; i < dataBean.getList().size(); i++) {
                list.add(dataBean.getList().get(i));
            }
        }
        homeNewsAdapter.setNewInstance(list);
        // The click reads the adapter's current item, so it opens the title and H5 page of the row
        // that was tapped.
        homeNewsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WebViewActivity.goIntent(getContext(), homeNewsAdapter.getItem(position).getTitle(),
                        homeNewsAdapter.getItem(position).getDetailH5Url(), false);
            }
        });
    }

    public void onCarBrandSuccess(CarBrandBean carBrandBean) {
        // carHotBean was stored by onCarHotSuccess, which runs first in this chain and supplies
        // the grid of hot brands at the top of the dialog.
        carBrandDialog(getContext(), carHotBean, carBrandBean);
    }

    public void onCarHotSuccess(CarHotBean carHotBean) {
        this.carHotBean = carHotBean;
        presenter.carBrandList();
    }

    public void onCarHotCitySuccess(CarHotCityBean carHotCityBean) {
        // Kept for every later address dialog, including the one opened from home_city_line.
        this.carHotCityBean = carHotCityBean;
        presenter.carProvince();
    }

    public void onCarProvinceSuccess(CarProvinceBean carProvinceBean) {
        this.carProvinceBean = carProvinceBean;
        // The silent preload uses -1, so on first load provinces are cached without a dialog
        // opening.
        if (carHotType >= 0) {
            carAddressDialog(getContext(), carHotCityBean, carProvinceBean);
        }
    }

    /**
     * Fills the drawer of the open address dialog: car_district_ry and drawer_layout are the views
     * carAddressDialog last inflated, so that dialog must have been built first. The pick goes
     * where carHotType says, as in the hot-city grid, and closes the whole dialog.
     */
    public void onCarCitySuccess(List<CarCityBean.DataBean> carCityBean) {
        CarDistrictAdapter carDistrictAdapter = new CarDistrictAdapter(carCityBean);
        car_district_ry.setLayoutManager(new LinearLayoutManager(getContext()));
        car_district_ry.setAdapter(carDistrictAdapter);
        drawer_layout.openDrawer(Gravity.RIGHT);
        carDistrictAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                thirdCityId = carCityBean.get(position).getThirdCityId();
                if (carHotType == 0) {
                    home_gjmc_address.setText(carCityBean.get(position).getCityName());
                } else if (carHotType == 3) {
                    home_city_tv.setText(carCityBean.get(position).getCityName());
                    CarApp.address = home_city_tv.getText().toString();
                } else {
                    evaluate_price_address_tv.setText(carCityBean.get(position).getCityName());
                    home_gjmc_address.setText(carCityBean.get(position).getCityName());
                }
                mAddressDialog.dismiss();
            }
        });
    }

    /**
     * Tells other screens through "event_refresh_my_car" that the quote changed, then shows the
     * quote in GetQuoteDialog.
     */
    public void onEvaluatePriceSuccess(EvaluatePriceBean evaluatePriceBean) {
        evaluatePriceBean.getData().getCarName();
        EventBus.getDefault().post("event_refresh_my_car");
        GetQuoteDialog.buildBjSucDialog(evaluatePriceBean.getData(), getContext());
    }

    public void onGetCarSeriesSuccess(List<CarSeriesBean.DataBean> dataBeans) {
        // An empty series list opens nothing; carSeriesDialog reads the first item's brand name,
        // so it must not get an empty list.
        if (dataBeans != null && dataBeans.size() > 0)
            carSeriesDialog(getContext(), dataBeans);
    }

    public void onGetCarModelSuccess(List<CarModelBean.DataBean> dataBeans) {
        carModelDialog(getContext(), dataBeans);
    }

    /**
     * Takes the chosen model. With carHotType 0 only the card text changes; otherwise the quote
     * dialog's brand field is updated too. It then closes whichever of the brand, series and model
     * dialogs are showing, so the whole picker stack goes away at once.
     */
    public void setCarText(int modelId, String modelName) {
        thirdDetailId = modelId;
        if (carHotType == 0) {
            home_gjmc_car_name.setText(modelName);
        } else {
            evaluate_price_brand_tv.setText(modelName);
            home_gjmc_car_name.setText(modelName);
        }
        if (mBrandDialog != null && mBrandDialog.isShowing()) {
            mBrandDialog.dismiss();
        }
        if (mSeriesDialog != null && mSeriesDialog.isShowing()) {
            mSeriesDialog.dismiss();
        }
        if (mModelDialog != null && mModelDialog.isShowing()) {
            mModelDialog.dismiss();
        }

    }

    /**
     * Copies the saved evaluation into the card and into the fields buildEvPriceDialog prefills
     * from. Missing strings become "" or cleared text, a missing sex means male, and any sex other
     * than "male" means female.
     */
    public void onEvaluateInfoSuccess(EvaluateBean.DataBean dataBean) {
        this.dataBean = dataBean;
        if (!TextUtils.isEmpty(dataBean.getDetailName())) {
            home_gjmc_car_name.setText(dataBean.getDetailName());
        } else {
            home_gjmc_car_name.setText(null);
        }
        if (!TextUtils.isEmpty(dataBean.getCityName())) {
            home_gjmc_address.setText(dataBean.getCityName());
        } else {
            home_gjmc_address.setText(null);
        }
        if (!TextUtils.isEmpty(dataBean.getKilometers())) {
            silometers = dataBean.getKilometers();
        } else {
            silometers = "";
        }
        if (!TextUtils.isEmpty(dataBean.getLicensingDate())) {
            licensingDate = dataBean.getLicensingDate();
        } else {
            licensingDate = "";
        }
        if (!TextUtils.isEmpty(dataBean.getMemberName())) {
            memberName = dataBean.getMemberName();
        } else {
            memberName = "";
        }
        if (!TextUtils.isEmpty(dataBean.getSex())) {
            if (dataBean.getSex().equals("male")) {
                isCheckMan = true;
            } else {
                isCheckMan = false;
            }
        } else {
            isCheckMan = true;
        }
    }

    /**
     * Sticky, so the most recent String posted as sticky is also handed over when the fragment
     * registers. "event_refresh_location" reloads the location, the city label and the nearby
     * stores; "event_show_gj" opens the quote dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String msg) {
        switch (msg) {
            case "event_refresh_location":
                location = SPreferencesUtil.getInstance().getLocation();
                home_city_tv.setText(sPreferencesUtil.getCity());
                CarApp.address = home_city_tv.getText().toString();
                carNearby();
                break;
            case "event_show_gj":
                buildEvPriceDialog(getContext());
                break;
        }
    }

    /**
     * Brand picker: a letter index on one side, brand groups on the other, with the hot brands as
     * the list's header. A brand from either source requests its series, and onGetCarSeriesSuccess
     * opens the next dialog.
     */
    private void carBrandDialog(Context context, CarHotBean carHotBean, CarBrandBean carBrandBean) {
        carBrand = null;
        List<String> data = new ArrayList<>();
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_car_brand, null);
        RelativeLayout car_brand_close = dialogView.findViewById(R.id.car_brand_close);
        RecyclerView car_brand_ry = dialogView.findViewById(R.id.car_brand_ry);
        RecyclerView car_letter_ry = dialogView.findViewById(R.id.car_letter_ry);
        if (mBrandDialog == null || !mBrandDialog.isShowing()) {
            mBrandDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(dialogView).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setCancelAble(false).fromBottom(true).show();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        final CarBrandAdapter carBrandAdapter = new CarBrandAdapter(carBrandBean.getData());
        car_brand_ry.setLayoutManager(linearLayoutManager);
        car_brand_ry.setAdapter(carBrandAdapter);
        if (carBrand != null) {
            carBrandAdapter.removeHeaderView(carBrand);
        }
        carBrand = LayoutInflater.from(getContext()).inflate(R.layout.view_car_brand, null, false);
        ClassifyGridView car_brand_gv = carBrand.findViewById(R.id.car_brand_gv);
        car_brand_gv.setNumColumns(5);
        CarBrandGvAdapter carBrandGvAdapter = new CarBrandGvAdapter(context);
        car_brand_gv.setAdapter(carBrandGvAdapter);
        // The hot-brand grid is the header of car_brand_ry, so in that list the header is position
        // 0 and brand group k sits at position k + 1.
        carBrandGvAdapter.setData(carHotBean.getData());
        carBrandAdapter.setonClickListener(new CarBrandAdapter.onClickListener() {
            @Override
            public void onClick(int thirdBrandId, String brandName) {
                Map<String, String> map = new HashMap<>();
                map.put("thirdBrandId", String.valueOf(thirdBrandId));
                presenter.getCarSeries(map);
                AliLogUtil.setLog(getContext(), "点击品牌", "高价卖车-弹窗", "选择品牌", brandName);
            }
        });
        // Second step of smoothMoveToPosition's long-scroll case: once the list stops, it runs
        // again for mToPosition, which is visible now and gets pinned to the top.
        car_brand_ry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(car_brand_ry, mToPosition);
                }
            }
        });
        car_brand_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> map = new HashMap<>();
                map.put("thirdBrandId", String.valueOf(carHotBean.getData().get(position).getThirdBrandId()));
                presenter.getCarSeries(map);
                AliLogUtil.setLog(getContext(), "点击品牌", "高价卖车-弹窗", "选择品牌", carHotBean.getData().get(position).getBrandName());
            }
        });
        car_brand_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBrandDialog.dismiss();
                AliLogUtil.setLog(getContext(), "点击关闭", "高价卖车-弹窗", "选择品牌", "");
            }
        });
        carBrandAdapter.addHeaderView(carBrand);
        car_letter_ry.setLayoutManager(new LinearLayoutManager(context));
        // The index starts with "热" for the header and then lists one letter per group, so letter
        // index i matches list position i: tapping the third letter (i = 2) scrolls to the second
        // group.
        data.add("热");
        for (int i = 0; i < carBrandBean.getData().size(); i++) {
            data.add(carBrandBean.getData().get(i).getGroupLetter());
        }
        CarLetterAdapter carLetterAdapter = new CarLetterAdapter(data);
        car_letter_ry.setAdapter(carLetterAdapter);
        carLetterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A RecyclerView.NO_POSITION (-1) tap becomes position 0, the header.
                if (position != RecyclerView.NO_POSITION) {
                    smoothMoveToPosition(car_brand_ry, position);
                } else {
                    smoothMoveToPosition(car_brand_ry, position + 1);
                }
                carLetterAdapter.setCurrentPosition(position);
            }
        });
    }

    private void carSeriesDialog(Context context, List<CarSeriesBean.DataBean> dataBeans) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_car_series, null);
        TextView car_series_name = dialogView.findViewById(R.id.car_series_name);
        RecyclerView car_series_ry = dialogView.findViewById(R.id.car_series_ry);
        RelativeLayout car_series_close = dialogView.findViewById(R.id.car_series_close);
        // The title comes from the first series; onGetCarSeriesSuccess only calls this with a
        // non-empty list.
        car_series_name.setText(dataBeans.get(0).getBrandName());
        if (mSeriesDialog == null || !mSeriesDialog.isShowing()) {
            mSeriesDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(dialogView).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).fromBottom(true).setCancelAble(false).show();
        }
        car_series_ry.setLayoutManager(new LinearLayoutManager(context));
        CarSeriesAdapter carSeriesAdapter = new CarSeriesAdapter(dataBeans);
        car_series_ry.setAdapter(carSeriesAdapter);
        // Each call inflates a fresh RecyclerView, so this decoration is added once per list.
        car_series_ry.addItemDecoration(new RecyclerViewDecoration.Builder(context).mode(0)
                .color(ContextCompat.getColor(context, R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(27)).lastLineVisible(false).firstLineVisible(false).
                        create());
        carSeriesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                map.put("thirdSeriesId", String.valueOf(dataBeans.get(position).getThirdSeriesId()));
                presenter.getCarModel(map);
                AliLogUtil.setLog(getContext(), "点击车系", "高价卖车-弹窗", "全部车系", dataBeans.get(position).getSeriesName());
            }
        });
        car_series_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSeriesDialog.dismiss();
                AliLogUtil.setLog(getContext(), "点击返回", "高价卖车-弹窗", "全部车系", "");
            }
        });
    }

    /**
     * Model picker: a horizontal year strip over the model list, both built from the same list, so
     * year tab i scrolls to model row i.
     */
    private void carModelDialog(Context context, List<CarModelBean.DataBean> dataBeans) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_car_model, null);
        RecyclerView car_model_year_ry = dialogView.findViewById(R.id.car_model_year_ry);
        RecyclerView car_model_ry = dialogView.findViewById(R.id.car_model_ry);
        RelativeLayout car_model_year_close = dialogView.findViewById(R.id.car_model_year_close);
        if (mModelDialog == null || !mModelDialog.isShowing()) {
            mModelDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(dialogView).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).fromBottom(true).setCancelAble(false).show();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        car_model_year_ry.setLayoutManager(linearLayoutManager);
        CarYearAdapter carYearAdapter = new CarYearAdapter(dataBeans);
        car_model_year_ry.setAdapter(carYearAdapter);

        // The adapter is handed this fragment; setCarText is the public method here that takes a
        // model id and name.
        CarModelAdapter carModelAdapter = new CarModelAdapter(dataBeans, this);
        car_model_ry.setLayoutManager(new LinearLayoutManager(context));
        car_model_ry.setAdapter(carModelAdapter);
        // Same deferred snap as the brand list, sharing mShouldScroll and mToPosition with it.
        car_model_ry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(car_model_ry, mToPosition);
                }
            }
        });
        carYearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // As in the brand index, -1 is moved to position 0.
                if (position != RecyclerView.NO_POSITION) {
                    smoothMoveToPosition(car_model_ry, position);
                } else {
                    smoothMoveToPosition(car_model_ry, position + 1);
                }
                carYearAdapter.setCurrentPosition(position);
            }
        });
        car_model_year_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mModelDialog.dismiss();
                AliLogUtil.setLog(getContext(), "点击返回", "高价卖车-弹窗", "选择车型", "");
            }
        });
    }

    /**
     * City picker: hot cities in a grid and a province list; tapping a province requests its
     * cities, which onCarCitySuccess shows in a drawer opened from the right.
     */
    public void carAddressDialog(Context context, CarHotCityBean carHotCityBean, CarProvinceBean carProvinceBean) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_car_address, null);
        // Kept as fields because onCarCitySuccess fills and opens them later, so they always point
        // at the last built address dialog.
        drawer_layout = dialogView.findViewById(R.id.drawer_layout);
        ClassifyGridView car_address_gv = dialogView.findViewById(R.id.car_address_gv);
        RecyclerView car_address_ry = dialogView.findViewById(R.id.car_address_ry);
        RelativeLayout car_address_close = dialogView.findViewById(R.id.car_address_close);
        RelativeLayout car_district_close = dialogView.findViewById(R.id.car_district_close);
        car_district_ry = dialogView.findViewById(R.id.car_district_ry);

        if (mAddressDialog == null || !mAddressDialog.isShowing()) {
            mAddressDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(dialogView).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dp2px(600))
                    .setCancelAble(false).fromBottom(true).show();
        }
        car_address_gv.setNumColumns(5);
        CarAddressGvAdapter carAddressGvAdapter = new CarAddressGvAdapter(context);
        car_address_gv.setAdapter(carAddressGvAdapter);
        carAddressGvAdapter.setData(carHotCityBean.getData());

        final CarAddressAdapter carAddressAdapter = new CarAddressAdapter(carProvinceBean.getData());
        car_address_ry.setLayoutManager(new LinearLayoutManager(context));
        car_address_ry.setAdapter(carAddressAdapter);

        car_address_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick's third-party city id is stored whatever the target; carHotType 0
                // writes the card, 3 the city label and CarApp.address, and any other value the
                // quote dialog and the card.
                thirdCityId = carHotCityBean.getData().get(position).getThirdCityId();
                if (carHotType == 0) {
                    home_gjmc_address.setText(carHotCityBean.getData().get(position).getCityName());
                } else if (carHotType == 3) {
                    home_city_tv.setText(carHotCityBean.getData().get(position).getCityName());
                    CarApp.address = home_city_tv.getText().toString();
                } else {
                    evaluate_price_address_tv.setText(carHotCityBean.getData().get(position).getCityName());
                    home_gjmc_address.setText(carHotCityBean.getData().get(position).getCityName());
                }
                mAddressDialog.dismiss();
            }
        });
        car_address_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressDialog.dismiss();
            }
        });

        car_district_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only the district drawer; the address dialog stays open.
                drawer_layout.closeDrawer(Gravity.RIGHT);
            }
        });

        carAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                map.put("thirdProvinceId", String.valueOf(carProvinceBean.getData().get(position).getThirdProvinceId()));
                presenter.getCarCity(map);
            }
        });

    }

    /**
     * Quote dialog: prefilled from the card and the saved evaluation, with pickers for model, city
     * and month, a name and sex entry, and an agreement tick, sending evaluatePrice when every
     * check passes. The text fields it binds are fields, read later by the pickers and setCarText.
     */
    private void buildEvPriceDialog(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_evaluate_price, null);
        RelativeLayout car_evaluate_close = dialogView.findViewById(R.id.car_evaluate_close);
        ImageView evaluate_price_confirm = dialogView.findViewById(R.id.evaluate_price_confirm);
        LinearLayout evaluate_price_brand = dialogView.findViewById(R.id.evaluate_price_brand);
        LinearLayout ll_evaluate_price_sex = dialogView.findViewById(R.id.ll_evaluate_price_sex);
        LinearLayout ll_evaluate_price_sex_top = dialogView.findViewById(R.id.ll_evaluate_price_sex_top);

        // isAddCar picks which name-and-sex block is shown; the confirm click validates and sends
        // from the same block.
        if (sPreferencesUtil.isAddCar()) {
            dialogView.findViewById(R.id.ll_evaluate_price_sex_top).setVisibility(View.VISIBLE);
            dialogView.findViewById(R.id.ll_evaluate_price_sex).setVisibility(View.GONE);
        } else {
            dialogView.findViewById(R.id.ll_evaluate_price_sex_top).setVisibility(View.GONE);
            dialogView.findViewById(R.id.ll_evaluate_price_sex).setVisibility(View.VISIBLE);
        }

        edTxt = dialogView.findViewById(R.id.ed_evaluate_price_sex);
        RadioButton tBtnMan = dialogView.findViewById(R.id.rbtn_man);
        RadioButton tBtnWomen = dialogView.findViewById(R.id.rbtn_women);

        edTxtTop = dialogView.findViewById(R.id.ed_evaluate_price_sex_top);
        tBtnManTop = dialogView.findViewById(R.id.rbtn_man_top);
        tBtnWomenTop = dialogView.findViewById(R.id.rbtn_women_top);

        evaluate_price_brand_tv = dialogView.findViewById(R.id.evaluate_price_brand_tv);
        LinearLayout evaluate_price_address = dialogView.findViewById(R.id.evaluate_price_address);
        LinearLayout evaluate_price_xy = dialogView.findViewById(R.id.evaluate_price_xy);
        ImageView evaluate_price_stat = dialogView.findViewById(R.id.evaluate_price_stat);
        TextView xy_month_tv = dialogView.findViewById(R.id.evaluate_price_xy_tv);
        evaluate_price_address_tv = dialogView.findViewById(R.id.evaluate_price_address_tv);
        evaluate_price_miles_tv = dialogView.findViewById(R.id.evaluate_price_miles_tv);
        LinearLayout evaluate_price_month = dialogView.findViewById(R.id.evaluate_price_month);
        evaluate_price_month_tv = dialogView.findViewById(R.id.evaluate_price_month_tv);

        // Model and city are copied from the card text, not from dataBean, so picks made on the
        // card carry over.
        evaluate_price_brand_tv.setText(home_gjmc_car_name.getText().toString());
        evaluate_price_address_tv.setText(home_gjmc_address.getText().toString());
        evaluate_price_miles_tv.setText(silometers);
        evaluate_price_month_tv.setText(licensingDate);

        edTxtTop.setText(memberName);
        edTxt.setText(memberName);

        // The upper block always gets a sex, defaulting to male when none was saved.
        if (isCheckMan) {
            tBtnManTop.setChecked(true);
        } else {
            tBtnWomenTop.setChecked(true);
        }
        // The lower block takes the saved sex; with none saved, the member picks one there.
        if (!TextUtils.isEmpty(dataBean.getSex())) {
            (isCheckMan ? tBtnMan : tBtnWomen).setChecked(true);
        }

        evaluate_price_stat.setBackgroundResource(isAgree ? R.mipmap.cicle_agree : R.mipmap.cicle_unagree);
        if (mEvaluateDialog == null || !mEvaluateDialog.isShowing()) {
            mEvaluateDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(dialogView).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setCancelAble(false).fromBottom(true).show();
        }
        // Creates the date picker and the current-time string the month field needs; it must run
        // before that field can be tapped.
        selectTime();
        xy_month_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the authorization page titled "信息授权书" at the URL stored in preferences.
                WebViewTitleActivity.goIntent(context, "信息授权书", SPreferencesUtil.getInstance().getCarLoanPushH5Url());
            }
        });

        ll_evaluate_price_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row focuses the name field and forces the keyboard open; the upper
                // row below does the same for its own field.
                edTxt.setFocusable(true);
                edTxt.setFocusableInTouchMode(true);
                edTxt.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edTxt, InputMethodManager.SHOW_FORCED);
            }
        });

        ll_evaluate_price_sex_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edTxtTop.setFocusable(true);
                edTxtTop.setFocusableInTouchMode(true);
                edTxtTop.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edTxtTop, InputMethodManager.SHOW_FORCED);
            }
        });

        car_evaluate_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEvaluateDialog.dismiss();
            }
        });

        evaluate_price_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and the first failure shows its message and stops: model,
                // city, miles, month, name, sex, agreement.
                if (thirdDetailId == 0 && home_gjmc_car_name.getText().equals("")) {
                    showError("请选择品牌车型");
                    return;
                }
                if (thirdCityId == 0 && home_gjmc_address.getText().equals("")) {
                    showError("请选择车辆所在地");
                    return;
                }
                if (TextUtils.isEmpty(evaluate_price_miles_tv.getText().toString())) {
                    showError("请选择车辆公里数");
                    return;
                }
                if (TextUtils.isEmpty(evaluate_price_month_tv.getText().toString())) {
                    showError("请选择车辆上牌时间");
                    return;
                }
                if (sPreferencesUtil.isAddCar()) {
                    if (TextUtils.isEmpty(edTxtTop.getText().toString())) {
                        showError("请输入姓名");
                        return;
                    } else {
                        if (!tBtnManTop.isChecked() && !tBtnWomenTop.isChecked()) {
                            showError("请选择性别");
                            return;
                        }
                    }
                } else {
                    if (TextUtils.isEmpty(edTxt.getText().toString())) {
                        showError("请输入姓名");
                        return;
                    } else {
                        if (!tBtnMan.isChecked() && !tBtnWomen.isChecked()) {
                            showError("请选择性别");
                            return;
                        }
                    }
                }
                if (!isAgree) {
                    showError("请同意授权书！");
                    return;
                }
                AliLogUtil.setLog(getContext(), "点击去报价", "高价卖车-弹窗", "去报价", "");
                // id comes from the saved evaluation; the ids come from the fields, whether picked
                // or copied in by the card's confirm click.
                Map<String, String> map = new HashMap<>();
                map.put("id", dataBean.getId());
                map.put("thirdDetailId", String.valueOf(thirdDetailId));
                map.put("thirdCityId", String.valueOf(thirdCityId));
                map.put("regMonth", evaluate_price_month_tv.getText().toString());
                map.put("miles", evaluate_price_miles_tv.getText().toString());
                // The checked radio of the visible block decides sex: man checked sends "male",
                // anything else "female".
                if (sPreferencesUtil.isAddCar()) {
                    if (tBtnManTop.isChecked()) {
                        map.put("sex", "male");
                    } else {
                        map.put("sex", "female");
                    }
                    map.put("memberName", edTxtTop.getText().toString());
                } else {
                    if (tBtnMan.isChecked()) {
                        map.put("sex", "male");
                    } else {
                        map.put("sex", "female");
                    }
                    map.put("memberName", edTxt.getText().toString());
                }
                presenter.evaluatePrice(map);
                // Closed right after sending; onEvaluatePriceSuccess shows the result separately.
                mEvaluateDialog.dismiss();
            }
        });
        evaluate_price_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isAgree = !isAgree;
                evaluate_price_stat.setBackgroundResource(isAgree ? R.mipmap.cicle_agree : R.mipmap.cicle_unagree);
            }
        });
        evaluate_price_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(evaluate_price_brand.getWindowToken(), 0);
                // 1 routes the chosen model to this dialog's brand field and the card.
                carHotList(1);
            }
        });
        evaluate_price_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(evaluate_price_address.getWindowToken(), 0);
                hotCityList(1);
            }
        });
        evaluate_price_month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                evaluate_price_month.setFocusable(true);
                InputMethodManager inputManager = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(evaluate_price_month.getWindowToken(), 0);
                // Opens at the moment taken in selectTime; picks range from the picker's fixed
                // start up to that moment.
                customDatePicker.show(now);
            }
        });
    }

    private void selectTime() {
        // 初始化时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(getContext(), new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns "yyyy-MM-dd HH:mm"; the date part is cut to its first seven
                // characters, "yyyy-MM", which is sent as regMonth.
                evaluate_price_month_tv.setText(time.split(" ")[0].substring(0, 7));
            }
        }, "1990-01-01 00:00", now);
        //不显示时和分
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);
    }

    /**
     * Scrolls a list so that position ends at the top when possible. With rows 4 to 9 on screen:
     * target 2 scrolls straight to it; target 6 scrolls by the top of child 2 to pin it; target 15
     * only brings it into view, and the list's scroll listener finishes the move when scrolling
     * stops.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));

        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见项之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards the child lookup so only an attached child's offset is used.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // Arms the deferred second pass read by the scroll listeners of the brand and model
            // lists.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Saves the profile to preferences. The two status flags drive fiveView's panels and the vip
     * checks: "currentNotActive" and "currentNotOpen" store false, any other non-empty value
     * stores true, and an empty value keeps what was stored before.
     */
    public void onUserInfoSuccess(UserBean.DataBean userBean) {
        sPreferencesUtil.setQrCode(userBean.getQrCode());
        sPreferencesUtil.setWeChat(userBean.getWechat());
        sPreferencesUtil.setUserJf(userBean.getUserScore());
        sPreferencesUtil.setCustomerPhone(userBean.getCustomerServiceContact());
        sPreferencesUtil.setIsHaveEvaluateCar(userBean.getIsHaveEvaluateCar());

        if (!TextUtils.isEmpty(userBean.getIsCurrentActiveCarLoan())) {
            if (userBean.getIsCurrentActiveCarLoan().equals("currentNotActive")) {
                sPreferencesUtil.setJhCzd(false);
            } else {
                sPreferencesUtil.setJhCzd(true);
            }
        }

        if (!TextUtils.isEmpty(userBean.getIsCurrentOpenCarCard())) {
            if (userBean.getIsCurrentOpenCarCard().equals("currentNotOpen")) {
                sPreferencesUtil.setOpenLck(false);
            } else {
                sPreferencesUtil.setOpenLck(true);
            }
        }
    }

    /**
     * Copies the seven task fields into fresh objects and shows them in a new adapter each time.
     */
    public void onUnFinishTaskSuccess(List<HomeTaskBean.Data> list) {
        List<HomeTaskBean.Data> taskList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HomeTaskBean.Data data = new HomeTaskBean.Data();
            data.setTaskName(list.get(i).getTaskName());
            data.setTaskFinishStatus(list.get(i).getTaskFinishStatus());
            data.setTaskLogoUrl(list.get(i).getTaskLogoUrl());
            data.setTaskNote(list.get(i).getTaskNote());
            data.setTaskType(list.get(i).getTaskType());
            data.setTaskGainScore(list.get(i).getTaskGainScore());
            data.setTaskCode(list.get(i).getTaskCode());
            taskList.add(data);
        }
        home_task_ry.setLayoutManager(new LinearLayoutManager(getContext()));
        home_task_ry.setAdapter(homeTaskAdapter = new HomeTaskAdapter(taskList));
        // the divider is added once; repeated refreshes would otherwise stack it
        if (home_task_ry.getItemDecorationCount() == 0) {
            home_task_ry.addItemDecoration(new RecyclerViewDecoration.Builder(getContext()).mode(0)
                    .color(ContextCompat.getColor(getContext(), R.color.line_color))
                    .thickness((int) DisplayUtil.dp2px(1)).lastLineVisible(false).firstLineVisible(false).
                            create());
        }
    }

    public void onGetToProductSuccess(String url, String productId) {
        // Shows the returned product page in a dialog titled "产品详情".
        SmallDialog.buildSignSucDialog(getContext(), "产品详情", url);
    }

    /**
     * "5264" fills home_car_tj_ry and "82" fills home_car_jc_ry, matching the serviceCode values
     * carNearby sends.
     */
    public void onGetNewWashCar(NewWashCarBean.DataBean dataBean, String code) {
        newDataBean = dataBean;
        if (code.equals("5264")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            home_car_tj_ry.setLayoutManager(linearLayoutManager);
            newWashCarAdapter = new NewWashCarAdapter(dataBean.getCarWashStoreList());
            home_car_tj_ry.setAdapter(newWashCarAdapter);
        } else if (code.equals("82")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            home_car_jc_ry.setLayoutManager(linearLayoutManager);
            newWashCarAdapter = new NewWashCarAdapter(dataBean.getCarWashStoreList());
            home_car_jc_ry.setAdapter(newWashCarAdapter);
        }
        // The click reads the tapped item through the adapter argument, so each row opens its own
        // store's detail page even after newWashCarAdapter points at the other row's adapter.
        newWashCarAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                WebViewActivity.goIntent(getContext(), "保养", ((NewWashCarAdapter) adapter).getData().get(position).getDetailUrl());
            }
        });
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }

    }

    public void onGetBannerSuccess(List<Banner.DataBean> list) {
        if (list != null && list.size() > 0) {
            // mlist holds the shown banner; the click handler uses index 0.
            mlist.clear();
            mlist.addAll(list);
            Glide.with(getContext()).load(list.get(0).getImgUrl()).into(home_ad_iv);
            home_ad_iv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE hides the image but keeps its space in the layout.
            home_ad_iv.setVisibility(View.INVISIBLE);
        }
    }
}

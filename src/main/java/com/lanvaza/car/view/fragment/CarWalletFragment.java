/*
 * Builds a car-owner wallet screen from a set of independent server requests. initView creates
 * three presenters bound to this fragment and fires every request. The presenters answer through
 * the public callbacks, which fill views and keep per-slot banner objects plus two loan-state
 * flags in fields. Pull-to-refresh fires the same batch again, and hiddenDialog stops its spinner.
 * Click handlers read the stored banners and flags to pick a jump target or activity. The popup
 * banner is requested only after a car list with at least one car arrives while the static showAd
 * is still positive.
 */
package com.lanvaza.car.view.fragment;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.CarListBean;
import com.lanvaza.car.bean.CarWalletRpBean;
import com.lanvaza.car.bean.CzdStateBean;
import com.lanvaza.car.bean.HomeTaskBean;
import com.lanvaza.car.bean.LargeBean;
import com.lanvaza.car.bean.LargeDetailBean;
import com.lanvaza.car.bean.SignInBean;
import com.lanvaza.car.presenter.CarWalletFragmentPresenter;
import com.lanvaza.car.presenter.HomePresenter;
import com.lanvaza.car.presenter.MyRpPresenter;
import com.lanvaza.car.presenter.impl.CarWalletFragmentPresenterImpl;
import com.lanvaza.car.presenter.impl.HomePresenterImpl;
import com.lanvaza.car.presenter.impl.MyRpPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.BannerClickUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.CarRpActivity;
import com.lanvaza.car.view.activity.CarZhuDaiActivity;
import com.lanvaza.car.view.activity.JhedActivity;
import com.lanvaza.car.view.activity.MyCarActivity;
import com.lanvaza.car.view.activity.MyRpActivity;
import com.lanvaza.car.view.activity.TaskCenterActivity;
import com.lanvaza.car.view.adapter.CarWalletRpAdapter;
import com.lanvaza.car.view.adapter.HomeTaskAdapter;
import com.lanvaza.car.view.base.BaseFragment;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.widget.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Callbacks are public so the presenters created in initView can deliver results. Of them, only
 * onCarListSuccess directly starts another request or an activity.
 */
public class CarWalletFragment extends BaseFragment {

    /**
     * No success callback touches this spinner; hiddenDialog is the only method here that stops
     * it.
     */
    @BindView(R.id.car_wallet_refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.ll_car_wallet_head_top_right)
    LinearLayout ll_car_wallet_head_top_right;
    @BindView(R.id.rv_car_wallet_mine_rp)
    RecyclerView rv_car_wallet_mine_rp;
    @BindView(R.id.rv_car_wallet_task)
    RecyclerView rv_car_wallet_task;
    @BindView(R.id.tv_car_wallet_head_jf)
    TextView tv_car_wallet_head_jf;//积分
    @BindView(R.id.tv_car_wallet_rp_num)
    TextView tv_car_wallet_rp_num;//可用红包数量
    @BindView(R.id.tv_car_wallet_head_rp_num)
    TextView tv_car_wallet_head_rp_num;//总金额
    @BindView(R.id.tv_car_wallet_head_car_name)
    TextView tv_car_wallet_head_car_name;
    @BindView(R.id.tv_car_wallet_head_car_mileage_num)
    TextView tv_car_wallet_head_car_mileage_num;
    @BindView(R.id.tv_car_wallet_head_xc)
    TextView tv_car_wallet_head_xc;//行车
    @BindView(R.id.car_wallet_ad_left)
    ImageView car_wallet_ad_left;
    @BindView(R.id.car_wallet_ad_right)
    ImageView car_wallet_ad_right;
    @BindView(R.id.car_wallet_car_logo)
    ImageView car_wallet_car_logo;
    @BindView(R.id.tv_car_wallet_head_xc_dw)
    TextView tv_car_wallet_head_xc_dw;//行车单位
    @BindView(R.id.tv_car_wallet_jh_now)
    TextView tv_car_wallet_jh_now;//立即激活
    @BindView(R.id.tv_car_wallet_ljjh)
    TextView tv_car_wallet_ljjh;//立即激活
    RelativeLayout rl_car_wallet_sq;
    RelativeLayout rl_car_wallet_te;
    /**
     * A spacer view that initView sizes to the notification bar height, or hides on older
     * releases.
     */
    @BindView(R.id.flg_wallet_view)
    View flg_wallet_view;

    /**
     * The presenters stay null until initView creates them, so every get* request method depends
     * on initView having run.
     */
    private MyRpPresenter rpPresenter;
    private CarWalletRpAdapter carWalletRpAdapter;
    private HomePresenter presenter;
    private HomeTaskAdapter homeTaskAdapter;
    private CarWalletFragmentPresenter carWalletFragmentPresenter;
    private SPreferencesUtil sPreferencesUtil;
    private List<LargeBean.DataBean> listLargeBeans;
    private LargeDetailBean.DataBean dataBean;

    //激活
    private boolean isJh;
    //激活时间是否不足24小时
    private boolean isLow24;
    //广告左  右

    private Banner.DataBean left;
    /**
     * left, right and topRight hold the banner last delivered for each slot; while any is null,
     * its click listener returns without jumping.
     */
    private Banner.DataBean right;
    private Banner.DataBean topRight;
    /**
     * Holds the most recently built popup; both of its click handlers check isShowing before
     * dismissing, so a second tap after dismissal does nothing.
     */
    private ApplicationDialog mAdvertDialog;

    /**
     * Static, so it is shared by every instance of this fragment. It starts at 1 and is only set
     * to 0, once a popup banner arrives, so the popup is requested again only until one has
     * actually been shown in this process.
     */
    private static int showAd = 1;

    /**
     * Inflated with no parent and without attaching, so the layout's root gets no LayoutParams
     * from the container at this point.
     */
    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_car_wallet, null, false);
    }

    /**
     * Defaults mean "not activated, under 24 hours", so a tap on the activation button before
     * getCzdStateSuccess arrives opens JhedActivity.
     */
    public CarWalletFragment() {
        isJh = false;
        isLow24 = true;
    }


    /**
     * Order matters: sPreferencesUtil is fetched first because getBanner and getLargeFirst read
     * it, and each presenter is constructed before the first request that uses it.
     */
    @Override
    protected void initView() {
        sPreferencesUtil = SPreferencesUtil.getInstance();
        // From KitKat on, the spacer takes the height DisplayUtil reports for the notification
        // bar; below that it is removed from layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtil.getNotificationHeight());
            flg_wallet_view.setLayoutParams(params);
            flg_wallet_view.setVisibility(View.VISIBLE);
        } else {
            flg_wallet_view.setVisibility(View.GONE);
        }
        presenter = new HomePresenterImpl(this);
        presenter.getWUnFinishedTask();
        rpPresenter = new MyRpPresenterImpl(this);
        carWalletFragmentPresenter = new CarWalletFragmentPresenterImpl(this);
        getCarInfo();
        getBanner();
        getBannerRight();
        getBannerTopRight();
        getRp();
        getRpMoney();
        getCzdState();
        getLargeFirst();
        getSignIn();
        sPreferencesUtil.isShowCarOwner();
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getWUnFinishedTask();
                getCarInfo();
                getBanner();
                getBannerRight();
                getBannerTopRight();
                getRp();
                getRpMoney();
                getCzdState();
                getLargeFirst();
                getSignIn();
            }

        });
        //banner点击
        ll_car_wallet_head_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topRight == null) {
                    return;
                }
                BannerClickUtil.setClick(getContext(), 0,
                        topRight.getJumpType(), topRight.getJumpUrl(), topRight.getTitle());
            }
        });
        car_wallet_ad_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (left == null) {
                    return;
                }
                BannerClickUtil.setClick(getContext(), 0,
                        left.getJumpType(), left.getJumpUrl(), left.getTitle());
            }
        });
        car_wallet_ad_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right == null) {
                    return;
                }
                BannerClickUtil.setClick(getContext(), 0,
                        right.getJumpType(), right.getJumpUrl(), right.getTitle());
            }
        });
    }

    /**
     * data must be non-null; an empty list yields an empty adapter. Each item's seven fields are
     * copied into new objects, and a new layout manager and adapter replace the old ones on every
     * delivery, so a refresh swaps the whole list.
     */
    public void onWUnFinishTaskSuccess(List<HomeTaskBean.Data> data) {
        List<HomeTaskBean.Data> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            HomeTaskBean.Data dataBean = new HomeTaskBean.Data();
            dataBean.setTaskName(data.get(i).getTaskName());
            dataBean.setTaskFinishStatus(data.get(i).getTaskFinishStatus());
            dataBean.setTaskLogoUrl(data.get(i).getTaskLogoUrl());
            dataBean.setTaskNote(data.get(i).getTaskNote());
            dataBean.setTaskType(data.get(i).getTaskType());
            dataBean.setTaskCode(data.get(i).getTaskCode());
            dataBean.setTaskGainScore(data.get(i).getTaskGainScore());
            list.add(dataBean);
        }
        rv_car_wallet_task.setLayoutManager(new LinearLayoutManager(getContext()));
        homeTaskAdapter = new HomeTaskAdapter(list);
        rv_car_wallet_task.setAdapter(homeTaskAdapter);
        // The position argument is ignored; any sign callback from the adapter triggers dailySign.
        homeTaskAdapter.setOnDailySignListener(new HomeTaskAdapter.DailySignListener() {
            @Override
            public void onDailySignInfo(int position) {
                getdailySign();
            }
        });
        // the divider is added once; repeated refreshes would otherwise stack it
        if (rv_car_wallet_task.getItemDecorationCount() == 0) {
            rv_car_wallet_task.addItemDecoration(
                    new RecyclerViewDecoration.Builder(getContext())
                            .mode(0)
                            .color(ContextCompat.getColor(getContext(), R.color.line_color))
                            .thickness((int) DisplayUtil.dp2px(1.0F))
                            .lastLineVisible(false).firstLineVisible(false).create());
        }
    }

    /**
     * Asks for the first page of at most 10 unused coupons. The count shown comes from the
     * response total, not the page size: with 23 unused coupons, 10 cards are listed and "23" is
     * displayed.
     */
    private void getRp() {
        Map<String, String> data = new HashMap<>();
        data.put("pageSize", "10");
        data.put("pageNum", "1");
        data.put("useStatus", "notUsed");
        rpPresenter.getMyRpDetail(data);
    }

    /**
     * getList() must be non-null; five coupon fields are copied per entry into new objects for a
     * fresh adapter, as in the task list.
     */
    public void getRpSuccess(CarWalletRpBean.DataBean dataBean) {
        List<CarWalletRpBean.DataBean.carRpList> list = new ArrayList<>();
        for (int i = 0; i < dataBean.getList().size(); i++) {
            CarWalletRpBean.DataBean.carRpList carRp = new CarWalletRpBean.DataBean.carRpList();
            carRp.setCouponName(dataBean.getList().get(i).getCouponName());
            carRp.setCouponUseEndTime(dataBean.getList().get(i).getCouponUseEndTime());
            carRp.setCouponStatus(dataBean.getList().get(i).getCouponStatus());
            carRp.setCouponAmount(dataBean.getList().get(i).getCouponAmount());
            carRp.setCouponUrl(dataBean.getList().get(i).getCouponUrl());
            list.add(carRp);
        }
        //数量
        tv_car_wallet_rp_num.setText("" + dataBean.getTotal());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Horizontal, so the coupons scroll sideways as a single row of cards.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//横向
        rv_car_wallet_mine_rp.setLayoutManager(linearLayoutManager);
        carWalletRpAdapter = new CarWalletRpAdapter(list);
        rv_car_wallet_mine_rp.setAdapter(carWalletRpAdapter);
        // Same once-only guard as the task list, checked on this RecyclerView's own decoration
        // count.
        if (rv_car_wallet_mine_rp.getItemDecorationCount() == 0) {
            rv_car_wallet_mine_rp.addItemDecoration(
                    new RecyclerViewDecoration.Builder(getContext())
                            .mode(0)
                            .color(ContextCompat.getColor(getContext(), R.color.line_color))
                            .thickness((int) DisplayUtil.dp2px(1.0F))
                            .lastLineVisible(false).firstLineVisible(false).create());
        }
    }

    /**
     * Values are mixed types, which is why the map is Map<String, Object>: isLimit goes as a
     * Boolean while limitNum goes as a String.
     */
    private void getBanner() {
        Map<String, Object> data = new HashMap<>();
        data.put("page", "carOwnerWallet");
        // The left slot's pos depends on the evaluation flag the home tab stores. Any value other
        // than "haveEvaluate", or none yet (the home tab's answer not come), selects
        // mediumLeftNotEvaluate.
        if ("haveEvaluate".equals(sPreferencesUtil.getIsHaveEvaluateCar())) {
            data.put("pos", "mediumLeftHaveEvaluate");
        } else {
            data.put("pos", "mediumLeftNotEvaluate");
        }
        data.put("isLimit", false);
        data.put("limitNum", "5");
        carWalletFragmentPresenter.baseBanner(data);
    }

    /**
     * Same request shape as the left slot, with a fixed pos, delivered to onGetBannerSuccessRight.
     */
    private void getBannerRight() {
        Map<String, Object> data = new HashMap<>();
        data.put("page", "carOwnerWallet");
        data.put("pos", "mediumRight");
        data.put("isLimit", false);
        data.put("limitNum", "5");
        carWalletFragmentPresenter.baseBannerRight(data);
    }

    /**
     * The only banner request with isLimit true; it is sent only from onCarListSuccess.
     */
    private void getBannerWindow() {
        Map<String, Object> data = new HashMap<>();
        data.put("page", "carOwnerWallet");
        data.put("pos", "popupWindow");
        data.put("isLimit", true);
        data.put("limitNum", "5");
        carWalletFragmentPresenter.baseBannerWindow(data);
    }


    /**
     * Every banner is visited but each one overwrites the last: with three banners, left ends as
     * index 2, and index 2's load is the last one aimed at car_wallet_ad_left. A null or empty
     * list leaves both the field and the image unchanged.
     */
    public void onGetBannerSuccess(final List<Banner.DataBean> banner) {
        if (banner != null && banner.size() > 0) {
            for (int i = 0; i < banner.size(); i++) {
                left = banner.get(i);
                Glide.with(getContext())
                        .load(banner.get(i).getImgUrl())
                        .into(car_wallet_ad_left);
            }
        }
    }

    /**
     * showAd drops to 0 before the dialog is built, so later car-list deliveries stop requesting
     * the popup. Only the first banner is used, and each delivery builds a new dialog.
     */
    public void onGetBannerWindowSuccess(final List<Banner.DataBean> bannerBean) {
        if (bannerBean != null && bannerBean.size() > 0) {
            showAd = 0;
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_view_main_advert, null);
            ImageView iv = view.findViewById(R.id.image);
            Glide.with(this).load(bannerBean.get(0).getImgUrl()).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AliLogUtil.setLog(getContext(), "点击广告位", "车主钱包-弹窗",
                            bannerBean.get(0).getTitle(), "");
                    // home is posted unless the state is both activated and under 24 hours. For
                    // example, isJh true with isLow24 true posts nothing, while isJh false posts
                    // it whatever isLow24 holds.
                    if (mAdvertDialog != null && mAdvertDialog.isShowing()) {
                        if (!isLow24) {
                            EventBus.getDefault().post("event_show_home");
                        } else if (!isJh) {
                            EventBus.getDefault().post("event_show_home");
                        }
                        mAdvertDialog.dismiss();
                    }
                }
            });
            view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdvertDialog != null && mAdvertDialog.isShowing()) {
                        mAdvertDialog.dismiss();

                    }
                }
            });
            // The listeners above read mAdvertDialog only when tapped, by which point this
            // assignment has made it refer to the shown dialog.
            mAdvertDialog = new ApplicationDialog.Builder(getContext(), R.style.UnbundledAccountTipDialog)
                    .setContentView(view).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelAble(true).show();

        }
    }

    /**
     * Same last-one-wins loop as the left slot: right and car_wallet_ad_right end up with the
     * final element.
     */
    public void onGetBannerSuccessRight(List<Banner.DataBean> banner_right) {
        if (banner_right != null && banner_right.size() > 0) {
            for (int i = 0; i < banner_right.size(); i++) {
                right = banner_right.get(i);
                Glide.with(getContext())
                        .load(banner_right.get(i).getImgUrl())
                        .into(car_wallet_ad_right);
            }
        }
    }

    /**
     * Only the first element is used; its title and subtitle fill the two header texts, and it
     * becomes the target of the top-right tap.
     */
    public void onGetBannerSuccessTopRight(List<Banner.DataBean> banner) {
        if (banner != null && banner.size() > 0) {
            topRight = banner.get(0);
            tv_car_wallet_head_xc.setText(banner.get(0).getTitle());
            tv_car_wallet_head_xc_dw.setText(banner.get(0).getSubTitle());
        }
    }

    private void getRpMoney() {
        carWalletFragmentPresenter.rpMoney();
    }

    /**
     * The amount string is shown exactly as the presenter delivers it, with no formatting here.
     */
    public void getRpMoneySuccess(String money) {
        tv_car_wallet_head_rp_num.setText(money);
    }

    private void getCarInfo() {
        carWalletFragmentPresenter.carInfo();
    }

    /**
     * Only the first car is shown, with "公里" appended to its kilometres. While showAd is still 1,
     * every delivery with a car (initial or refresh) requests the popup again until one arrives.
     */
    public void onCarListSuccess(List<CarListBean.DataBean> data) {
        if (data != null && data.size() > 0) {
            tv_car_wallet_head_car_name.setText(data.get(0).getCarName());
            tv_car_wallet_head_car_mileage_num.setText(data.get(0).getKilometers() + "公里");
            Glide.with(getContext()).load(data.get(0).getCarImgUrl()).into(car_wallet_car_logo);
            if (showAd > 0) {
                getBannerWindow();
            }
        } else {
            //没有车
            Intent intent = new Intent(getContext(), CarRpActivity.class);
            intent.putExtra("ly", "CarWallet");
            startActivity(intent);
        }
    }

    private void getCzdState() {
        carWalletFragmentPresenter.czdState();
    }

    //车钱包  是否是激活状态  车主贷状态
    public void getCzdStateSuccess(CzdStateBean.DataBean dataBean) {
        if (dataBean.getIsCurrentActiveCarLoan().equals("currentActive")) {
            isJh = true;
            if (dataBean.getActiveTime().equals("low24Hour")) {
                isLow24 = true;
                tv_car_wallet_ljjh.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.btn_car_wallet_jihuo));
            } else {
                isLow24 = false;
                tv_car_wallet_ljjh.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.btn_car_wallet_tsed));
            }
        } else {
            tv_car_wallet_ljjh.setBackground(ContextCompat.getDrawable(getContext(), R.mipmap.btn_car_wallet_ljjh));
            isJh = false;
        }
    }

    /**
     * Requests page 1 of 10 items for the city stored in preferences.
     */
    private void getLargeFirst() {
        Map<String, String> data = new HashMap<>();
        data.put("pageNo", "1");
        data.put("pageSize", "10");
        data.put("cityName", sPreferencesUtil.getCity());
        carWalletFragmentPresenter.largeList(data);
    }

    public void onDetailSuccess(LargeDetailBean.DataBean dataBean) {
        // Kept for later use; nothing else reads it.
        this.dataBean = dataBean;
    }

    private void getBannerTopRight() {
        Map<String, Object> data = new HashMap<>();
        data.put("page", "carOwnerWallet");
        data.put("pos", "topRight");
        data.put("isLimit", false);
        data.put("limitNum", "5");
        carWalletFragmentPresenter.baseBannerTopRight(data);
    }

    private void getSignIn() {
        carWalletFragmentPresenter.getScorePage();
    }

    /**
     * The score is concatenated with an empty string to turn it into display text.
     */
    public void onGetScoreSuccess(SignInBean.DataBean dataBean) {
        tv_car_wallet_head_jf.setText(dataBean.getUserScore() + "");
    }

    /**
     * Reached only through the task adapter's sign listener set in onWUnFinishTaskSuccess.
     */
    private void getdailySign() {
        carWalletFragmentPresenter.dailySign();
    }

    /**
     * Only a toast is shown; the score header updates on the next getSignIn, such as after a
     * pull-to-refresh.
     */
    public void onSignSuccess(String score) {
        ToastUtil.showToast(getContext(), "签到成功,获得" + score + "积分");
    }

    /**
     * Two ids lead to each loan route. For the large route: not activated opens JhedActivity;
     * activated and under 24 hours opens CarZhuDaiActivity with no extra; activated and past 24
     * hours adds the large extra.
     */
    @OnClick({R.id.ll_car_wallet_head, R.id.tv_car_wallet_jh_now, R.id.rl_car_wallet_sq, R.id.tv_car_wallet_ljjh,
            R.id.rl_car_wallet_te, R.id.ll_car_wallet_to_rp, R.id.tv_car_wallet_task_more})
    public void onClick(View v) {
        switch (v.getId()) {
            //我的车辆
            case R.id.ll_car_wallet_head:
                startActivity(MyCarActivity.class);
                break;
            //查看更多红包
            case R.id.ll_car_wallet_to_rp:
                startActivity(MyRpActivity.class);
                break;
            //小额车主贷
            case R.id.rl_car_wallet_sq:
            case R.id.tv_car_wallet_jh_now:
                // The smallczd extra is set unconditionally; this route ignores isJh and isLow24.
                Intent smallLoanIntent = new Intent(getContext(), CarZhuDaiActivity.class);
                smallLoanIntent.putExtra("smallczd", "smallczd");
                startActivity(smallLoanIntent);
                break;
            //大额车主贷
            case R.id.rl_car_wallet_te:
            case R.id.tv_car_wallet_ljjh:
                //判断激活状态
                if (!isJh) {
                    //去激活
                    startActivity(JhedActivity.class);
                } else {
                    //判断24小时
                    if (isLow24) {
                        //如果24小时 直接去申请
                        startActivity(CarZhuDaiActivity.class);
                    } else {
                        //24小时到了 去继续用款
                        Intent largeLoanIntent = new Intent(getContext(), CarZhuDaiActivity.class);
                        largeLoanIntent.putExtra("large", "large");
                        startActivity(largeLoanIntent);
                    }

                }
                break;
            //任务中心
            case R.id.tv_car_wallet_task_more:
                startActivity(TaskCenterActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Runs the base behaviour first, then stops the pull-to-refresh spinner if it is still
     * spinning; the null check covers calls before the view is bound.
     */
    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

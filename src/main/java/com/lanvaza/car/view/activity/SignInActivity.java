/*
 * Drives the points screen: the sign-in button with its weekly day icons, the user's score, the
 * banner slots, a horizontal welfare list and a paged product grid. The activity sends requests
 * through SignInPresenter and gets the results back through its public on...Success methods, which
 * fill the views. pageNum, pageSize and listBeans are shared by pull-to-refresh, load-more and
 * onWelfSuccess to page through the grid. Score data is fetched again on start, on resume, on
 * refresh and after a sign-in succeeds, so the button and icons follow the server's state.
 */
package com.lanvaza.car.view.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.bean.SignInBean;
import com.lanvaza.car.presenter.SignInPresenter;
import com.lanvaza.car.presenter.impl.SignInPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.BannerClickUtil;
import com.lanvaza.car.utils.DateUtils;
import com.lanvaza.car.utils.MarginDecoration;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.SignBuyAdapter;
import com.lanvaza.car.view.adapter.WelfareAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.view.dialog.SignInDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignInActivity extends BaseActivity {

    @BindView(R.id.sign_in_score)
    TextView sign_in_score;
    @BindView(R.id.sign_in_day)
    TextView sign_in_day;
    @BindView(R.id.sign_in_confirm)
    ImageView sign_in_confirm;
    @BindView(R.id.sign_in_pic_line)
    LinearLayout sign_in_pic_line;
    @BindView(R.id.sign_in_pic_one)
    ImageView sign_in_pic_one;
    @BindView(R.id.sign_in_pic_two)
    ImageView sign_in_pic_two;
    @BindView(R.id.sign_one)
    ImageView sign_one;
    @BindView(R.id.sign_two)
    ImageView sign_two;
    @BindView(R.id.sign_three)
    ImageView sign_three;
    @BindView(R.id.sign_four)
    ImageView sign_four;
    @BindView(R.id.sign_five)
    ImageView sign_five;
    @BindView(R.id.sign_six)
    ImageView sign_six;
    @BindView(R.id.sign_serve)
    ImageView sign_serve;
    /**
     * Index i holds the view for day number i + 1, compared against DateUtils.dayOfWeek(), so the
     * add order in initView matters.
     */
    private List<ImageView> imageViewList = new ArrayList<>();

    @BindView(R.id.sign_one_tv)
    TextView sign_one_tv;
    @BindView(R.id.sign_two_tv)
    TextView sign_two_tv;
    @BindView(R.id.sign_three_tv)
    TextView sign_three_tv;
    @BindView(R.id.sign_four_tv)
    TextView sign_four_tv;
    @BindView(R.id.sign_five_tv)
    TextView sign_five_tv;
    @BindView(R.id.sign_six_tv)
    TextView sign_six_tv;
    @BindView(R.id.sign_serve_tv)
    TextView sign_serve_tv;
    /**
     * Index i holds the label for day i + 1, in the same order as imageViewList.
     */
    private List<TextView> tvViewList = new ArrayList<>();
    @BindView(R.id.sign_in_ry)
    RecyclerView sign_in_ry;
    private SignBuyAdapter signInAdapter;
    private WelfareAdapter welfareAdapter;

    private View mEmptyView;
    private SignInPresenter presenter;
    @BindView(R.id.sign_in_refresh_layout)
    CustomSwipeRefreshLayout mRefreshLayout;
    /**
     * The grid page to request next; refresh resets it to 1 and load-more adds 1.
     */
    private int pageNum = 1;
    /**
     * Sent as the page size and also used in onWelfSuccess to detect the last page, so both uses
     * must change together.
     */
    private int pageSize = 10;

    /**
     * Backing rows of the grid; onWelfSuccess appends to it and refresh empties it.
     */
    private List<ShopBean.DataBean.ListBean> listBeans;

    @BindView(R.id.sign_in_shop_ry)
    RecyclerView sign_in_shop_ry;

    @BindView(R.id.sign_in_view)
    View sign_in_view;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sign_in);
    }


    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        // On KITKAT and later the spacer is sized to the status bar height, so the content starts
        // below the status bar that ImmersionBar draws over.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT
                            , DisplayUtil.getNotificationHeight());
            sign_in_view.setLayoutParams(params);
            sign_in_view.setVisibility(View.VISIBLE);
        } else {
            sign_in_view.setVisibility(View.GONE);
        }

        presenter = new SignInPresenterImpl(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        sign_in_shop_ry.setLayoutManager(manager);
        welfareAdapter = new WelfareAdapter();
        sign_in_shop_ry.setAdapter(welfareAdapter);
        welfareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                AliLogUtil.setLog(SignInActivity.this,"商品进入详情页","赚积分","积分福利购",
                        welfareAdapter.getItem(position).getProdTitle());
                // The token is joined with "&", so each jump URL must already carry a query
                // string.
                WebViewActivity.goIntent(SignInActivity.this, "商品详情", welfareAdapter.getItem(position).getJumpUrl() + "&token=" + SPreferencesUtil.getInstance().getToken());
            }
        });
        listBeans = new ArrayList<>();

        imageViewList.add(sign_one);
        imageViewList.add(sign_two);
        imageViewList.add(sign_three);
        imageViewList.add(sign_four);
        imageViewList.add(sign_five);
        imageViewList.add(sign_six);
        imageViewList.add(sign_serve);

        tvViewList.add(sign_one_tv);
        tvViewList.add(sign_two_tv);
        tvViewList.add(sign_three_tv);
        tvViewList.add(sign_four_tv);
        tvViewList.add(sign_five_tv);
        tvViewList.add(sign_six_tv);
        tvViewList.add(sign_serve_tv);

        Log.i("DateUtils", "initView: " + DateUtils.dayOfWeek());
        // Label the current weekday as "today"
        for (int i = 0; i < tvViewList.size(); i++) {
            // Only a dayOfWeek() value from 1 to 7 labels a day; any other value labels none.
            if ((i + 1) == DateUtils.dayOfWeek()) {
                tvViewList.get(i).setText("今天");
            }
        }
        // Two columns with a 10 margin decoration give the product grid.
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        sign_in_ry.addItemDecoration(new MarginDecoration(this, 10));

        sign_in_ry.setLayoutManager(gridManager);
        signInAdapter = new SignBuyAdapter(listBeans);
        sign_in_ry.setAdapter(signInAdapter);
        signInAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                WebViewActivity.goIntent(SignInActivity.this, "商品详情", signInAdapter.getItem(position).getJumpUrl() + "&token=" + SPreferencesUtil.getInstance().getToken());
            }
        });
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the list before requesting page 1 so the results replace the grid rather
                // than append to it; the grid is told at once, so it shows no item that is gone.
                pageNum = 1;
                listBeans.clear();
                signInAdapter.notifyDataSetChanged();
                // Only the score and the grid reload on refresh; the banners and the welfare list
                // keep their first load.
                shopList();
                presenter.getScorePage();
            }
        });
        signInAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before the request, so a load at page 3 asks for page 4.
                pageNum += 1;
                shopList();
            }
        });

        presenter.getScorePage();

        getBanner();
        welfZeroList();
        shopList();
    }

    /**
     * The presenter is set in initView, so the null check covers a resume that comes before it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.getScorePage();
        }
    }

    public void onGetBannerSuccess(List<Banner.DataBean> bannerBean) {
    }

    /**
     * Sends three banner requests for the same page key, one per slot; the popup slot is limited
     * to a single entry, while the other two ask for up to 20 each.
     */
    private void getBanner() {
        Map<String, Object> carouselParams = new HashMap<>();
        carouselParams.put("page", "earnScore");
        carouselParams.put("pos", "topCarousel");
        carouselParams.put("isLimit", false);
        carouselParams.put("limitNum", 20);
        presenter.banner(carouselParams);

        Map<String, Object> mediumParams = new HashMap<>();
        mediumParams.put("page", "earnScore");
        mediumParams.put("pos", "medium");
        mediumParams.put("isLimit", false);
        mediumParams.put("limitNum", 20);
        presenter.bannerMin(mediumParams);

        Map<String, Object> popupParams = new HashMap<>();
        popupParams.put("page", "earnScore");
        popupParams.put("pos", "popupWindow");
        popupParams.put("isLimit", true);
        popupParams.put("limitNum", 1);
        presenter.bannerPop(popupParams);
    }

    /**
     * Shows the banner row when the list is non-empty and fills at most two images from its first
     * two entries; any entries after the second are ignored. An empty or null list hides the row.
     */
    public void onBannerMinSuccess(List<Banner.DataBean> bannerBean) {
        if (bannerBean != null && bannerBean.size() > 0) {
            sign_in_pic_line.setVisibility(View.VISIBLE);
            if (bannerBean.size() >= 1) {
                // The rounded-corners transform uses a radius of 20 pixels.
                RoundedCorners roundedCorners = new RoundedCorners(20);
                RequestOptions option = RequestOptions.bitmapTransform(roundedCorners);
                Glide.with(this).load(bannerBean.get(0).getImgUrl()).apply(option).into(sign_in_pic_one);
                // The click listeners read from bannerBean when tapped, so each tap uses the list
                // from the response that set that listener.
                sign_in_pic_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannerClickUtil.setClick(SignInActivity.this, 1, bannerBean.get(0).getJumpType(), "乐车卡", bannerBean.get(0).getTitle());
                    }
                });
            }
            if (bannerBean.size() >= 2) {
                RoundedCorners roundedCorners = new RoundedCorners(20);
                RequestOptions option = RequestOptions.bitmapTransform(roundedCorners);
                Glide.with(this).load(bannerBean.get(1).getImgUrl()).apply(option).into(sign_in_pic_two);
                sign_in_pic_two.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AliLogUtil.setLog(SignInActivity.this,"点击广告位", "赚积分", "异型轮播图",bannerBean.get(1).getTitle());

                        BannerClickUtil.setClick(SignInActivity.this, 2, bannerBean.get(1).getJumpType(), bannerBean.get(1).getJumpUrl(), bannerBean.get(1).getTitle());
                    }
                });
            }
        } else {
            sign_in_pic_line.setVisibility(View.GONE);
        }
    }

    /**
     * A popup is built only when at least one entry arrives; an empty or null response shows
     * nothing.
     */
    public void onBannerPopSuccess(List<Banner.DataBean> bannerBean) {
        if (bannerBean != null && bannerBean.size() > 0) {
            buildAdvertDialog(bannerBean);
        }
    }

    /**
     * The welfare strip always asks for page 1 with 6 items, because it has no load-more.
     */
    private void welfZeroList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(1));
        map.put("pageSize", String.valueOf(6));
        presenter.getZeroBuyData(map);
    }

    /**
     * Appends one page of grid items and tells the load-more module whether more may follow. A
     * null list counts as 0 items. With pageSize 10, a page of 7 gives 7 < 10, so loadMoreEnd
     * stops further loads. A page of exactly 10 gives loadMoreComplete, and the next scroll to the
     * end calls onLoadMore.
     */
    public void onWelfSuccess(List<ShopBean.DataBean.ListBean> listBeans) {
        Log.i("onWelfSuccess", "onWelfSuccess: " + (listBeans == null ? 0 : listBeans.size()));
        int count = 0;
        if (listBeans != null) {
            count = listBeans.size();
            this.listBeans.addAll(listBeans);
        }
        if (count < pageSize) {
            signInAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            signInAdapter.getLoadMoreModule().loadMoreComplete();
        }
        signInAdapter.notifyDataSetChanged();

        // The previous empty header is removed first, so an earlier empty state is dropped before
        // the header is added again.
        if (mEmptyView != null) {
            signInAdapter.removeHeaderView(mEmptyView);
        }
        // When the grid has no rows, a header with an empty message is added, sized to the grid's
        // height so it fills the visible area.
        if (signInAdapter.getData().size() == 0) {
            mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_page, sign_in_ry, false);
            TextView title = mEmptyView.findViewById(R.id.empty_title);
            title.setText("暂无商品~");
            mEmptyView.getLayoutParams().width = RecyclerView.LayoutParams.MATCH_PARENT;
            mEmptyView.getLayoutParams().height = sign_in_ry.getHeight();
            signInAdapter.addHeaderView(mEmptyView);
        }
    }

    /**
     * Replaces the welfare strip's data with this response instead of appending to it.
     */
    public void onGetZeroListSuccess(List<ShopBean.DataBean.ListBean> listBeans) {
        welfareAdapter.setNewInstance(listBeans);
    }

    /**
     * Requests the page held in pageNum for a fixed column name; the numbers are sent as strings.
     */
    private void shopList() {
        Map map = new HashMap();
        map.put("specialColumnName", "精选好货");
        map.put("pageNum", pageNum + "");
        map.put("pageSize", pageSize + "");
        presenter.shopList(map);
    }

    @OnClick({R.id.sign_in_score_more, R.id.sign_in_score, R.id.sign_in_back_icon, R.id.sign_in_shop_more, R.id.sign_in_title_text, R.id.sign_in_confirm})
    public void onClick(View v) {
        // The score text and the title text lead to the same details screen.
        switch (v.getId()) {
            case R.id.sign_in_back_icon:
                finish();
                break;
            case R.id.sign_in_score_more:
                startActivity(TaskCenterActivity.class);
                break;
            case R.id.sign_in_confirm:
                AliLogUtil.setLog(SignInActivity.this,"点击立即签到","赚积分","立即签到", "");
                presenter.dailySign();
                break;
            case R.id.sign_in_score:
            case R.id.sign_in_title_text:
                AliLogUtil.setLog(SignInActivity.this,"点击积分明细","赚积分","积分明细", "");
                startActivity(IntegralDetailActivity.class);
                break;
            case R.id.sign_in_shop_more:
                AliLogUtil.setLog(SignInActivity.this,"点击查看更多", "赚积分", "积分福利购", "");
                startActivity(ZeroBuyActivity.class);
                break;
        }
    }

    /**
     * Loads the score again after the success dialog, so onGetScoreSuccess updates the button and
     * the day icons.
     */
    public void onSignSuccess(String integral) {
        SignInDialog.buildSignSucDialog(this, integral);
        presenter.getScorePage();
    }

    /**
     * Fills the score and streak texts. When today is not yet signed, the button keeps its active
     * image; any other value disables the button and shows the signed image.
     */
    public void onGetScoreSuccess(SignInBean.DataBean dataBean) {
        sign_in_score.setText(dataBean.getUserScore());
        sign_in_day.setText(dataBean.getContinueSignDays());
        if (dataBean.getIsTodaySign().equals("notSign")) {
            sign_in_confirm.setBackgroundResource(R.mipmap.sign_in_confirm);
        } else {
            sign_in_confirm.setEnabled(false);
            sign_in_confirm.setBackgroundResource(R.mipmap.sign_in_has);
        }
        // Past days get the "missed" icon, signed days of this week the "signed" icon
        for (int i = 0; i < imageViewList.size(); i++) {
            if ((i + 1) < DateUtils.dayOfWeek()) {
                imageViewList.get(i).setBackgroundResource(R.mipmap.sign_in_three);
            }
            if (dataBean.getCurrentWeekContinueSignDayList().contains((i + 1))) {
                imageViewList.get(i).setBackgroundResource(R.mipmap.sign_in_two);
            }
        }
    }

    /**
     * Holds the most recent popup; each buildAdvertDialog call replaces it.
     */
    private ApplicationDialog mAdvertDialog;

    /**
     * Only the first entry is used for the image, the log and the link. Tapping the image follows
     * the link and then closes the dialog; the close view only closes it.
     */
    private void buildAdvertDialog(List<Banner.DataBean> bannerBean) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_main_advert, null);
        ImageView advertImage = view.findViewById(R.id.image);
        Glide.with(this).load(bannerBean.get(0).getImgUrl()).into(advertImage);
        advertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AliLogUtil.setLog(SignInActivity.this, "点击广告位", "首页-弹窗", bannerBean.get(0).getTitle(), "");
                BannerClickUtil.setClick(SignInActivity.this, 1, bannerBean.get(0).getJumpType(), bannerBean.get(0).getJumpUrl(), bannerBean.get(0).getTitle());
                if (mAdvertDialog != null && mAdvertDialog.isShowing()) {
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
        // A wrap-content size lets the dialog take the advert's size, and cancelable lets back or
        // an outside tap close it.
        mAdvertDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog).
                setContentView(view).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).setCancelAble(true).show();
    }

    /**
     * Also stops the pull-to-refresh spinner, so the spinner ends whenever the loading dialog is
     * hidden.
     */
    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        if (null != mRefreshLayout && mRefreshLayout.isRefreshing())
            mRefreshLayout.setRefreshing(false);
    }
}

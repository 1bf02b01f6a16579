/*
 * Shows a product detail page and drives its purchase flow. initView sends the itemId, categoryId
 * and specialColumnId intent extras to ShopDetailPresenterImpl to request the detail. The public
 * onGetShopDetailBean takes a loaded detail: it fills the three banners, the HTML body, the prices
 * and the members-only flag. Tapping buy opens HappyCarPayActivity for members-only items when
 * isOpenLck() is false; otherwise it sends a score check. onScoreAuthBean then chooses between a
 * not-enough-points dialog, an authorization dialog, a confirm-exchange dialog or a direct
 * getDetailBuy request. onDetailBuyBean opens a returned URL in WebViewActivity.
 */
package com.lanvaza.car.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.BannerBean;
import com.lanvaza.car.bean.ScoreAuthBean;
import com.lanvaza.car.bean.ShopDetailBean;
import com.lanvaza.car.presenter.ShopDetailPresenter;
import com.lanvaza.car.presenter.impl.ShopDetailPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 产品详情
public class ShopDetailActivity extends BaseActivity {
    /**
     * Three XBanner views each show a one-item list built in its own method. shop_detail_xbanner
     * shows the main picture (bannerTop), shop_detail_banner shows the zero-buy entry
     * (bannerShop), and shop_detail_float_banner shows the floating-window entry (bannerFlo).
     */
    @BindView(R.id.shop_detail_banner)
    XBanner shop_detail_banner;
    @BindView(R.id.shop_detail_web)
    WebView webView;
    @BindView(R.id.shop_detail_title)
    TextView shop_detail_title;
    @BindView(R.id.shop_detail_price)
    TextView shop_detail_price;
    @BindView(R.id.shop_detail_money)
    TextView shop_detail_money;
    @BindView(R.id.shop_detail_score)
    TextView shop_detail_score;
    @BindView(R.id.shop_detail_pople)
    TextView shop_detail_pople;
    @BindView(R.id.shop_detail_card_open)
    TextView shop_detail_card_open;
    @BindView(R.id.shop_detail_xbanner)
    XBanner shop_detail_xbanner;
    @BindView(R.id.shop_detail_float_banner)
    XBanner shop_detail_float_banner;

    /**
     * Created in initView. Every request from this screen and its dialogs goes through it, so
     * onClick and the dialogs rely on initView having run.
     */
    private ShopDetailPresenter presenter;
    /**
     * "only" means only card members may buy. The value is set from the loaded detail in
     * onGetShopDetailBean, and is null until one has loaded.
     */
    private String isOpenCardMemberOnly;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_detail);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        presenter = new ShopDetailPresenterImpl(this);
        // The same three extras go with the detail, score-check and buy requests. A missing extra
        // is stored in the HashMap as a null value.
        Map<String, String> map = new HashMap<>();
        map.put("itemId", getIntent().getStringExtra("itemId"));
        map.put("categoryId", getIntent().getStringExtra("categoryId"));
        map.put("specialColumnId", getIntent().getStringExtra("specialColumnId"));
        Log.i("getShopDetail", "initView: " + map);
        presenter.getShopDetail(map);
    }

    @OnClick({R.id.shop_detail_back, R.id.shop_detail_buy})
    public void onClick(View view) {
        Map<String, String> map = new HashMap<>();
        switch (view.getId()) {
            case R.id.shop_detail_back:
                finish();
                break;
            case R.id.shop_detail_buy:
                //活动是否仅会员可购买：only 仅会员
                if ("only".equals(isOpenCardMemberOnly) && !SPreferencesUtil.getInstance().isOpenLck()) {
                    startActivity(HappyCarPayActivity.class);
                } else {
                    AliLogUtil.setLog(this, "点击立即抢购", "商品详情页", "立即抢购", shop_detail_title.getText().toString());
                    map.put("itemId", getIntent().getStringExtra("itemId"));
                    map.put("categoryId", getIntent().getStringExtra("categoryId"));
                    map.put("specialColumnId", getIntent().getStringExtra("specialColumnId"));
                    // The score-check result is handled by onScoreAuthBean.
                    presenter.getScoreAuth(map);
                }
                break;
        }
    }

    public void onGetShopDetailBean(ShopDetailBean.DataBean shopDetailBean) {
        if (!TextUtils.isEmpty(shopDetailBean.getProdDetailContent())) {
            // The regex "\\\\" matches one backslash, and every match is removed. For example,
            // <img src=\"a.png\"> becomes <img src="a.png">, so escaped quotes turn into plain
            // HTML before wrapping.
            String content = shopDetailBean.getProdDetailContent().replaceAll("\\\\", "");
            // With a null base URL, the WebView loads the page with about:blank as its base.
            webView.loadDataWithBaseURL(null, wrapInPage(content), "text/html", "UTF-8", null);
        }
        // Stored here so a later buy tap checks the flag from this detail.
        isOpenCardMemberOnly = shopDetailBean.getIsOpenCardMemberOnly();
        bannerTop(shopDetailBean.getProdMainPicUrl());
        bannerShop(shopDetailBean.getBannerVOOpenZeroBuy());
        bannerFlo(shopDetailBean.getBannerVOFloatWindow());
        shop_detail_title.setText(shopDetailBean.getProdTitle());
        shop_detail_price.setText(shopDetailBean.getOnhandPrice());
        shop_detail_money.setText("市场价：¥" + shopDetailBean.getOriginPrice() + "");
        shop_detail_score.setText(" +" + shopDetailBean.getNeedScore() + "积分");
        shop_detail_pople.setText(shopDetailBean.getHaveBuyPersonNum() + "人已抢");
        // setFlags replaces the paint's existing flags with strike-through plus anti-aliasing, so
        // the market price is drawn crossed out.
        shop_detail_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //设置中划线并加清晰
        Log.i("getIsOpenHappyCarCard", "onGetShopDetailBean: " + shopDetailBean.getIsOpenHappyCarCard());
        //商品是否包括开卡活动：currentOpen 是
        if (shopDetailBean.getIsOpenHappyCarCard().equals("currentOpen")) {
            shop_detail_card_open.setVisibility(View.VISIBLE);
        } else {
            shop_detail_card_open.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps the single main-picture URL in a one-item list with an empty title, so the banner has
     * one page. A click logs the tap through AliLogUtil and opens WebViewActivity with that item's
     * title and jump URL.
     */
    private void bannerTop(String img) {
        List<BannerBean> bannerBeans = new ArrayList<>();
        BannerBean bannerBean = new BannerBean();
        bannerBean.setImgUrl(img);
        bannerBean.setTitle("");
        bannerBeans.add(bannerBean);
        shop_detail_xbanner.setBannerData(bannerBeans);
        shop_detail_xbanner.setPageTransformer(Transformer.Default); //设置页面切换效果
        shop_detail_xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The URL is read from the captured bannerBeans list at the given position, not
                // from model.
                Glide.with(ShopDetailActivity.this).load(bannerBeans.get(position).getImgUrl()).into(imageView);
            }
        });
        shop_detail_xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                AliLogUtil.setLog(ShopDetailActivity.this, "点击广告位", "商品详情页", "异型轮播图", bannerBeans.get(position).getTitle());
                WebViewActivity.goIntent(ShopDetailActivity.this, bannerBeans.get(position).getTitle(), bannerBeans.get(position).getJumpUrl());
            }
        });
    }

    /**
     * Uses the same one-page pattern as bannerTop, but shows the BannerBean from the detail as it
     * is. Its click handler reads title and jump URL straight from data, so it ignores position.
     */
    private void bannerFlo(BannerBean data) {
        List<BannerBean> bannerBeans = new ArrayList<>();
        bannerBeans.add(data);
        shop_detail_float_banner.setBannerData(bannerBeans);
        shop_detail_float_banner.setPageTransformer(Transformer.Default); //设置页面切换效果
        shop_detail_float_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(ShopDetailActivity.this).load(bannerBeans.get(position).getImgUrl()).into(imageView);
            }
        });
        shop_detail_float_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                AliLogUtil.setLog(ShopDetailActivity.this, "点击广告位", "商品详情页", "浮窗", data.getTitle());
                WebViewActivity.goIntent(ShopDetailActivity.this, data.getTitle(), data.getJumpUrl());
            }
        });


    }

    /**
     * Works like bannerFlo but for the zero-buy entry. Its click opens WebViewActivity without
     * logging.
     */
    private void bannerShop(BannerBean data) {
        List<BannerBean> bannerBeans = new ArrayList<>();
        bannerBeans.add(data);
        shop_detail_banner.setBannerData(bannerBeans);
        shop_detail_banner.setPageTransformer(Transformer.Default); //设置页面切换效果
        shop_detail_banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(ShopDetailActivity.this).load(bannerBeans.get(position).getImgUrl()).into(imageView);
            }
        });
        shop_detail_banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                WebViewActivity.goIntent(ShopDetailActivity.this, data.getTitle(), data.getJumpUrl());
            }
        });
    }

    /**
     * Decides in this order. With "notEnough" it shows the points dialog. With "enough" and
     * "notAuth" it shows the authorization dialog. With "enough" and "haveAuth", it asks for
     * exchange confirmation when the flag is "need" and calls getDetailBuy directly otherwise.
     * Values other than those checked lead to no action.
     */
    public void onScoreAuthBean(ScoreAuthBean.DataBean dataBean) {
        if (dataBean.getIsScoreEnough().equals("notEnough")) {//积分是否足够:enough 足够 notEnough 不够
            buildIntegralDialog(this, dataBean);
        } else if (dataBean.getIsScoreEnough().equals("enough")) {
            if (dataBean.getIsHaveAuth().equals("notAuth")) { //淘宝是否授权:haveAuth 有，notAuth 没有
                buildTbSqDialog(this, dataBean);
            } else if (dataBean.getIsHaveAuth().equals("haveAuth")) {
                if (dataBean.getIsNeedScoreConfirmPopWindow().equals("need")) {//是否需要确认兑换：need 需要
                    buildConDhDialog(this, dataBean);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("categoryId", getIntent().getStringExtra("categoryId"));
                    map.put("specialColumnId", getIntent().getStringExtra("specialColumnId"));
                    map.put("itemId", getIntent().getStringExtra("itemId"));
                    presenter.getDetailBuy(map);
                }
            }
        }
    }

    /**
     * Wraps a fragment in a full page with a device-width, non-scalable viewport, and CSS that
     * caps img and table width at 100%, so wide content scales to the WebView. For example,
     * "<p>x</p>" becomes the head string, then "<p>x</p>", then "</body></html>".
     */
    public static String wrapInPage(String html) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}" +
                "</style><style>table{max-width: 100%; width:auto; height:auto;}" +
                "</style></head><body>";

        String end = "</body></html>";
        return head + html + end;
    }

    /**
     * Opens the given URL in WebViewActivity with a null title. The authorization dialog also uses
     * it to open the auth URL.
     */
    public void onDetailBuyBean(String s) {
        WebViewActivity.goIntent(this, null, s);
    }

    //提示积分弹框
    private void buildIntegralDialog(Context context, ScoreAuthBean.DataBean dataBean) {
        // The dialog is a local captured by the button listener, so each call builds and dismisses
        // its own instance.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_integral, null);
        ImageView go = view.findViewById(R.id.dialog_integral_go);
        TextView need = view.findViewById(R.id.dialog_integral_need);
        TextView have = view.findViewById(R.id.dialog_integral_have);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        have.setText(dataBean.getCurrentScore());
        need.setText(dataBean.getNeedScore());
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliLogUtil.setLog(ShopDetailActivity.this, "点击赚取积分", "商品详情页弹窗", "赚取积分", "");
                // One tap starts SignInActivity and then dismisses the dialog.
                startActivity(SignInActivity.class);
                mTipDialog.dismiss();
            }
        });

    }

    //提示淘宝授权弹框
    private void buildTbSqDialog(Context context, ScoreAuthBean.DataBean dataBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tb_sq, null);
        TextView close = view.findViewById(R.id.dialog_tb_sq_close);
        TextView confirm = view.findViewById(R.id.dialog_tb_sq_confirm);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing this prompt also starts TaoBaoFailActivity through the passed context
                // before the dialog is dismissed.
                context.startActivity(new Intent(context, TaoBaoFailActivity.class));
                mTipDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming opens dataBean's auth URL through onDetailBuyBean. No buy request is
                // sent from this dialog.
                onDetailBuyBean(dataBean.getTaoBaoAuthUrl());
                mTipDialog.dismiss();
            }
        });

    }

    //提示确认兑换弹框
    private void buildConDhDialog(Context context, ScoreAuthBean.DataBean dataBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_con_dh, null);
        ImageView close = view.findViewById(R.id.con_dh_close);
        TextView score = view.findViewById(R.id.con_dh_score);
        ImageView confirm = view.findViewById(R.id.con_dh_confirm);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        // Inserts the required score into the warning text; for example, a score of 20 gives
        // "消耗20积分兑换该特价商品 一经兑换积分不予退还。".
        score.setText("消耗" + dataBean.getNeedScore() + "积分兑换该特价商品 一经兑换积分不予退还。");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AliLogUtil.setLog(ShopDetailActivity.this, "点击确认", "商品详情页弹窗", "确认", "");
                Map<String, String> map = new HashMap<>();
                map.put("categoryId", getIntent().getStringExtra("categoryId"));
                map.put("specialColumnId", getIntent().getStringExtra("specialColumnId"));
                map.put("itemId", getIntent().getStringExtra("itemId"));
                // Sends the same three extras as the direct getDetailBuy path in onScoreAuthBean.
                presenter.getDetailBuy(map);
                mTipDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only logs the tap and dismisses the dialog; no request is sent.
                AliLogUtil.setLog(ShopDetailActivity.this, "点击取消", "商品详情页弹窗", "取消", "");
                mTipDialog.dismiss();
            }
        });
    }
}

/*
 * Loads the data for the happy card fragment's screens through four models and pushes the results
 * back to that fragment. Each public method shows the fragment's dialog, hands a request to a
 * model with an OkGo StringCallback, and on reply hides the dialog, parses the body with Gson and
 * routes on the parsed code. Code 200 goes to a success method specific to that request. Codes
 * 121536, 6002 and 6001 go to onTokenInvalid, onFrozenCancel and onCancelAccount, and any other
 * code shows the server's message. A failed request hides the dialog and shows a fixed
 * network-error text instead.
 */
package com.lanvaza.car.presenter.impl;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.HappyTopBean;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.model.BannerModel;
import com.lanvaza.car.model.HappyCardModel;
import com.lanvaza.car.model.ShopListModel;
import com.lanvaza.car.model.ZeroBuyModel;
import com.lanvaza.car.model.impl.BannerModelImpl;
import com.lanvaza.car.model.impl.HappyCardModelImpl;
import com.lanvaza.car.model.impl.ShopListModelImpl;
import com.lanvaza.car.model.impl.ZeroBuyModelImpl;
import com.lanvaza.car.presenter.HappyCarPresenter;
import com.lanvaza.car.view.fragment.HappyCardFragment;

import java.util.Map;

/**
 * description 开心卡的P层实现类
 */
public class HappyCarPresenterImpl implements HappyCarPresenter {
    /**
     * Set by HappyCarPresenterImpl_ViewBinding from a source view and set back to null by its
     * unbind; none of the request methods below read it.
     */
    @BindView(R.id.happy_card_fun_ry)
    RecyclerView happy_card_fun_ry;


    /**
     * Receives every dialog, success and error call made by the callbacks; it is assigned once in
     * the constructor.
     */
    private HappyCardFragment mView;
    private BannerModel bannerModel;
    private ShopListModel shopListModel;
    private ZeroBuyModel zeroBuyModel;
    private HappyCardModel happyCardModel;

    /**
     * Creates one instance of each model implementation here, so a caller only supplies the
     * fragment and every later request reuses these models.
     */
    public HappyCarPresenterImpl(HappyCardFragment view) {
        this.mView = view;
        this.bannerModel = new BannerModelImpl();
        this.shopListModel = new ShopListModelImpl();
        this.zeroBuyModel = new ZeroBuyModelImpl();
        this.happyCardModel = new HappyCardModelImpl();

    }

    /**
     * Takes no parameters, so the request content is decided entirely inside
     * HappyCardModel.HappyTop; the parsed data object is passed whole to onHappyTopSuccess.
     */
    @Override
    public void HappyTop() {
        // The dialog opens before the request is sent and is closed by whichever of onSuccess or
        // onError runs.
        mView.showDialog();
        happyCardModel.HappyTop(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The dialog is already hidden at this point, so if the body is not valid JSON and
                // Gson throws, the dialog does not stay on screen. The anonymous TypeToken
                // subclass supplies HappyTopBean as the target type.
                HappyTopBean bean=new Gson().fromJson(response.body(),new TypeToken<HappyTopBean>(){}.getType());
                // For example, code 200 calls onHappyTopSuccess with getData(), code 6002 calls
                // onFrozenCancel, and code 500 falls to the default branch and shows getMsg().
                if (bean.getCode()==200){
                    mView.onHappyTopSuccess(bean.getData());
                }else {
                    // Only non-200 codes reach this switch. Each of the three listed codes gets
                    // its own view callback and shows no message.
                    switch (bean.getCode()){
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // This path parses no body, so the view gets the same fixed network-error text
                // whatever the failure was.
                mView.showError("网络错误");
            }
        });
    }

    /**
     * The param map goes to baseBanner unchanged, and the banner data is delivered to
     * onGetBannerSuccess.
     */
    @Override
    public void banner(Map<String, Object> param) {
        mView.showDialog();
        bannerModel.baseBanner(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner=new Gson().fromJson(response.body(),new TypeToken<Banner>(){}.getType());
                if (banner.getCode()== 200){
                    mView.onGetBannerSuccess(banner.getData());
                }else {
                    switch (banner.getCode()){
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(banner.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * This makes the same baseBanner call and parses the same Banner shape as banner(); only the
     * success callback differs, so the caller's param map decides which banners come back.
     */
    @Override
    public void bannerRights(Map<String, Object> param) {
        mView.showDialog();
        bannerModel.baseBanner(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner=new Gson().fromJson(response.body(),new TypeToken<Banner>(){}.getType());
                if (banner.getCode()== 200){
                    mView.onBannerRightsSuccess(banner.getData());
                }else {
                    switch (banner.getCode()){
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(banner.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * This has the same flow as bannerRights, except that the data goes to onBannerFunSuccess and
     * the raw reply is logged first.
     */
    @Override
    public void bannerFun(Map<String, Object> param) {
        mView.showDialog();
        bannerModel.baseBanner(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The log runs before parsing, so the raw body is recorded even when Gson later
                // fails on it.
                Log.i("bannerFun", "onSuccess: "+response.body());
                mView.hiddenDialog();
                Banner banner=new Gson().fromJson(response.body(),new TypeToken<Banner>(){}.getType());
                if (banner.getCode()== 200){
                    mView.onBannerFunSuccess(banner.getData());
                }else {
                    switch (banner.getCode()){
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(banner.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * This takes a Map<String, String>, unlike the banner methods' Map<String, Object>, and passes
     * it to ZeroBuyModel.getZeroBuy.
     */
    @Override
    public void getZeroBuyData(Map<String, String> param) {
        mView.showDialog();
        zeroBuyModel.getZeroBuy(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                ShopBean welfBean=new Gson().fromJson(response.body(),new TypeToken<ShopBean>(){}.getType());
                if (welfBean.getCode()== 200){
                    // Only the list inside data is passed to the fragment; any other fields of
                    // data are dropped here.
                    mView.onGetZeroListSuccess(welfBean.getData().getList());
                }else {
                    switch (welfBean.getCode()){
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(welfBean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * The reply is parsed into the same ShopBean shape as getZeroBuyData, but the request goes
     * through shopListModel and the list is delivered to onWelfSuccess.
     */
    @Override
    public void shopList(Map<String, String> param) {
        mView.showDialog();
        shopListModel.shopList(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                ShopBean welfBean=new Gson().fromJson(response.body(),new TypeToken<ShopBean>(){}.getType());
                if (welfBean.getCode()== 200){
                    mView.onWelfSuccess(welfBean.getData().getList());
                }else {
                    switch (welfBean.getCode()){
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(welfBean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}

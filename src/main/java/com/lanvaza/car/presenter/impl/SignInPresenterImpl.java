/*
 * Drives the sign-in screen, which loads several kinds of data through four models built in the
 * constructor. The sign-in model serves the daily sign and the score page, one banner model is
 * shared by three banner requests, and separate models serve zero-buy items and the shop list.
 * Every request follows one pattern: show the loading dialog, call a model with an OkGo string
 * callback, then hide the dialog, parse the body with Gson and dispatch by its code. Only a 200
 * code reaches a view method specific to that request. Error codes and transport failures go to
 * the same view handlers in every method, so the screen reacts to them identically whichever
 * request caused them.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.bean.SignInBean;
import com.lanvaza.car.model.BannerModel;
import com.lanvaza.car.model.ShopListModel;
import com.lanvaza.car.model.SignInModel;
import com.lanvaza.car.model.ZeroBuyModel;
import com.lanvaza.car.model.impl.BannerModelImpl;
import com.lanvaza.car.model.impl.ShopListModelImpl;
import com.lanvaza.car.model.impl.SignInModelImpl;
import com.lanvaza.car.model.impl.ZeroBuyModelImpl;
import com.lanvaza.car.presenter.SignInPresenter;
import com.lanvaza.car.utils.LogUtil;
import com.lanvaza.car.view.activity.SignInActivity;

import java.util.Map;

public class SignInPresenterImpl implements SignInPresenter{

    /**
     * The concrete activity; each request below ends in a call to one of its methods.
     */
    private SignInActivity mView;
    private SignInModel model;
    private BannerModel bannerModel;
    private ZeroBuyModel zeroBuyModel;
    private ShopListModel shopListModel;

    /**
     * All four models are created eagerly, even if the screen only ever uses some of the requests.
     */
    public SignInPresenterImpl(SignInActivity view) {
        this.mView = view;
        this.model = new SignInModelImpl();
        this.bannerModel = new BannerModelImpl();
        this.zeroBuyModel = new ZeroBuyModelImpl();
        this.shopListModel = new ShopListModelImpl();
    }

    @Override
    public void dailySign(){
        mView.showDialog();
        model.dailySign(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData baseData = new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if(baseData.getCode() == 200){
                    // The data object from BaseData is handed on as is; its shape is whatever
                    // onSignSuccess expects.
                    mView.onSignSuccess(baseData.getData());
                }else{
                    // On a non-200 code, 6001 goes to onCancelAccount, 6002 to onFrozenCancel and
                    // 121536 to onTokenInvalid. Anything else shows the body's msg; for example,
                    // code 400 displays that response's own message.
                    switch (baseData.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(baseData.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Base class handling runs first. The dialog is then hidden and a fixed "network
                // error" text is shown, so no detail from the failed response reaches the user.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void getScorePage() {
        mView.showDialog();
        model.getScorePage(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                SignInBean signInBean = new Gson().fromJson(response.body(),new TypeToken<SignInBean>(){}.getType());
                if(signInBean.getCode() == 200){
                    mView.onGetScoreSuccess(signInBean.getData());
                }else{
                    switch (signInBean.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(signInBean.getMsg());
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

    @Override
    public void banner(Map<String,Object> map) {
        mView.showDialog();
        bannerModel.baseBanner(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(),new TypeToken<Banner>(){}.getType());
                if(banner.getCode() == 200){
                    // The three banner methods differ only in this view callback. Passing the same
                    // map to bannerMin would deliver identical data to onBannerMinSuccess instead.
                    mView.onGetBannerSuccess(banner.getData());
                }else{
                    switch (banner.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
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

    @Override
    public void bannerMin(Map<String,Object> map) {
        mView.showDialog();
        bannerModel.baseBanner(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(),new TypeToken<Banner>(){}.getType());
                if(banner.getCode() == 200){
                    mView.onBannerMinSuccess(banner.getData());
                }else{
                    switch (banner.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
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

    @Override
    public void bannerPop(Map<String,Object> map) {
        mView.showDialog();
        bannerModel.baseBanner(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(),new TypeToken<Banner>(){}.getType());
                if(banner.getCode() == 200){
                    mView.onBannerPopSuccess(banner.getData());
                }else{
                    switch (banner.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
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

    @Override
    public void getZeroBuyData(Map<String,String> map) {
        mView.showDialog();
        zeroBuyModel.getZeroBuy(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                ShopBean shopBean = new Gson().fromJson(response.body(), new TypeToken<ShopBean>(){}.getType());
                if(shopBean.getCode() == 200){
                    // Only the list inside the bean's data reaches the view; any other fields of
                    // that data object are dropped here.
                    mView.onGetZeroListSuccess(shopBean.getData().getList());
                }else{
                    switch (shopBean.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(shopBean.getMsg());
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

    @Override
    public void shopList(Map<String,String> map) {
        mView.showDialog();
        shopListModel.shopList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Logs the raw body under the tag shopListShopBean before parsing, so the server's
                // reply can be inspected even when its code is not 200.
                LogUtil.i("shopListShopBean",response.body());
                ShopBean shopBean = new Gson().fromJson(response.body(), new TypeToken<ShopBean>(){}.getType());
                if(shopBean.getCode() == 200){
                    // As with zero-buy, only the inner list is passed on, here to onWelfSuccess.
                    mView.onWelfSuccess(shopBean.getData().getList());
                }else{
                    switch (shopBean.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(shopBean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Same failure handling as every other request in this presenter: base handling,
                // hide the dialog, then show the fixed text.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

}

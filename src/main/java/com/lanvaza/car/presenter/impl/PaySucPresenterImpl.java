/*
 * Serves the payment-success screen with two independent requests: share data from the share model
 * and banner data from the banner model. Each request shows the activity's dialog, hides it in
 * both callbacks and parses the body with Gson. Code 200 goes to a success method; codes 121536,
 * 6002 and 6001 go to the token, frozen and cancelled-account handlers; any other code or a
 * network failure goes to showError.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.ShareBean;
import com.lanvaza.car.model.BannerModel;
import com.lanvaza.car.model.ShareModel;
import com.lanvaza.car.model.impl.BannerModelImpl;
import com.lanvaza.car.model.impl.ShareModelImpl;
import com.lanvaza.car.presenter.PaySucPresenter;
import com.lanvaza.car.view.activity.PaySuccessActivity;

import java.util.Map;

public class PaySucPresenterImpl implements PaySucPresenter {
    /**
     * Both requests report to this same activity instance.
     */
    private PaySuccessActivity mView;
    private ShareModel mModel;
    private BannerModel bannerModel;

    /**
     * Creates both models itself, so only the view comes from the caller.
     */
    public PaySucPresenterImpl(PaySuccessActivity view){
        this.mView=view;
        mModel=new ShareModelImpl();
        bannerModel=new BannerModelImpl();
    }

    /**
     * Takes no params. On 200 the share bean's data object is handed to onGetShareSuccess as
     * parsed.
     */
    @Override
    public void share() {
        mView.showDialog();
        mModel.share(new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                ShareBean bean=new Gson().fromJson(response.body(),new TypeToken<ShareBean>(){}.getType());
                if(bean.getCode()==200){
                    mView.onGetShareSuccess(bean.getData());
                }else{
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

            // No body is parsed on this path, so a fixed message replaces the server text.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Same routing as share, but through the banner model, with the caller's map passed straight
     * to baseBanner. On 200 the data goes to onBannerSuccess.
     */
    @Override
    public void banner(Map<String, Object> params) {
        mView.showDialog();
        bannerModel.baseBanner(params, new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner=new Gson().fromJson(response.body(),new TypeToken<Banner>(){}.getType());
                if(banner.getCode()==200){
                    mView.onBannerSuccess(banner.getData());
                }else{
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

            // Hides the dialog before reporting, matching the success path, so the dialog never
            // stays open after a reply.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}

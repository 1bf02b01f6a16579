/*
 * Backs two settings screens with one model: an about-us lookup and an account cancellation
 * request. Which screen it serves depends on the constructor, because each constructor sets only
 * its own view field and leaves the other null. aboutUs needs the AboutUsActivity constructor, and
 * logoffApply needs the CancelReasonActivity one. Both follow the same pattern: show a dialog,
 * call the model, hide the dialog, parse the body with Gson and route by code.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.AboutUsBean;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.model.SettingModel;
import com.lanvaza.car.model.impl.SettingModelImpl;
import com.lanvaza.car.presenter.SettingPresenter;
import com.lanvaza.car.view.activity.AboutUsActivity;
import com.lanvaza.car.view.activity.CancelReasonActivity;

import java.util.Map;

public class SettingPresenterImpl implements SettingPresenter {
    private SettingModel mModel;
    /**
     * Set only by the AboutUsActivity constructor; the target of every call in aboutUs.
     */
    private AboutUsActivity aboutUsView;
    /**
     * Set only by the CancelReasonActivity constructor; the target of every call in logoffApply.
     */
    private CancelReasonActivity mView;

    public SettingPresenterImpl(CancelReasonActivity view){
        this.mView=view;
        mModel=new SettingModelImpl();
    }

    public SettingPresenterImpl(AboutUsActivity view){
        this.aboutUsView=view;
        mModel=new SettingModelImpl();
    }

    /**
     * Uses aboutUsView throughout, so it must run on an instance made with the AboutUsActivity
     * constructor. On 200 the about-us data goes to onAboutUsSuccess, and other codes follow the
     * shared routing.
     */
    @Override
    public void aboutUs() {
        aboutUsView.showDialog();
        mModel.aboutUs(new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                aboutUsView.hiddenDialog();
                AboutUsBean bean=new Gson().fromJson(response.body(),new TypeToken<AboutUsBean>(){}.getType());
                if(bean.getCode()==200){
                    aboutUsView.onAboutUsSuccess(bean.getData());
                }else{
                    switch (bean.getCode()){
                        case 121536:
                            aboutUsView.onTokenInvalid();
                            break;
                        case 6002:
                            aboutUsView.onFrozenCancel();
                            break;
                        case 6001:
                            aboutUsView.onCancelAccount();
                            break;
                        default:
                            aboutUsView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                aboutUsView.hiddenDialog();
                aboutUsView.showError("网络错误");
            }
        });
    }

    /**
     * Submits the cancellation with the caller's params and needs an instance made with the
     * CancelReasonActivity constructor. BaseData carries no payload to pass on, so success is
     * signalled by a bare onCancelSuccess call.
     */
    @Override
    public void logoffApply(Map<String, String> params) {
        mView.showDialog();
        mModel.logoffApply(params, new StringCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData bean=new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if(bean.getCode()==200){
                    // onCancelSuccess runs first, then the server message is shown through
                    // showError even though the request succeeded. The user therefore sees the
                    // reply text on success as well as on an unlisted error code.
                    mView.onCancelSuccess();
                    mView.showError(bean.getMsg());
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

            // No body is parsed on this path, so a fixed message replaces the server text, and
            // onCancelSuccess is not called.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

}

/*
 * Runs the launch screen's three server requests: whether to show a launch ad, a channel login
 * that returns a token, and the AppXy data. Each public method shows the activity's loading
 * dialog, passes a StringCallback to the WelcomeModel, and on a response hides the dialog, parses
 * the body with Gson and checks its code. Code 200 forwards the parsed data to a WelcomeActivity
 * callback, and any other code shows the server's msg. A transport failure hides the dialog and
 * shows a fixed error text.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.AppXyBean;
import com.lanvaza.car.bean.ChannelToken;
import com.lanvaza.car.bean.WelcomeBean;
import com.lanvaza.car.model.WelcomeModel;
import com.lanvaza.car.model.impl.WelcomeModelImpl;
import com.lanvaza.car.presenter.WelcomePresenter;
import com.lanvaza.car.view.activity.WelcomeActivity;

import java.util.Map;

public class WelcomePresenterImpl implements WelcomePresenter {

    /**
     * Receives every dialog, success and error call, and is set once in the constructor.
     */
    private WelcomeActivity mView;
    /**
     * Built here rather than passed in, so each presenter sends its requests through its own
     * WelcomeModelImpl.
     */
    private WelcomeModel mModel;

    public WelcomePresenterImpl(WelcomeActivity view) {
        mView = view;
        mModel = new WelcomeModelImpl();
    }

    @Override
    public void isShowLaunchPageAd() {
        mView.showDialog();
        mModel.isShowLaunchPageAd(new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                mView.hiddenDialog();
                // The anonymous TypeToken subclass carries the WelcomeBean type to Gson, and any
                // bean fields missing from the body keep their defaults.
                WelcomeBean welcomeBean =
                        new Gson().fromJson(stringResponse.body(), new TypeToken<WelcomeBean>() {
                        }.getType());
                // Only a body code of exactly 200 counts as success. A body with code 500 takes
                // the else branch even though the HTTP call itself succeeded.
                if (welcomeBean.getCode() == 200) {
                    // The whole bean is passed on, and the activity reads the ad fields itself.
                    mView.getIsShowAd(welcomeBean);
                } else {
                    mView.showError(welcomeBean.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Calling super first keeps OkGo's own error handling before the view is updated.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void loginChannel(Map<String, String> params) {
        mView.showDialog();
        mModel.loginChannel(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                mView.hiddenDialog();
                ChannelToken token =
                        new Gson().fromJson(stringResponse.body(), new TypeToken<ChannelToken>() {
                        }.getType());
                if (token.getCode() == 200) {
                    // Only the token string nested inside data reaches the view, not the rest of
                    // the response.
                    mView.onChanelTokenSuccess(token.getData().getChannelToken());
                } else {
                    mView.hiddenDialog();
                    mView.showError(token.getMsg());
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
    public void getAppXy() {
        mView.showDialog();
        mModel.getAppXy(new StringCallback() {
            @Override
            public void onSuccess(Response<String> stringResponse) {
                mView.hiddenDialog();
                AppXyBean appXy =
                        new Gson().fromJson(stringResponse.body(), new TypeToken<AppXyBean>() {
                        }.getType());
                if (appXy.getCode() == 200) {
                    // Only the data part of the response is forwarded to the activity.
                    mView.onAppXySuccess(appXy.getData());
                } else {
                    mView.hiddenDialog();
                    mView.showError(appXy.getMsg());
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

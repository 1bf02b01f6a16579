/*
 * Drives the login and welcome screens through one LoginModel. Each method shows the dialog and
 * sends the request; its callback then hides the dialog, parses the body with Gson and branches on
 * the code field. Only 200 counts as success, and every other code, including ones the loan
 * screens route separately, goes to showError with the server message. Transport failures hide the
 * dialog and show a fixed network-error message.
 */
package com.lanvaza.car.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.AppXyBean;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.bean.ChannelToken;
import com.lanvaza.car.bean.LoginBean;
import com.lanvaza.car.model.LoginModel;
import com.lanvaza.car.model.impl.LoginModelImpl;
import com.lanvaza.car.presenter.LoginPresenter;
import com.lanvaza.car.view.activity.LoginActivity;
import com.lanvaza.car.view.activity.WelcomeActivity;

import java.util.Map;

/**
 * Each constructor sets one view field. getCode, login, loginChannel, getPublicKey and getAppXy need
 * the LoginActivity. wLogin needs the WelcomeActivity. Calling a method meant for the other screen
 * hits a null view.
 */
public class LoginPresenterImpl implements LoginPresenter {

    /**
     * Both constructors build this model, so every method can rely on it; only the view field
     * differs between instances.
     */
    private LoginModel mModel;

    private LoginActivity mView;
    private WelcomeActivity wView;

    public LoginPresenterImpl(LoginActivity mView) {
        this.mView = mView;
        this.mModel = new LoginModelImpl();
    }

    public LoginPresenterImpl(WelcomeActivity wView) {
        this.wView = wView;
        this.mModel = new LoginModelImpl();
    }

    @Override
    public void getCode(Map<String, String> params) {
        mView.showDialog();
        mModel.getCode(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // BaseData is enough here because a successful code request passes nothing to the
                // view: onGetAuthcodeSuccess takes no argument.
                BaseData baseData = new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (baseData.getCode() == 200) {
                    mView.onGetAuthcodeSuccess();
                } else {
                    mView.showError(baseData.getMsg());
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
    public void login(Map<String, String> params) {
        mView.showDialog();
        mModel.login(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // This logs under a fixed tag before touching the view, so the line appears even
                // if parsing below throws.
                Log.d("mermerid", "onSuccess");
                mView.hiddenDialog();
                LoginBean data = new Gson().fromJson(response.body(),new TypeToken<LoginBean>(){}.getType());
                if (data.getCode() == 200) {
                    // The whole LoginBean goes to the view, not just its data field, so the screen
                    // sees code and msg as well as the login payload.
                    mView.onLoginSuccess(data);
                } else {
                    mView.hiddenDialog();
                    mView.showError(data.getMsg());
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
    public void wLogin(Map<String, String> params) {
        // This uses wView, so the instance must come from the WelcomeActivity constructor. Parsing
        // and branching match login, but success goes to the welcome screen's onLoginSuccess.
        wView.showDialog();
        mModel.wLogin(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                wView.hiddenDialog();
                LoginBean data = new Gson().fromJson(response.body(),new TypeToken<LoginBean>(){}.getType());
                if (data.getCode() == 200) {
                    wView.onLoginSuccess(data);
                } else {
                    wView.hiddenDialog();
                    wView.showError(data.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                wView.hiddenDialog();
                wView.showError("网络错误");
            }
        });
    }

    @Override
    public void loginChannel(Map<String,String> params) {
        mView.showDialog();
        mModel.loginChannel(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                ChannelToken data = new Gson().fromJson(response.body(),new TypeToken<ChannelToken>(){}.getType());
                if (data.getCode() == 200) {
                    // Only the channel token string is taken from the nested data object and
                    // passed on.
                    mView.onChanelTokenSuccess(data.getData().getChannelToken());
                } else {
                    mView.hiddenDialog();
                    mView.showError(data.getMsg());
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
    public void getPublicKey() {
        mView.showDialog();
        mModel.getPublicKey(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData baseData = new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (baseData.getCode() == 200) {
                    // Concatenating with an empty string passes the data's string form to the
                    // view; a null data arrives as the text "null".
                    mView.onGetKeySuccess(""+baseData.getData());
                } else {
                    mView.showError(baseData.getMsg());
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
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                AppXyBean data = new Gson().fromJson(response.body(),new TypeToken<AppXyBean>(){}.getType());
                if (data.getCode() == 200) {
                    // The data object of AppXyBean goes straight to the view.
                    // MainPresenterImpl.getAppXy parses the same bean type for the main screen.
                    mView.onAppXySuccess(data.getData());
                } else {
                    mView.hiddenDialog();
                    mView.showError(data.getMsg());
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

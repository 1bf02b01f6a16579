package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.PostRequest;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.WelcomeModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class WelcomeModelImpl implements WelcomeModel {


    //广告开关
    @Override
    public void isShowLaunchPageAd(Callback callback) {
        // Sent with neither header, so it does not read SPreferencesUtil.
        PostRequest<Object> postRequest = OkGo.<Object>post(CarUrlConfig.PAGE_AD_IS_SHOW);
        postRequest.execute(callback);
    }

    //渠道登录
    @Override
    public void loginChannel(Map<String, String> params, Callback callback) {
        // Same request as LoginModelImpl.loginChannel: a JSON body and no headers.
        PostRequest<Object> mPostRequest = OkGo.<Object>post(CarUrlConfig.LOGIN_CHANNEL)
                .upJson(new Gson().toJson(params));
        mPostRequest.execute(callback);
    }

    //渠道AppXy
    @Override
    public void getAppXy(Callback callback) {
        // Only channelToken is sent, not the user token.
        PostRequest<Object> mPostRequest = OkGo.<Object>post(CarUrlConfig.APP_XY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken());
        mPostRequest.execute(callback);
    }
}

/*
 * Runs the startup requests: the launch-page ad switch, channel login and APP_XY. Each is an
 * asynchronous POST answered through the Callback, and none of them sends the user token header.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.WelcomeModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class WelcomeModelImpl implements WelcomeModel {


    //广告开关
    @Override
    public void isShowLaunchPageAd(Callback callback) {
        // Sends no headers and no body, so it does not depend on anything stored in
        // SPreferencesUtil.
        OkGo.<Object>post(CarUrlConfig.PAGE_AD_IS_SHOW).execute(callback);
    }

    //渠道登录
    @Override
    public void loginChannel(Map<String, String> params, Callback callback) {
        // Builds the same request as LoginModelImpl.loginChannel.
        OkGo.<Object>post(CarUrlConfig.LOGIN_CHANNEL)
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //渠道AppXy
    @Override
    public void getAppXy(Callback callback) {
        OkGo.<Object>post(CarUrlConfig.APP_XY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .execute(callback);
    }
}

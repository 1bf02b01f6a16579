/*
 * Issues the pre-login requests: sending a verification code, logging in, channel login, and the
 * PUBLIC_KEY and APP_XY requests. Each call runs asynchronously through OkGo and delivers its
 * outcome to the supplied Callback. Where a method takes a map, Gson serializes it into a JSON
 * POST body.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.LoginModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

/**
 * No method here sends the user token header. getCode, login, wLogin, getPublicKey and getAppXy
 * send only channelToken, and loginChannel sends no header at all.
 */
public class LoginModelImpl implements LoginModel {

    //获取验证码
    @Override
    public void getCode(Map<String, String> params, Callback callback) {
        OkGo.<Object>post(CarUrlConfig.GET_CODE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //登录
    @Override
    public void login(Map<String, String> params, Callback callback) {
        OkGo.<Object>post(CarUrlConfig.LOGIN)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //登录
    @Override
    public void wLogin(Map<String, String> params, Callback callback) {
        // Identical to login, with the same LOGIN URL, header and body, so the two differ only in
        // which interface method the caller invokes.
        OkGo.<Object>post(CarUrlConfig.LOGIN)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //渠道登录
    @Override
    public void loginChannel(Map<String, String> params, Callback callback) {
        // Sends no channelToken header, so it does not rely on a channel token already being
        // stored.
        OkGo.<Object>post(CarUrlConfig.LOGIN_CHANNEL)
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }


    @Override
    public void getPublicKey(Callback callback) {
        // A POST with no body; the only thing sent besides the URL is the channelToken header.
        OkGo.<Object>post(CarUrlConfig.PUBLIC_KEY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .execute(callback);
    }

    @Override
    public void getAppXy(Callback callback) {
        // Builds the same request as WelcomeModelImpl.getAppXy.
        OkGo.<Object>post(CarUrlConfig.APP_XY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .execute(callback);
    }

}

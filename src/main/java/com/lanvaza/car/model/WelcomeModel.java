/*
 * Declares three callback-based calls. loginChannel sends a String map and shares its signature
 * with LoginModel.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface WelcomeModel {
    //引导页请求
    void isShowLaunchPageAd(Callback callback);
    //登录
    void loginChannel(Map<String, String> params, Callback callback);

    void getAppXy(Callback callback);
}

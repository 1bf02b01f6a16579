package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

/**
 * getPublicKey and getAppXy take no parameters. Every other request sends a String-to-String map.
 */
public interface LoginModel {

    //微信登录
    void wLogin(Map<String, String> params, Callback callback);

    void getCode(Map<String, String> params, Callback callback);

    void getPublicKey(Callback callback);

    void login(Map<String, String> params, Callback callback);

    void getAppXy(Callback callback);

    void loginChannel(Map<String, String> params, Callback callback);

}

/*
 * Covers code, login, channel and agreement requests. getPublicKey and getAppXy take no input, and
 * the others take string maps.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface LoginPresenter {

    //验证手机号是否注册
    void getCode(Map<String, String> map);

    //注册
    void login(Map<String, String> map);

    //获取公钥
    void getPublicKey();

    //渠道
    void loginChannel(Map<String, String> map);

    //华为注册
    void wLogin(Map<String, String> map);

    //app版本协议
    void getAppXy();
}

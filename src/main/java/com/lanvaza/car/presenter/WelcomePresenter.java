/*
 * Covers launch-ad, channel and agreement requests; only loginChannel takes parameters.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface WelcomePresenter {

    void isShowLaunchPageAd();

    //渠道
    void loginChannel(Map<String, String> map);

    //app协议
    void getAppXy();
}

/*
 * Performs the daily sign-in and loads the EARN_SCORE_PAGE data, each as a bodiless asynchronous
 * POST carrying the channelToken and token headers. Results arrive in the Callback.
 */
package com.lanvaza.car.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.SignInModel;
import com.lanvaza.car.utils.SPreferencesUtil;

public class SignInModelImpl implements SignInModel {

    //签到
    @Override
    public void dailySign(Callback callback) {
        // Identical to TaskCenterModelImpl.dailySign, so signing in from either model hits
        // DAILY_SIGN in the same way.
        OkGo.<Object>post(CarUrlConfig.DAILY_SIGN)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void getScorePage(Callback callback) {
        OkGo.<Object>post(CarUrlConfig.EARN_SCORE_PAGE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}

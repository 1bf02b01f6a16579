/*
 * Wraps two asynchronous OkGo POSTs with empty bodies, one to APP_UPDATE_CHECK and one to APP_XY.
 * Each passes the caller's callback straight to execute, so parsing the response stays with the
 * caller. Headers are read from SPreferencesUtil at call time, and getAppXy attaches only
 * channelToken, without token.
 */
package com.lanvaza.car.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.AppUpdateModel;
import com.lanvaza.car.utils.SPreferencesUtil;

public class AppUpdateModelImpl implements AppUpdateModel{

    @Override
    public void appUpdateCheck(Callback callback) {
        OkGo.post(CarUrlConfig.APP_UPDATE_CHECK)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void getAppXy(Callback callback) {
        OkGo.post(CarUrlConfig.APP_XY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .execute(callback);
    }
}

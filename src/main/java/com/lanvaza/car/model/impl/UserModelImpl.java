/*
 * Loads the member information with one asynchronous POST to MEMBER_INFO that has no body. The
 * only inputs are the channelToken and token headers, read at call time, and the result arrives in
 * the Callback.
 */
package com.lanvaza.car.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.UserModel;
import com.lanvaza.car.utils.SPreferencesUtil;

public class UserModelImpl implements UserModel {

    //用户信息
    @Override
    public void userData(Callback callback) {
        OkGo.<Object>post(CarUrlConfig.MEMBER_INFO)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}

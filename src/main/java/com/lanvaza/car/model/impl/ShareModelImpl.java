/*
 * Fetches the SHARE_CON content with one asynchronous GET that sends no parameters, only the
 * channelToken and token headers read from SPreferencesUtil at call time. The response goes to the
 * Callback.
 */
package com.lanvaza.car.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.ShareModel;
import com.lanvaza.car.utils.SPreferencesUtil;

public class ShareModelImpl implements ShareModel {

    //分享内容
    @Override
    public void share(Callback callback) {
        OkGo.<Object>get(CarUrlConfig.SHARE_CON)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}

/*
 * Fetches HAPPY_TOP with one asynchronous POST that has no body. Its only input is the
 * channelToken and token headers read from SPreferencesUtil when it is called, and the callback
 * receives the raw response.
 */
package com.lanvaza.car.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.HappyCardModel;
import com.lanvaza.car.utils.SPreferencesUtil;

public class HappyCardModelImpl implements HappyCardModel{
    @Override
    public void HappyTop(Callback callback) {
        OkGo.post(CarUrlConfig.HAPPY_TOP)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}

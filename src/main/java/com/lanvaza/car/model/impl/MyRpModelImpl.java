/*
 * Fetches the MY_RP_DETAIL data with one asynchronous GET. The caller's map is sent as query
 * parameters together with the channelToken and token headers, which are read from
 * SPreferencesUtil at call time, and the response goes only to the supplied Callback.
 */
package com.lanvaza.car.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.MyRpModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class MyRpModelImpl implements MyRpModel {

    //红包明细
    @Override
    public void getMyRpDetail(Map<String, String> params, Callback callback) {
        OkGo.<Object>get(CarUrlConfig.MY_RP_DETAIL)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(params)
                .execute(callback);
    }
}

/*
 * Queries the ZERO_BUY records by POSTing the caller's map, which a fresh Gson serializes to a
 * JSON object. The request carries the channelToken and token headers, read from SPreferencesUtil
 * at call time, and the asynchronous reply goes to the Callback.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.ZeroBuyModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class ZeroBuyModelImpl implements ZeroBuyModel {

    //查询零元购记录
    @Override
    public void getZeroBuy(Map<String, String> params, Callback callback) {
        OkGo.<Object>post(CarUrlConfig.ZERO_BUY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }
}

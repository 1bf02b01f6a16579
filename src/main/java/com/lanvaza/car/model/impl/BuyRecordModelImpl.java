/*
 * Fetches ORDER_LIST with an asynchronous POST, serialising the caller's string map as the JSON
 * body and attaching channelToken and token headers read fresh from SPreferencesUtil.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.BuyRecordModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class BuyRecordModelImpl implements BuyRecordModel{

    @Override
    public void getBuyRecord(Map<String, String> map, Callback callback) {
        // Because the map holds only strings, numbers go out quoted; for example, an entry
        // page="1" is sent as {"page":"1"}.
        OkGo.post(CarUrlConfig.ORDER_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);

    }
}

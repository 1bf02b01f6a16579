/*
 * Reads and saves information through two asynchronous calls, a GET to INFO_ADDRESS without a body
 * and a JSON POST to INFO_SAVE. Both carry channelToken and token headers read from
 * SPreferencesUtil.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.InfoJhedModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class InfoJhedModelImpl implements InfoJhedModel {
    @Override
    public void infoAddress(Callback callback) {
        OkGo.get(CarUrlConfig.INFO_ADDRESS)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void infoSave(Map<String, String> map,Callback callback) {
        // Gson builds the JSON body from the string map. With Gson's defaults, entries whose value
        // is null are left out, so those keys never reach the server.
        OkGo.post(CarUrlConfig.INFO_SAVE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}

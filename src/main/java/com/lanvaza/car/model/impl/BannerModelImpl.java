/*
 * Requests banner data with one asynchronous POST whose JSON body is the caller's map, sent with
 * the channelToken and token headers stored in SPreferencesUtil.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.BannerModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class BannerModelImpl implements BannerModel {

    @Override
    public void baseBanner(Map<String,Object> map, Callback callback) {
        // Gson turns the map into a JSON object, so an Integer value 1 under key "type" is sent as
        // {"type":1}. A new Gson per call means no serializer state is shared between requests.
        OkGo.post(CarUrlConfig.BASE_BANNER)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}

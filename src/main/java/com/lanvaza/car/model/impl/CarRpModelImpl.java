/*
 * Issues three asynchronous requests with both stored headers. The first is a GET that appends
 * couponId to GET_RECEIVED_COUPON. The other two are POSTs to ADD_CAR and CAR_RP_BANNER whose JSON
 * bodies Gson builds from the caller's map.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.CarRpModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class CarRpModelImpl implements CarRpModel {
    @Override
    public void receivedCoupon(String couponId, Callback callback) {
        // couponId is joined to the URL as given, so "42" gives GET_RECEIVED_COUPON + "42", and a
        // null id becomes the text null.
        OkGo.get(CarUrlConfig.GET_RECEIVED_COUPON + couponId)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);

    }

    @Override
    public void addWCar(Map<String,String> map, Callback callback) {
        // Posts to the same ADD_CAR endpoint as CarManageModelImpl.addCar with the same Gson map
        // body, so for equal maps the two methods send identical requests.
        OkGo.post(CarUrlConfig.ADD_CAR)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);

    }

    @Override
    public void getBanner(Map<String, Object> map, Callback callback) {
        OkGo.post(CarUrlConfig.CAR_RP_BANNER)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}

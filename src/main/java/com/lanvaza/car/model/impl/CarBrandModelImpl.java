/*
 * Reads the car brand, hot, model and series lists through four asynchronous GETs that carry the
 * same two headers. carBrandList and carHotList take no input. getCarModel and getCarSeries put
 * the caller's map into the URL as query parameters rather than into a body.
 */
package com.lanvaza.car.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.CarBrandModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class CarBrandModelImpl implements CarBrandModel{
    @Override
    public void carBrandList(Callback callback) {
        OkGo.get(CarUrlConfig.CAR_BRAND)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void carHotList(Callback callback) {
        OkGo.get(CarUrlConfig.CAR_HOT_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void getCarModel(Map<String, String> map, Callback callback) {
        // params places each map entry in the query string, so an entry id="12" gives
        // CAR_MODEL?id=12, and an empty map leaves the bare URL.
        OkGo.get(CarUrlConfig.CAR_MODEL)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }

    @Override
    public void getCarSeries(Map<String, String> map, Callback callback) {
        // Uses the same query-parameter path as getCarModel with only the endpoint changed, so the
        // two behave alike for empty or partial maps.
        OkGo.get(CarUrlConfig.CAR_SERIES)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }
}

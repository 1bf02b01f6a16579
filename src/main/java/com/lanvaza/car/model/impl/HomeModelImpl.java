/*
 * Gathers requests that are each sent asynchronously through OkGo, with channelToken and token
 * headers read from SPreferencesUtil on every call. Three shapes recur. Four methods send POSTs
 * without a body to fixed endpoints, and three send JSON POSTs whose body Gson builds from the
 * caller's map. One GET puts the map into the query string. Every response goes unchanged to the
 * caller's callback.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.HomeModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class HomeModelImpl implements HomeModel {

    @Override
    public void homePageData(Callback callback) {
        OkGo.post(CarUrlConfig.HOME_PAGE_DATA)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void getCarNearby(Map<String, String> map, Callback callback) {
        // String values stay quoted in the JSON, so a value 31.2 is sent as "31.2" rather than as
        // a JSON number.
        OkGo.post(CarUrlConfig.CAR_NEARBY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void smallList(Map<String, String> map, Callback callback) {
        // This is the only GET in this class: the map becomes query parameters, so an entry k="1"
        // yields SMALL_LIST?k=1 and an empty map sends the bare URL.
        OkGo.get(CarUrlConfig.SMALL_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }

    @Override
    public void smallTopRoute(Callback callback) {
        OkGo.post(CarUrlConfig.SMALL_TOP_ROUTE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void getUnFinishedTask(Callback callback) {
        // Like homePageData, smallTopRoute and evaluateInfo, this POST has no body, so any
        // per-user result can depend only on the headers.
        OkGo.post(CarUrlConfig.Un_Finished_Score_Task_List)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void evaluateInfo(Callback callback) {
        OkGo.post(CarUrlConfig.EVALUATE_INFO)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void toProduct(Map<String, String> map, Callback callback) {
        // toProduct and getNewWashCar repeat the getCarNearby pattern with a different endpoint,
        // so a change to the body format belongs in all three.
        OkGo.post(CarUrlConfig.TO_PRODUCT)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void getNewWashCar(Map<String, String> map, Callback callback) {
        OkGo.post(CarUrlConfig.HOME_WASH_CAR)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }
}

/*
 * Sends car-list, add-check, add, delete and price requests, all asynchronous and all carrying
 * channelToken and token from SPreferencesUtil. The check and add calls POST the caller's map as a
 * Gson-built JSON body. The delete and price calls are GETs that carry the id in the URL path
 * rather than in a body or query string.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.CarManageModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class CarManageModelImpl implements CarManageModel{
    @Override
    public void carList(Callback callback) {
        OkGo.post(CarUrlConfig.CAR_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void isAddCar(Map<String, String> map, Callback callback) {
        // Nothing here ties isAddCar to addCar; any check-then-add order is left to the caller.
        OkGo.post(CarUrlConfig.IS_ADD_CAR)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void addCar(Map<String, String> map, Callback callback) {
        OkGo.post(CarUrlConfig.ADD_CAR)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void deleteCar(String id, Callback callback) {
        // The id is concatenated onto DELETE_CAR with no separator or encoding added, so the
        // constant must end exactly where the id belongs. An id of "7" yields DELETE_CAR + "7",
        // and a null id is appended as the text null.
        OkGo.get(CarUrlConfig.DELETE_CAR +id)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void evaluatePrice(String id, Callback callback) {
        // Follows the same path-append rule as deleteCar, against EXIT_EVALUATE_PRICE.
        OkGo.get(CarUrlConfig.EXIT_EVALUATE_PRICE+id)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}

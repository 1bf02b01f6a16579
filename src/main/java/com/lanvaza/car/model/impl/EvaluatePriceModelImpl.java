/*
 * Sends one asynchronous POST to EVALUATE_PRICE whose JSON body is the caller's string map, with
 * channelToken and token headers.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.EvaluatePriceModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class EvaluatePriceModelImpl implements EvaluatePriceModel {

    @Override
    public void evaluatePrice(Map<String, String> map, Callback callback) {
        // Unlike CarManageModelImpl.evaluatePrice, which puts an id in the EXIT_EVALUATE_PRICE
        // path, this method sends its fields in a JSON body.
        OkGo.post(CarUrlConfig.EVALUATE_PRICE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);

    }
}

/*
 * Fetches the COLUMN_PROD_LIST product list by POSTing the caller's map as JSON with the
 * channelToken and token headers. The reply goes asynchronously to the Callback.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.ShopListModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class ShopListModelImpl implements ShopListModel {

    @Override
    public void shopList(Map<String, String> params, Callback callback) {
        // Unlike the GET list calls in OwnerLoanModelImpl, the list criteria go in a JSON body
        // here.
        OkGo.<Object>post(CarUrlConfig.COLUMN_PROD_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }
}

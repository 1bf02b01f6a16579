/*
 * Loads data for the buy page: the PROD_LIST entries and the BUY_INDEX_PAGE content. Both are
 * asynchronous POSTs with the channelToken and token headers, and their replies arrive in the
 * Callback.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.WelfBuyModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class WelfBuyModelImpl implements WelfBuyModel {

    @Override
    public void getWelfTip(Map<String, String> params, Callback callback) {
        // Posts the caller's map as a Gson JSON body to PROD_LIST.
        OkGo.<Object>post(CarUrlConfig.PROD_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    @Override
    public void buyPageData(Callback callback) {
        // No body is sent; only the URL and the two headers go out.
        OkGo.<Object>post(CarUrlConfig.BUY_INDEX_PAGE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}

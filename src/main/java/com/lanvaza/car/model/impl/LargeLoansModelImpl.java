/*
 * Sends the large-loan product requests to the server through OkGo, one asynchronous request per
 * method, and hands each response to the caller's Callback instead of returning it. Every method
 * attaches the channelToken and token headers. Both are read from the SPreferencesUtil singleton
 * at the moment of the call, so a token stored later is picked up by the next request. Read-style
 * calls are GETs whose map becomes query parameters. Submitting calls are POSTs whose map Gson
 * turns into a JSON body.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.LargeLoansModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class LargeLoansModelImpl implements LargeLoansModel {

    //产品详情
    @Override
    public void productDetail(Map<String, String> params, Callback callback) {
        // The map is appended to the URL as query parameters, not sent as a body.
        OkGo.<Object>get(CarUrlConfig.PRODUCT_DETAIL)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(params)
                .execute(callback);
    }

    //开始申请
    @Override
    public void toProduct(Map<String, String> params, Callback callback) {
        // A new Gson per call turns the string map into a flat JSON object; for example, a map
        // holding a=1 is posted as the body {"a":"1"}.
        OkGo.<Object>post(CarUrlConfig.TO_PRODUCT)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //产品申请
    @Override
    public void productApply(Map<String, String> params, Callback callback) {
        OkGo.<Object>post(CarUrlConfig.PRODUCT_APPLY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //开始申请
    @Override
    public void applyAll(Map<String, String> params, Callback callback) {
        // Builds the same headers and JSON body as toProduct but posts to APPLY_ALL instead of
        // TO_PRODUCT.
        OkGo.<Object>post(CarUrlConfig.APPLY_ALL)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //申请详情
    @Override
    public void applyDetail(Callback callback) {
        // Takes no parameters, so the request carries only the two headers.
        OkGo.<Object>get(CarUrlConfig.APPLY_DETAIL)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    //大额反馈
    @Override
    public void feedBack(Map<String, String> params, Callback callback) {
        OkGo.<Object>post(CarUrlConfig.FEED_BACK)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //小额列表
    @Override
    public void smallList(Map<String, String> params, Callback callback) {
        OkGo.<Object>get(CarUrlConfig.SMALL_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(params)
                .execute(callback);
    }
}

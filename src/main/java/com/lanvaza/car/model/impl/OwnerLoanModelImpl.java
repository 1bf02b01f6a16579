/*
 * Gathers the owner-loan requests: the application detail, the small and large product lists, the
 * most recent small product, and starting an application. Each method fires one asynchronous OkGo
 * request carrying channelToken and token from SPreferencesUtil, and the reply goes to the
 * caller's Callback. The list and detail calls are GETs with query parameters, while smallTopRoute
 * and toProduct are POSTs.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.OwnerLoanModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class OwnerLoanModelImpl implements OwnerLoanModel {

    //申请详情
    @Override
    public void applyDetail(Callback callback) {
        // Builds the same request as LargeLoansModelImpl.applyDetail.
        OkGo.<Object>get(CarUrlConfig.APPLY_DETAIL)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    //小额产品列表
    @Override
    public void smallList(Map<String, String> params, Callback callback) {
        OkGo.<Object>get(CarUrlConfig.SMALL_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(params)
                .execute(callback);
    }

    //用户最近申请的小额产品详情
    @Override
    public void smallTopRoute(Callback callback) {
        // A POST with no body, so the only input the server receives is the two headers.
        OkGo.<Object>post(CarUrlConfig.SMALL_TOP_ROUTE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    //开始申请
    @Override
    public void toProduct(Map<String, String> params, Callback callback) {
        // Matches LargeLoansModelImpl.toProduct, posting the map as JSON to TO_PRODUCT.
        OkGo.<Object>post(CarUrlConfig.TO_PRODUCT)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //大额产品列表
    @Override
    public void largeList(Map<String, String> params, Callback callback) {
        // Built like smallList but against LARGE_LIST, with the map again sent as query
        // parameters.
        OkGo.<Object>get(CarUrlConfig.LARGE_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(params)
                .execute(callback);
    }
}

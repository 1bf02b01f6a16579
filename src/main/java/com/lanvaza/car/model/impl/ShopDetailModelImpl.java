/*
 * Backs the product detail flow: the product detail, the state of the exchange screen and a
 * payment check. The three methods share one shape, a POST of the caller's map as Gson JSON with
 * channelToken and token headers, and differ only in URL. Each reply arrives asynchronously in the
 * Callback.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.ShopDetailModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class ShopDetailModelImpl implements ShopDetailModel {

    //商品详情
    @Override
    public void getShopDetail(Map<String, String> params, Callback callback) {
        // Uses the PROD_DETAIL POST, not the PRODUCT_DETAIL GET that
        // LargeLoansModelImpl.productDetail calls.
        OkGo.<Object>post(CarUrlConfig.PROD_DETAIL)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //查询兑换界面状态
    @Override
    public void getDetailBuy(Map<String, String> params, Callback callback) {
        OkGo.<Object>post(CarUrlConfig.DETAIL_BUY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //查询支付验证
    @Override
    public void getScoreAuth(Map<String, String> params, Callback callback) {
        // Sends the same kind of body and headers as the two calls above, but to SCORE_AUTH.
        OkGo.<Object>post(CarUrlConfig.SCORE_AUTH)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }
}

/*
 * Declares three void calls, each of which sends a String parameter map and reports its result
 * through an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ShopDetailModel {

    void getShopDetail(Map<String, String> params, Callback callback);

    void getDetailBuy(Map<String, String> params, Callback callback);

    void getScoreAuth(Map<String, String> params, Callback callback);
}

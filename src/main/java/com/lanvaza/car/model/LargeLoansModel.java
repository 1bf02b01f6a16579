/*
 * Declares seven void calls that report through an OkGo Callback. All of them except applyDetail
 * send a String parameter map.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface LargeLoansModel {

    /**
     * toProduct and smallList match the signatures of the same-named methods in HomeModel.
     */
    void toProduct(Map<String, String> params, Callback callback);

    void smallList(Map<String, String> params, Callback callback);

    void productDetail(Map<String, String> params, Callback callback);

    void applyAll(Map<String, String> params, Callback callback);

    void productApply(Map<String, String> params, Callback callback);

    void feedBack(Map<String, String> params, Callback callback);

    void applyDetail(Callback callback);

}

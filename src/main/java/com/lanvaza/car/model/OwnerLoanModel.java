package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

/**
 * toProduct, smallList and largeList take String maps. smallTopRoute and applyDetail take none.
 */
public interface OwnerLoanModel {

    void toProduct(Map<String, String> params, Callback callback);

    void smallTopRoute(Callback callback);

    void smallList(Map<String, String> params, Callback callback);

    void largeList(Map<String, String> params, Callback callback);

    void applyDetail(Callback callback);

}

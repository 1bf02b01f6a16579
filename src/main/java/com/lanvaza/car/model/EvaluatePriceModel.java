/*
 * Declares one call that sends a String map, unlike CarManageModel's id-based evaluatePrice.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface EvaluatePriceModel {

    void evaluatePrice(Map<String, String> params, Callback callback);

}

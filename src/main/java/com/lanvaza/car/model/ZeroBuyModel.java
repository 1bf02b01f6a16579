/*
 * Declares one call that sends a String map, with the result delivered to an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ZeroBuyModel {

    void getZeroBuy(Map<String, String> params, Callback callback);

}

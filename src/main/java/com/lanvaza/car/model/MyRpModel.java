/*
 * Declares one call that sends a String map and is answered through an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface MyRpModel {

    void getMyRpDetail(Map<String, String> params, Callback callback);

}

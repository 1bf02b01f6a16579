/*
 * Declares three callback-based calls. receivedCoupon takes one id string, addWCar a String map,
 * and getBanner an Object-valued map.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface CarRpModel {

    void addWCar(Map<String, String> params, Callback callback);

    void receivedCoupon(String id, Callback callback);

    void getBanner(Map<String, Object> params, Callback callback);

}

/*
 * Declares two callback-based calls, and only queryUseMyCoupon sends a String parameter map.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface CarRpAddSucModel {

    void CarInfo(Callback callback);

    void queryUseMyCoupon(Map<String, String> params, Callback callback);

}

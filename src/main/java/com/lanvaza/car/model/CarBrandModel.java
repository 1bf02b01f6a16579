/*
 * Declares four void calls that deliver their results to an OkGo Callback. Of these, only
 * getCarSeries and getCarModel send a String map.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface CarBrandModel {

    void carBrandList(Callback callback);

    void carHotList(Callback callback);

    void getCarSeries(Map<String, String> params, Callback callback);

    void getCarModel(Map<String, String> params, Callback callback);

}

/*
 * Declares three callback-based calls. Only cityList takes a String map, while provinceList and
 * hotCityList take none.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ProvincModel {
    void provinceList(Callback callback);

    void cityList(Map<String, String> params, Callback callback);

    void hotCityList(Callback callback);

}

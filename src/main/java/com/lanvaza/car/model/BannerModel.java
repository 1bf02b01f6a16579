/*
 * Declares one call that sends an Object-valued parameter map and answers through an OkGo
 * Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface BannerModel {

    void baseBanner(Map<String, Object> params, Callback callback);

}

/*
 * Declares one call that sends a String parameter map and is answered via an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface ShopListModel {

    void shopList(Map<String, String> params, Callback callback);

}

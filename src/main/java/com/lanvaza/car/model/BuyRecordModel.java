/*
 * Declares one call that sends a String parameter map and reports through an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface BuyRecordModel {

    void getBuyRecord(Map<String, String> params, Callback callback);

}

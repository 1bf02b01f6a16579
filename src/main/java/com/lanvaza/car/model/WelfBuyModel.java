/*
 * Declares two callback-based calls, and only getWelfTip sends a String parameter map.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface WelfBuyModel {

    void buyPageData(Callback callback);

    void getWelfTip(Map<String, String> params, Callback callback);

}

/*
 * Declares two callback-based calls. logoffApply sends a String map, and aboutUs sends nothing.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface SettingModel {

    void logoffApply(Map<String, String> params, Callback callback);

    void aboutUs(Callback callback);

}

/*
 * Declares two callback-based calls. infoSave sends a String map, and infoAddress sends nothing.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface InfoJhedModel {

    void infoAddress(Callback callback);

    void infoSave(Map<String, String> params, Callback callback);

}

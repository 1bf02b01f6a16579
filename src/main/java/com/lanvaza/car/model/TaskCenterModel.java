/*
 * Declares four callback-based calls. Only scoreRecordList takes a String map, and dailySign
 * matches SignInModel's signature.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface TaskCenterModel {

    void currentScore(Callback callback);

    void scoreRecordList(Map<String,String> params, Callback callback);

    void taskCenter(Callback callback);

    void dailySign(Callback callback);

}

/*
 * Declares one parameterless call, userData, whose result arrives through an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

public interface UserModel {


    void userData(Callback callback);
}

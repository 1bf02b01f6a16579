/*
 * Declares one parameterless call whose result reaches an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

public interface HappyCardModel {

    void HappyTop(Callback callback);

}

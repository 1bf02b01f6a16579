/*
 * Declares a single parameterless call whose result is handed to an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

public interface ShareModel {

    void share(Callback callback);

}

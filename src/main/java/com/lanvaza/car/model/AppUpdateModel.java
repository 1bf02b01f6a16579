/*
 * Declares two parameterless calls whose results reach an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

public interface AppUpdateModel {

    void appUpdateCheck(Callback callback);

    void getAppXy(Callback callback);

}

/*
 * Declares dailySign and getScorePage, both parameterless and answered through an OkGo Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

public interface SignInModel {

    void dailySign(Callback callback);

    void getScorePage(Callback callback);

}

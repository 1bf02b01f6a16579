/*
 * Declares eight void calls whose results come back only through the OkGo Callback. Four of them
 * send a String map, and four take no parameters.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface HomeModel {

    void getUnFinishedTask(Callback callback);

    void evaluateInfo(Callback callback);

    void homePageData(Callback callback);

    /**
     * This has the same signature as the toProduct calls in LargeLoansModel and OwnerLoanModel.
     */
    void toProduct(Map<String, String> params, Callback callback);

    void smallList(Map<String, String> params, Callback callback);

    void smallTopRoute(Callback callback);

    void getCarNearby(Map<String, String> params, Callback callback);

    void getNewWashCar(Map<String, String> params, Callback callback);

}

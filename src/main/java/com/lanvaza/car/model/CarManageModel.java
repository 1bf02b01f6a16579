/*
 * Declares five void calls that report through an OkGo Callback. addCar and isAddCar take String
 * maps, while deleteCar and evaluatePrice take a single id string.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface CarManageModel {

    void carList(Callback callback);

    void addCar(Map<String, String> params, Callback callback);

    void isAddCar(Map<String, String> params, Callback callback);

    void deleteCar(String id, Callback callback);

    void evaluatePrice(String id, Callback callback);

}

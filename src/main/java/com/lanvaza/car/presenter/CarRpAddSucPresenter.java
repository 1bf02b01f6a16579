/*
 * Two void requests: one with no arguments, and a coupon query driven by a string map.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface CarRpAddSucPresenter {

    //获取车辆信息
    void carInfo();

    void queryUseMyCoupon(Map<String, String> map);
}

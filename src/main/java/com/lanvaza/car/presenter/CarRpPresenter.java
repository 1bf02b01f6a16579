/*
 * Banner requests take Object-valued maps, coupon claiming takes only an id, and adding a car
 * takes a string map.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface CarRpPresenter {

    //获取banner数据
    void getBanner(Map<String, Object> map);

    //领取红包
    void receivedCoupon(String id);

    //添加车辆
    void addWCar(Map<String, String> map);

}

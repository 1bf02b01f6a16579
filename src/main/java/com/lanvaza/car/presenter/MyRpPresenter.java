/*
 * Two void red-packet detail requests, both driven by string maps.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface MyRpPresenter {

    //获取红包
    void getMyRpDetail(Map<String, String> map);

    void getMyRpDetailUnUse(Map<String, String> map);

}

/*
 * Three void shop requests, each built from a string parameter map.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface ShopDetailPresenter {

    //获取商品详情
    void getShopDetail(Map<String, String> map);

    //获取申请状态
    void getScoreAuth(Map<String, String> map);

    void getDetailBuy(Map<String, String> map);

}

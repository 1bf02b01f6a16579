/*
 * Groups the shop page's requests. The three banner methods take Object-valued maps, while the
 * product list and zero-price tip take string maps, and HappyTop takes none.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface HappyCarPresenter {

    //获取商品列表数据
    void shopList(Map<String, String> map);

    //获取顶部数据
    void HappyTop();

    //获取顶部banner
    void banner(Map<String, Object> map);

    //获取右侧banner
    void bannerRights(Map<String, Object> map);

    //获取座椅banner
    void bannerFun(Map<String, Object> map);

    //0元购tip
    void getZeroBuyData(Map<String, String> map);
}

/*
 * Declares the profile page's requests: four banner slots with Object-valued maps, user data, the
 * car list, and a shop list with a string map. All methods are void.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface MinePresenter {

    //获取banner数据
    void banner(Map<String,Object> map);

    //获取右侧banner数据
    void bannerCarUtils(Map<String,Object> map);

    //获取我的功能 banner
    void bannerMyUtils(Map<String,Object> map);

    //获取天晓车 banner
    void bannerTxUtils(Map<String,Object> map);

    //获取usetData
    void  userData();

    //获取车列表，判断是否绑定车
    void carList();

    //获取福利购商品列表
    void shopList(Map<String, String> map);
}

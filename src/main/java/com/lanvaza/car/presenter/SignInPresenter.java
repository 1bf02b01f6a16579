/*
 * Declares the sign-in page's requests. Its three banner slots take Object-valued maps, shop and
 * zero-price data take string maps, and the sign-in and score page calls take none.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface SignInPresenter {

    //获取签到状态
    void  dailySign();

    //获取今日签到首页数据
    void getScorePage();

    void shopList(Map<String, String> map);

    void getZeroBuyData(Map<String, String> map);

    void banner(Map<String, Object> map);

    void bannerMin(Map<String, Object> map);

    void bannerPop(Map<String, Object> map);
}

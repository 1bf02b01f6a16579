/*
 * Groups the wallet screen's requests: sign-in, car and product data, plus four separate banner
 * slots. The four banner methods take Object-valued maps, largeList takes strings, and the rest
 * take no arguments.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface CarWalletFragmentPresenter {

    //获取签到状态
    void czdState();

    //签到
    void dailySign();

    //获取车辆信息
    void carInfo();

    //大额产品列表
    void largeList(Map<String, String> map);

    //获取当前城市切换红包状态
    void rpMoney();

    //获取积分总览页面
    void getScorePage();

    //获取顶部banner
    void baseBanner(Map<String, Object> map);

    //获取右侧banner
    void baseBannerRight(Map<String, Object> map);

    //获取车商圈页面顶部悬浮窗
    void baseBannerWindow(Map<String, Object> map);

    //获取车商圈页面顶部右侧悬浮窗
    void baseBannerTopRight(Map<String, Object> map);

}

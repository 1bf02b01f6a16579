/*
 * Declares the home screen's requests: car and city pickers, price evaluation, user and page data,
 * tasks, nearby cars, news, loan notices and banners. The second group of car and city pickers
 * mirrors the first with its own methods, so a change to one set does not touch the other. All
 * methods are void. Most inputs are string maps, but banner takes an Object-valued map, and
 * toProduct also needs a separate key string beside its map.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface HomePresenter {

    //获取车品牌
    void carBrandList();

    //获取a-z首字母列表
    void carProvince();

    //获取车型号
    void getCarSeries(Map<String, String> map);

    //获取年款
    void getCarModel(Map<String, String> map);

    //获取城市列表数据
    void getCarCity(Map<String, String> map);

    //获取热门城市数据
    void hotCityList();

    //车查估价
    void evaluatePrice(Map<String, String> map);

    //获取usetData
    void userData();

    //获取首页数据
    void getHomePageData();

    //获取签到状态
    void getUnFinishedTask();

    //获取陪介加银行信息
    void evaluateInfo();

    //获取首页附近的车
    void getCarNearby(Map<String, String> map);

    //获取首页新的洗车
    void getNewWashCar(Map<String, String> map);

    //获取实时热点新闻
    void getNewsList(Map<String, String> map);

    //获取小额借款公告列表
    void smallList(Map<String, String> map);

    //获取小贷借款顶部路程
    void smallTopRoute();

    //调用确认跳转链接
    void toProduct(Map<String, String> map, String key);

    /**
     * Takes no arguments, like getUnFinishedTask above, but is a separate request.
     */
    void getWUnFinishedTask();

    //获取车品牌
    void carRpBrandList();

    //获取a-z首字母列表
    void carRpProvince();

    //获取热门车型列表
    void carRpHotList();

    //获取热门车型列表
    void carHotList();

    //获取车型号
    void getCarRpSeries(Map<String, String> map);

    //获取年款
    void getCarRpModel(Map<String, String> map);

    //获取热门城市数据
    void hotRpCityList();

    //获取城市列表数据
    void getRpCarCity(Map<String, String> map);

    //banner
    void banner(Map<String, Object> map);
}

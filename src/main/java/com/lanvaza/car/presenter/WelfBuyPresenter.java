/*
 * Tip and zero-price data take string maps, page data takes nothing, and the popup banner takes an
 * Object-valued map.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface WelfBuyPresenter {

    //获取更换手机流程步骤
    void getTipData(Map<String, String> map);
    //0元购tip
    void getZeroBuyData(Map<String, String> map);

    //获取福利购页面数据
    void getBuyPageData();

    void bannerPop(Map<String, Object> map);
}

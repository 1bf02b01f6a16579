/*
 * Declares the large-loan page's requests, from product list and detail through feedback and
 * application. Every request except applyDetail takes a string parameter map, and none returns a
 * value.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface LargeLoansPresenter {

    //大额借款贷超市产品列表
    void applyAll(Map<String, String> map);

    //大额借款底部轮播
    void smallList(Map<String, String> map);

    //大额借款产品详情
    void productDetail(Map<String, String> map);

    //进入产品页面前查询
    void toProduct(Map<String, String> map);

    //产品数组
    void applyDetail();

    //用户反馈
    void feedBack(Map<String, String> map);

    //产品申请
    void productApply(Map<String, String> map);
}

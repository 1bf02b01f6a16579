/*
 * Declares the loan page's requests. banner takes an Object-valued map, smallTopRoute, applyDetail
 * and userData take nothing, and the rest take string maps.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface OwnerLoanPresenter {

    void smallTopRoute();

    void smallList(Map<String, String> map);

    void largeList(Map<String, String> map);

    void applyDetail();

    void toProduct(Map<String, String> map);

    void smallOne(Map<String, String> map);

    void userData();

    void banner(Map<String, Object> map);
}

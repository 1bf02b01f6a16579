/*
 * Single void request for zero-price purchase tip data from a string map.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface ZeroBuyPresenter {

    //0元购tip
    void getZeroBuyData(Map<String, String> map);
}

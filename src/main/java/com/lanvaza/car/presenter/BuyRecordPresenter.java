/*
 * Contract for loading purchase records from a string parameter map; the void method returns
 * nothing, so results must reach the caller another way.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface BuyRecordPresenter {

    //获取购买记录
    void getBuyRecord(Map<String, String> map);
}

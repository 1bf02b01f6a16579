/*
 * Opening a card needs a string parameter map; listing cards needs no input.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface CardPayPresenter {

    //开通卡片
    void openCard(Map<String, String> map);

    //获取卡片列表
    void cardList();
}

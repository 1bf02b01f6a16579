/*
 * Declares two callback-based calls, and only openCard sends a String parameter map.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface CardPayModel {

    void cardList(Callback callback);

    void openCard(Map<String, String> param, Callback callback);

}

package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

/**
 * The four banner calls share a Map<String, Object> parameter. Only largeList takes a
 * String-to-String map, and the rest take none.
 */
public interface CarWalletFragmentModel {

    void CarInfo(Callback callback);

    void rpMoney(Callback callback);

    void dailySign(Callback callback);

    void getScorePage(Callback callback);

    void czdState(Callback callback);

    void largeList(Map<String, String> params, Callback callback);

    void baseBanner(Map<String, Object> params, Callback callback);

    void baseBannerRight(Map<String, Object> params, Callback callback);

    void baseBannerTopRight(Map<String, Object> params, Callback callback);

    void baseBannerWindow(Map<String, Object> params, Callback callback);

}

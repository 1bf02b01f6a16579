/*
 * Declares getNewsList and getNewsDetail, each of which sends a String map and answers through a
 * Callback.
 */
package com.lanvaza.car.model;

import com.lzy.okgo.callback.Callback;

import java.util.Map;

public interface NewsModel {

    void getNewsList(Map<String, String> params, Callback callback);

    void getNewsDetail(Map<String, String> params, Callback callback);
}

/*
 * Single void request for the news list, driven by a string parameter map.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface MoreNewsPresenter {

    //获取实时热点新闻
    void getNewsList(Map<String, String> map);

}

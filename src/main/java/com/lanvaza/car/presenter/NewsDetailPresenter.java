/*
 * Single void request for one news item's detail, taking a string map.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface NewsDetailPresenter {

    //获取实时热点新闻
    void getNewsDetail(Map<String, String> map);

}

/*
 * Requests the news list and a single news item. Both methods POST the caller's map as a
 * Gson-built JSON body with the channelToken and token headers, and deliver the server's answer
 * asynchronously to the Callback.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.NewsModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class NewsModelImpl implements NewsModel {

    //行业动态列表
    @Override
    public void getNewsList(Map<String, String> params, Callback callback) {
        // The list criteria travel in the JSON body here, whereas the GET list requests in the
        // sibling models put theirs in the query string.
        OkGo.<Object>post(CarUrlConfig.NEWS_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

    //行业动态详情
    @Override
    public void getNewsDetail(Map<String, String> params, Callback callback) {
        OkGo.<Object>post(CarUrlConfig.NEWS_DETAIL)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }

}

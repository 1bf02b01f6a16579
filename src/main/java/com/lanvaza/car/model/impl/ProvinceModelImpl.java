/*
 * Loads region data: the province list, the city list for the given parameters, and the hot-city
 * list. All three are GETs that carry the channelToken and token headers, read at call time.
 * Results arrive asynchronously in the Callback.
 */
package com.lanvaza.car.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.ProvincModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class ProvinceModelImpl implements ProvincModel {

    //省列表
    @Override
    public void provinceList(Callback callback) {
        OkGo.<Object>get(CarUrlConfig.PROVINCE_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    //市列表
    @Override
    public void cityList(Map<String, String> params, Callback callback) {
        // The only request here that takes input; the map is appended to the URL as query
        // parameters.
        OkGo.<Object>get(CarUrlConfig.CITY_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(params)
                .execute(callback);
    }

    //热门城市列表
    @Override
    public void hotCityList(Callback callback) {
        // Like provinceList, it sends only the two headers and no parameters.
        OkGo.<Object>get(CarUrlConfig.HOT_CITY_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}

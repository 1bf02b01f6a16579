/*
 * Groups the network calls behind CarWalletFragmentModel; each is an asynchronous OkGo request
 * with channelToken and token read from SPreferencesUtil at call time. Four banner methods send
 * identical POSTs to BASE_BANNER, so only the map each caller passes makes their results differ.
 * The remaining calls go to fixed endpoints without bodies, except largeList, which adds query
 * parameters.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.CarWalletFragmentModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class CarWalletFragmentModelImpl implements CarWalletFragmentModel {

    @Override
    public void baseBanner(Map<String,Object> map,Callback callback) {
        // Serialises the map with Gson as the JSON body, so an entry position=1 is sent as
        // {"position":1}. Gson's default settings leave out entries whose value is null.
        OkGo.post(CarUrlConfig.BASE_BANNER)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void baseBannerWindow(Map<String,Object> map,Callback callback) {
        // Sends the same request as baseBanner; the caller's map is the only thing that can make
        // its result differ.
        OkGo.post(CarUrlConfig.BASE_BANNER)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void baseBannerRight(Map<String,Object> map,Callback callback) {
        // Sends the same BASE_BANNER POST again, so swapping these methods changes nothing unless
        // the maps differ.
        OkGo.post(CarUrlConfig.BASE_BANNER)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void baseBannerTopRight(Map<String, Object> map, Callback callback) {
        // Sends the fourth copy of the BASE_BANNER POST; a change to the banner request shape must
        // be made in all four.
        OkGo.post(CarUrlConfig.BASE_BANNER)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);
    }

    @Override
    public void rpMoney(Callback callback) {
        // rpMoney is the only GET here without parameters, so the two headers are all it sends.
        OkGo.get(CarUrlConfig.MY_RP_MONEY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void CarInfo(Callback callback) {
        // Sends the same body-less CAR_LIST POST as the other CarInfo and carList methods.
        OkGo.post(CarUrlConfig.CAR_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void czdState(Callback callback) {
        OkGo.post(CarUrlConfig.CZD_STATE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    /**
     * A GET to LARGE_LIST that sends the map as query parameters.
     */
    @Override
    public void largeList(Map<String,String> map, Callback callback) {
        // Unlike the banner calls, this map holds strings only and goes into the URL rather than a
        // body, so page="2" gives LARGE_LIST?page=2.
        OkGo.get(CarUrlConfig.LARGE_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }

    @Override
    public void getScorePage(Callback callback) {
        OkGo.post(CarUrlConfig.EARN_SCORE_PAGE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void dailySign(Callback callback) {
        // Like getScorePage, this POST sends no body, so its only inputs are the two headers.
        OkGo.post(CarUrlConfig.DAILY_SIGN)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }
}

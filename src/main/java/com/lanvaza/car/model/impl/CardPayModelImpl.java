/*
 * Lists cards and opens a card through asynchronous POSTs to CARD_LIST and OPEN_CARD. Both carry
 * channelToken and token read from SPreferencesUtil at call time.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.CardPayModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class CardPayModelImpl implements CardPayModel{
    @Override
    public void cardList(Callback callback) {
        OkGo.post(CarUrlConfig.CARD_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    @Override
    public void openCard(Map<String, String> map, Callback callback) {
        // Only openCard has a body: the string map serialised by Gson, for example {"cardId":"3"}.
        // The method returns at once, and the result arrives later through the callback.
        OkGo.post(CarUrlConfig.OPEN_CARD)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(map))
                .execute(callback);

    }
}

/*
 * Sends two asynchronous requests with both stored headers: queryUseMyCoupon, a GET that carries
 * the caller's map as query parameters, and CarInfo, a POST to CAR_LIST with no body.
 */
package com.lanvaza.car.model.impl;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.CarRpAddSucModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class CarRpAddSucModelImpl implements CarRpAddSucModel{
    @Override
    public void queryUseMyCoupon(Map<String,String> map, Callback callback) {
        OkGo.get(CarUrlConfig.CAR_RP_SUC_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .params(map)
                .execute(callback);
    }

    @Override
    public void CarInfo(Callback callback) {
        // This is the same request as CarManageModelImpl.carList and
        // CarWalletFragmentModelImpl.CarInfo, so all three get the same kind of response.
        OkGo.post(CarUrlConfig.CAR_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);

    }
}

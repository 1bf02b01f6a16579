/*
 * Sends the settings requests: the ABOUT_US content and a LOGOFF_APPLY application. Both are
 * asynchronous POSTs with channelToken and token headers, and both are answered through the
 * Callback.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.SettingModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class SettingModelImpl implements SettingModel {

    //关于我们
    @Override
    public void aboutUs(Callback callback) {
        // No body is sent; the request is just the URL and the two headers.
        OkGo.<Object>post(CarUrlConfig.ABOUT_US)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    //注销申请
    @Override
    public void logoffApply(Map<String, String> params, Callback callback) {
        // The caller's map, serialized by Gson to JSON, is the only request body in this class.
        OkGo.<Object>post(CarUrlConfig.LOGOFF_APPLY)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }
}

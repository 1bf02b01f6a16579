/*
 * Serves the task center: the task group list, daily sign-in, the current score and the score
 * record list. Every method is an asynchronous POST with channelToken and token headers from
 * SPreferencesUtil. Only scoreRecordList sends a body, which is the caller's map as Gson JSON.
 * Responses are delivered to the Callback, not returned.
 */
package com.lanvaza.car.model.impl;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.model.TaskCenterModel;
import com.lanvaza.car.utils.SPreferencesUtil;

import java.util.Map;

public class TaskCenterModelImpl implements TaskCenterModel {

    //任务中心
    @Override
    public void taskCenter(Callback callback) {
        // No body is sent, so the result depends only on the URL and the two headers.
        OkGo.<Object>post(CarUrlConfig.TASK_GROUP_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    //签到
    @Override
    public void dailySign(Callback callback) {
        // Builds the same request as SignInModelImpl.dailySign.
        OkGo.<Object>post(CarUrlConfig.DAILY_SIGN)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    //我的积分
    @Override
    public void currentScore(Callback callback) {
        OkGo.<Object>post(CarUrlConfig.CURRENT_SCORE)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .execute(callback);
    }

    //积分明细
    @Override
    public void scoreRecordList(Map<String, String> params, Callback callback) {
        // The record criteria go in the JSON body; for example, a map holding k=v is posted as
        // {"k":"v"}.
        OkGo.<Object>post(CarUrlConfig.SCORE_RECORD_LIST)
                .headers("channelToken", SPreferencesUtil.getInstance().getChanelToken())
                .headers("token", SPreferencesUtil.getInstance().getToken())
                .upJson(new Gson().toJson(params))
                .execute(callback);
    }
}

/*
 * Two argument-free void requests; unlike its sibling presenters, it needs no Map import.
 */
package com.lanvaza.car.presenter;

public interface TaskCenterPresenter {

    //获取签到状态
    void  dailySign();

    //获取任务中心页面接口
    void taskCenter();

}

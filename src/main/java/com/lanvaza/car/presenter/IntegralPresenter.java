/*
 * Two void requests: the current score with no arguments, and a score record list driven by a
 * string map.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface IntegralPresenter {

    //获取当前用户积分
    void currentScore();

    //获取积分流水列表
    void scoreRecordList(Map<String, String> map);

}

/*
 * Account logoff needs a string parameter map, while aboutUs takes nothing.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface SettingPresenter {

    //注销申请
    void logoffApply(Map<String, String> map);

     void aboutUs();
}

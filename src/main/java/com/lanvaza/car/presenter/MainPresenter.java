/*
 * Banner takes an Object-valued map, while the agreement and update checks take no arguments.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface MainPresenter {

    void banner(Map<String, Object> map);

    void getAppXy();

    void appUpdateCheck();
}

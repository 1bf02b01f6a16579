/*
 * Banner loading takes an Object-valued map; share takes no arguments and returns nothing.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface PaySucPresenter {

    void banner(Map<String, Object> map);

    void share();
}

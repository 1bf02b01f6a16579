/*
 * Saving info takes a string map, while infoAddress takes no arguments.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface JhedPresenter {

    void infoSave(Map<String, String> map);

    void infoAddress();

}

package com.lanvaza.car.utils;

import android.content.Context;

/**
 * Stand-in for the push service, which can't be had: nothing to start.
 */
public class PushHelper {

    public static void initPushSDK(Context context) {
    }
}

package com.lanvaza.car.utils;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had: each event is written to the log.
 */
public class AliLogUtil {

    public static void setLog(Context context, String action, String page, String module, String value) {
        Log.i("AliLog", action + " | " + page + " | " + module + " | " + value);
    }
}

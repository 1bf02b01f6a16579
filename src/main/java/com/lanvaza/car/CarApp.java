package com.lanvaza.car;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The application: the context for preferences, the WeChat API used for sharing, the channel
 * code sent at login and the city chosen on the home tab.
 */
public class CarApp extends Application {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static String appChannel = "android";
    public static String address;
    public static IWXAPI api;
    private static CarApp instance;

    public static CarApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }
}

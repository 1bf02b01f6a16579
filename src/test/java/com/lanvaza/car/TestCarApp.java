package com.lanvaza.car;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The application of each test (robolectric.properties): the app's own, started as a new run of
 * the app starts. The tests share one class loader, so what the app keeps in static fields is set
 * back here: ButterKnife's click debounce, which only a task on the main looper clears (a test
 * that ended right after a click would leave every later ButterKnife click ignored), and the city
 * chosen on the home tab.
 */
public class TestCarApp extends CarApp {

    @Override
    public void onCreate() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        CarApp.address = null;
        super.onCreate();
    }
}

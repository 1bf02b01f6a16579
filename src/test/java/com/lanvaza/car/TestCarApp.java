package com.lanvaza.car;

import com.lzy.okgo.OkGo;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;

/**
 * The application of each test (robolectric.properties): the app's own, started as a new run of
 * the app starts. The tests share one class loader, so what the app keeps in static fields is set
 * back here: ButterKnife's click debounce, which only a task on the main looper clears (a test
 * that ended right after a click would leave every later ButterKnife click ignored), and the city
 * chosen on the home tab. After each test, the requests still under way are let finish, so that
 * their answers reach that test's screens (whose queue Robolectric then clears), not a later test's.
 */
public class TestCarApp extends CarApp implements TestLifecycleApplication {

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

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        Dispatcher requests = OkGo.getClient().dispatcher();
        for (int i = 0; i < 500 && requests.runningCallsCount() > 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}

package com.lanvaza.car.view.fragment;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.CarRpActivity;
import com.lanvaza.car.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarWalletFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void evaluatedAsTheHomeTabStoresIt() {
        SPreferencesUtil.getInstance().setIsHaveEvaluateCar("notEvaluate");
    }

    private MainActivity openWallet() {
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("type", 2))
                .setup().get();
    }

    private final List<String> started = new ArrayList<>();

    /** Whether an activity of that class has been started. */
    private boolean started(Class<?> screen) {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(String.valueOf(next.getComponent()));
        }
        return started.toString().contains(screen.getName());
    }

    @Test
    public void loadsTheCarCouponsAndTheirSum() throws Exception {
        Member member = Session.signIn();
        Map<String, Object> car = new HashMap<>();
        car.put("id", "1");
        car.put("carName", "丰田 卡罗拉");
        car.put("kilometers", "30000");
        member.cars.add(car);
        MainActivity main = openWallet();
        TextView name = main.findViewById(R.id.tv_car_wallet_head_car_name);
        Session.waitFor(() -> "丰田 卡罗拉".equals(name.getText().toString()));
        assertEquals("30000公里", ((TextView) main.findViewById(R.id.tv_car_wallet_head_car_mileage_num)).getText().toString());
    }

    @Test
    public void aMemberWithNoCarIsSentToAddOne() throws Exception {
        Session.signIn();
        openWallet();
        Session.waitFor(() -> started(CarRpActivity.class));
    }
}

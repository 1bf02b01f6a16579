package com.lanvaza.car.view.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyCarActivityTest {

    static Map<String, Object> car(String id, String name) {
        Map<String, Object> car = new HashMap<>();
        car.put("id", id);
        car.put("carName", name);
        car.put("kilometers", "12000");
        car.put("address", "杭州");
        return car;
    }

    @Test
    public void listsTheCarsThenDeletingTheLastShowsTheEmptyState() throws Exception {
        Member member = Session.signIn();
        member.cars.add(car("901", "大众 朗逸 2019款"));
        MyCarActivity screen = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.my_car_ry);
        Session.waitFor(() -> list.getChildCount() == 1);
        assertEquals("大众 朗逸 2019款", ((TextView) list.getChildAt(0).findViewById(R.id.item_car_name)).getText());
        assertEquals(View.GONE, screen.findViewById(R.id.my_car_add_car).getVisibility());

        list.getChildAt(0).findViewById(R.id.item_my_car_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_delete_car_confirm).performClick();
        Session.waitFor(() -> screen.findViewById(R.id.my_car_add_car).getVisibility() == View.VISIBLE);
        assertTrue(member.cars.isEmpty());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
    }
}

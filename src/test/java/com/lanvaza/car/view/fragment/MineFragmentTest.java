/*
 * Checks the Mine tab of the main screen, reached by tapping the fifth bottom-bar item once the
 * home tab's first answer is in. Each test signs in, shapes the member record on the test server,
 * then opens the tab and reads the shown fragment's views. Rows are tapped through Shown.tap and
 * the started screens are read from the application shadow.
 */
package com.lanvaza.car.view.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.HappyCarPayActivity;
import com.lanvaza.car.view.activity.MainActivity;
import com.lanvaza.car.view.activity.MyCarActivity;
import com.lanvaza.car.view.activity.NoticeActivity;
import com.lanvaza.car.view.activity.SettingActivity;
import com.lanvaza.car.view.activity.SignInActivity;
import com.lanvaza.car.view.adapter.MineShopAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * The Robolectric application, whose shadow queues the screens each row starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The main screen with the Mine tab (the bar's fifth item) tapped once the home tab has loaded. */
    private MainActivity mineTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A stored template code shows the home page answer has been handled before the tab is
        // switched.
        Session.waitFor(() -> SPreferencesUtil.getInstance().getTemplateCode() != null);
        // The bar's items are found by their shared id, and index 4 is the fifth.
        Shown.views(main.getWindow().getDecorView(), R.id.bottom_navigation_item).get(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Returns the first visible fragment, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void theMineTabShowsTheMemberAndBannersAndItsRowsLeadOn() throws Exception {
        Member member = Session.signIn();
        // Gives the member 30 points, which the score field must show.
        member.changeScore(30, "每日签到");
        Map<String, Object> car = new HashMap<>();
        car.put("carName", "大众 朗逸");
        car.put("address", "上海市");
        member.cars.add(car);
        member.rewardedTasks.add("firstAddCar");
        MainActivity main = mineTab();
        View root = shown(main).getView();
        TextView name = root.findViewById(R.id.mine_name);
        // The display name is the fixed prefix followed by the phone number from its eighth
        // character on.
        String suffix = member.phone.substring(7);
        Session.waitFor(() -> ("轻豆车主" + suffix).equals(name.getText().toString()));
        assertEquals("30", ((TextView) root.findViewById(R.id.mine_score)).getText().toString());
        Session.waitFor(() -> "在线客服".equals(((TextView) root.findViewById(R.id.item_mine_tv_one)).getText().toString()));
        Session.waitFor(() -> root.findViewById(R.id.xbanner).getVisibility() == View.VISIBLE);
        assertEquals("大众 朗逸", ((TextView) root.findViewById(R.id.mine_car_name)).getText().toString());
        assertEquals(View.GONE, root.findViewById(R.id.mine_add_car_line).getVisibility());
        MineShopAdapter goods = (MineShopAdapter) ((RecyclerView) root.findViewById(R.id.mine_shop_ry)).getAdapter();
        // The goods adapter fills once its answer arrives, so the test waits for all eight items.
        Session.waitFor(() -> goods.getData().size() == 8);
        assertEquals(View.VISIBLE, root.findViewById(R.id.mine_shop_show).getVisibility());
        assertEquals(2, ((android.widget.GridView) root.findViewById(R.id.mine_tx_gv)).getAdapter().getCount());
        // Without an open card the VIP badge shows the mine_open image.
        assertEquals(R.mipmap.mine_open, shadowOf(root.findViewById(R.id.mine_vip_stat).getBackground()).getCreatedFromResId());

        Shown.tap(root.findViewById(R.id.mine_setting));
        Intent settings = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen receives the displayed name as an extra.
        assertEquals(name.getText().toString(), settings.getStringExtra("name"));
        int[] rows = {R.id.mine_score_line, R.id.mine_add_car, R.id.mine_more_car, R.id.mine_notice, R.id.mine_vip_stat};
        // Parallel to rows: both car rows lead to MyCarActivity, and the VIP badge, without a
        // card, leads to the card payment screen.
        Class<?>[] screens = {SignInActivity.class, MyCarActivity.class, MyCarActivity.class, NoticeActivity.class,
                HappyCarPayActivity.class};
        for (int i = 0; i < rows.length; i++) {
            Shown.tap(root.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aMembersOpenCardShowsTheVipBadgeThatLeadsToTheCardTab() throws Exception {
        Member member = Session.signIn();
        // A card that expires in 30 days plus the stored flag make the member a card holder.
        member.cardExpire = LocalDate.now().plusDays(30);
        SPreferencesUtil.getInstance().setOpenLck(true);
        MainActivity main = mineTab();
        View root = shown(main).getView();
        assertEquals(R.mipmap.mine_is_vip, shadowOf(root.findViewById(R.id.mine_vip_stat).getBackground()).getCreatedFromResId());
        Shown.tap(root.findViewById(R.id.mine_vip_stat));
        // With an open card the badge switches the main screen to the card tab instead of starting
        // a screen.
        assertTrue(shown(main) instanceof HappyCardFragment);
        assertTrue(SPreferencesUtil.getInstance().isOpenLck());
    }
}

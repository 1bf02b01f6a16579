/*
 * Tests of the card tab of MainActivity in its two states. Without a card, the tab shows a promo
 * whose banner slots and button lead to HappyCarPayActivity. With an open card, it shows the card
 * header, a menu grid, rights and fun lists whose items open WebViewActivity, and the paged zero
 * and N price product lists. Which state appears depends on both the stored open flag and the stub
 * member's expiry date. The static helpers openTab() and lastStarted() open the tab and reduce the
 * latest launch to one comparable string.
 */
package com.lanvaza.car.view.fragment;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.HappyCarPayActivity;
import com.lanvaza.car.view.activity.MainActivity;
import com.lanvaza.car.view.activity.WebViewActivity;
import com.lanvaza.car.view.adapter.HappyNAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.Collections;

import stubs.server.Member;

import static com.lanvaza.car.Shown.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HappyCardFragmentTest {

    /** The main screen on the happy card tab, as "see my privileges" opens it. */
    public static MainActivity openTab() {
        // Type 1 selects the card tab; the wallet tests use type 2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("type", 1);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The last screen started: its class, and for a web page its title and address. */
    public static String lastStarted() {
        // Idling first lets posted launches run. The loop then drains the queue and keeps the last
        // intent that names a component. The class name is cut to the part after its last dot, and
        // a web page adds its title and URL, for example "WebViewActivity <title> <url>".
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = null;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            next = intent.getComponent() != null ? intent : next;
        }
        String name = next.getComponent().getShortClassName().replaceAll(".*\\.", "");
        return next.hasExtra("extra_url")
                ? name + " " + next.getStringExtra("extra_title") + " " + next.getStringExtra("extra_url") : name;
    }

    @Test
    public void withoutACardThePromoShowsAndItsBannersAndButtonOpenThePayScreen() throws Exception {
        Session.signIn();
        MainActivity main = openTab();
        // Waits until the first banner slot has a click listener, which shows the banner reply has
        // been applied; the second slot still has none.
        Session.waitFor(() -> main.findViewById(R.id.happy_card_one_iv).hasOnClickListeners());
        assertTrue(main.findViewById(R.id.happy_card_no_line).isShown());
        assertFalse(main.findViewById(R.id.happy_card_line).isShown());
        assertFalse(main.findViewById(R.id.happy_card_two_iv).hasOnClickListeners());
        tap(main.findViewById(R.id.happy_card_one_iv));
        assertEquals(HappyCarPayActivity.class.getSimpleName(), lastStarted());
        tap(main.findViewById(R.id.happy_card_confirm));
        assertEquals(HappyCarPayActivity.class.getSimpleName(), lastStarted());
    }

    @Test
    public void anOpenCardShowsItsHeaderMenuRightsAndFun() throws Exception {
        Member member = Session.signIn();
        // A future expiry plus the stored open flag lets the header load. The card number is 8860
        // followed by the member id, and the expiry date is shown as 2030-01-31.
        member.cardExpire = LocalDate.of(2030, 1, 31);
        SPreferencesUtil.getInstance().setOpenLck(true);
        MainActivity main = openTab();
        TextView number = main.findViewById(R.id.happy_card_num);
        RecyclerView rights = main.findViewById(R.id.happy_card_right_ry);
        RecyclerView fun = main.findViewById(R.id.happy_card_fun_ry);
        Session.waitFor(() -> number.getText().length() > 0 && rights.getAdapter().getItemCount() > 0
                && fun.getAdapter().getItemCount() > 0);
        assertTrue(main.findViewById(R.id.happy_card_line).isShown());
        assertEquals("卡号：8860" + member.memberId, number.getText().toString());
        assertEquals("有效期至：2030-01-31", ((TextView) main.findViewById(R.id.happy_card_expire_date)).getText());
        String page = CarUrlConfig.BASE_URL + "h5/activity.html";

        tap(main.findViewById(R.id.happy_card_iv));
        assertEquals("WebViewActivity 乐车卡会员日 " + page, lastStarted());
        GridView menu = main.findViewById(R.id.happy_card_gv);
        assertEquals(5, menu.getAdapter().getCount());
        // performItemClick at position 1 runs the grid's item listener as a tap on its second
        // entry would.
        menu.performItemClick(menu.getChildAt(1), 1, 0);
        assertEquals("WebViewActivity 洗车 " + page, lastStarted());

        assertEquals(1, rights.getAdapter().getItemCount());
        rights.getChildAt(0).performClick();
        assertEquals("WebViewActivity 车主权益 " + page, lastStarted());
        assertEquals(2, fun.getAdapter().getItemCount());
        fun.getChildAt(1).performClick();
        assertEquals("WebViewActivity 电影 " + page, lastStarted());
    }

    @Test
    public void aLapsedCardsPictureWaitsForItsBannerAndTheTenPromoSlotsTakeNoMore() throws Exception {
        Session.signIn();
        // stored open from an earlier start, the card has lapsed: the server refuses its header
        SPreferencesUtil.getInstance().setOpenLck(true);
        MainActivity main = openTab();
        Session.settle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The header is refused, so the picture has no target yet and tapping it starts nothing.
        tap(main.findViewById(R.id.happy_card_iv));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        HappyCardFragment card = (HappyCardFragment) main.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
        // Eleven banners are passed straight to the fragment. The call must not fail on the
        // surplus banner, and the tenth slot must get a listener.
        card.onGetBannerSuccess(Collections.nCopies(11, new Banner.DataBean()));
        assertTrue(main.findViewById(R.id.happy_card_ten_iv).hasOnClickListeners());
    }

    @Test
    public void theZeroAndNBuyListsPageOnAndAfterPayingReloadFromTheFirstPage() throws Exception {
        Member member = Session.signIn();
        member.cardExpire = LocalDate.now().plusDays(30);
        SPreferencesUtil.getInstance().setOpenLck(true);
        MainActivity main = openTab();
        HappyNAdapter zero = (HappyNAdapter) ((RecyclerView) main.findViewById(R.id.happy_card_zero_ry)).getAdapter();
        HappyNAdapter n = (HappyNAdapter) ((RecyclerView) main.findViewById(R.id.happy_card_n_ry)).getAdapter();
        // The zero list's first page is full at 20, while the N list's 5 items end its paging at
        // once. Loading more adds the one remaining zero item and ends that list too.
        Session.waitFor(() -> zero.getData().size() == 20 && n.getData().size() == 5);
        assertEquals(LoadMoreStatus.End, n.getLoadMoreModule().getLoadMoreStatus());
        zero.getLoadMoreModule().loadMoreToLoading();
        Session.waitFor(() -> zero.getData().size() == 21);
        assertEquals(LoadMoreStatus.End, zero.getLoadMoreModule().getLoadMoreStatus());

        ((RecyclerView) main.findViewById(R.id.happy_card_n_ry)).getChildAt(1).performClick();
        // The opened URL is the item's jumpUrl with the member's token appended.
        assertEquals("WebViewActivity 商品详情 " + n.getItem(1).getJumpUrl() + "&token=" + member.token, lastStarted());

        // Posting this string on the default EventBus reloads both lists from page one, so the
        // zero list falls back from 21 to 20.
        EventBus.getDefault().post("event_refresh_lck");
        Session.waitFor(() -> zero.getData().size() == 20 && n.getData().size() == 5);
    }
}

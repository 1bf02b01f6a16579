package com.lanvaza.car.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.view.adapter.BuyRecordAdapter;
import com.stx.xhb.androidx.XBanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    private ShopDetailActivity open(String itemId, String categoryId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class)
                .putExtra("itemId", itemId).putExtra("categoryId", categoryId).putExtra("specialColumnId", "sc-welfare");
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        TextView title = activity.findViewById(R.id.shop_detail_title);
        // An empty title means the detail request has not answered yet; every field the tests read
        // comes from that response.
        Session.waitFor(() -> title.getText().length() > 0);
        return activity;
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps buy and waits for the dialog with that view. */
    private static Dialog buy(ShopDetailActivity activity, int dialogView) throws InterruptedException {
        activity.findViewById(R.id.shop_detail_buy).performClick();
        Session.waitFor(() -> Shown.dialogWith(dialogView) != null);
        // Looked up again because the wait's condition does not keep the dialog it found.
        return Shown.dialogWith(dialogView);
    }

    @Test
    public void theDetailShowsTheProductForThisMemberAndItsBannersOpenTheirPages() throws Exception {
        Session.signIn();
        ShopDetailActivity activity = open("p01", "car");
        assertEquals("车载手机支架", ((TextView) activity.findViewById(R.id.shop_detail_title)).getText().toString());
        // A member without the card pays the price without the card.
        assertEquals("9.9", ((TextView) activity.findViewById(R.id.shop_detail_price)).getText().toString());
        assertEquals("市场价：¥19.9", ((TextView) activity.findViewById(R.id.shop_detail_money)).getText().toString());
        assertEquals(" +100积分", ((TextView) activity.findViewById(R.id.shop_detail_score)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.shop_detail_card_open).getVisibility());

        // Both banners are checked the same way: the first child of the banner's first page is
        // clicked, and it must open the activity page.
        for (int banner : new int[]{R.id.shop_detail_banner, R.id.shop_detail_float_banner}) {
            XBanner view = activity.findViewById(banner);
            ((ViewGroup) view.getChildAt(0)).getChildAt(0).performClick();
            String url = nextStarted().getStringExtra("extra_url");
            assertTrue(url, url.endsWith("/h5/activity.html"));
        }
        // A second product, opened for the same member, hides the open-card prompt.
        assertEquals(View.GONE, open("p22", "car").findViewById(R.id.shop_detail_card_open).getVisibility());
    }

    @Test
    public void aMemberOnlyProductSendsAMemberWithoutTheCardToThePayScreen() throws Exception {
        Session.signIn();
        ShopDetailActivity activity = open("p23", "food");
        activity.findViewById(R.id.shop_detail_buy).performClick();
        // The started activity is read straight after the click, with no wait in between.
        assertEquals(HappyCarPayActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void buyingAfterTheDetailFailedToLoadAsksTheServer() throws Exception {
        Session.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("itemId", "p99");
        ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().get();
        // The first toast comes from the failed detail load for the unknown id; counting toasts
        // separates it from the one the buy tap raises.
        Session.waitFor(() -> ShadowToast.shownToastCount() == 1);
        Shown.tap(activity.findViewById(R.id.shop_detail_buy));
        Session.waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutEnoughPointsThePointsDialogLeadsToSigningIn() throws Exception {
        Member member = Session.signIn();
        // 99 points against a cost of 100 is one short, and the dialog shows these as the have and
        // need values.
        member.score = 99;
        member.taobaoAuth = true;
        Dialog dialog = buy(open("p01", "car"), R.id.dialog_integral_go);
        assertEquals("99", text(dialog, R.id.dialog_integral_have));
        assertEquals("100", text(dialog, R.id.dialog_integral_need));
        dialog.findViewById(R.id.dialog_integral_go).performClick();
        assertEquals(SignInActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Going to sign in must not change the score.
        assertEquals(99, member.score);
    }

    @Test
    public void withoutTaobaoAuthorisationTheAuthorisationDialogClosesToTheFailScreen() throws Exception {
        Member member = Session.signIn();
        // The member has exactly enough points, but taobaoAuth is never set here, so the
        // authorisation dialog appears instead of the confirm dialog.
        member.score = 100;
        Dialog dialog = buy(open("p01", "car"), R.id.dialog_tb_sq_close);
        dialog.findViewById(R.id.dialog_tb_sq_close).performClick();
        assertEquals(TaoBaoFailActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(100, member.score);
        assertTrue(member.orders.isEmpty());
    }

    @Test
    public void aConfirmedBuyTakesThePointsOnceAndShowsInThePurchaseRecords() throws Exception {
        Member member = Session.signIn();
        member.score = 150;
        member.taobaoAuth = true;
        Dialog dialog = buy(open("p01", "car"), R.id.con_dh_confirm);
        assertEquals("消耗100积分兑换该特价商品 一经兑换积分不予退还。", text(dialog, R.id.con_dh_score));
        // The confirm dialog shows the cost before anything is spent, so the score is still 150.
        assertEquals(150, member.score);

        dialog.findViewById(R.id.con_dh_confirm).performClick();
        assertFalse(dialog.isShowing());
        Session.waitFor(() -> member.orders.size() == 1);
        // 150 minus the product's 100 points leaves 50, recorded as a single change of -100.
        assertEquals(50, member.score);
        assertEquals(1, member.scoreRecords.size());
        assertEquals(-100, member.scoreRecords.get(0).changeScore);
        // the member's purchase records open, listing the new order
        Session.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page's URL is fetched, and its HTML must name both the product and the new order id.
        String html = new String(new URL(page.getStringExtra("extra_url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("车载手机支架") && html.contains(member.orders.get(0).get("orderId")));

        // A fresh records screen must list the single order with the same price and points shown
        // on the detail.
        BuyRecordActivity records = Robolectric.buildActivity(BuyRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.buy_record_ry);
        Session.waitFor(() -> ((BuyRecordAdapter) list.getAdapter()).getData().size() == 1);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("车载手机支架", ((TextView) row.findViewById(R.id.item_record_name)).getText().toString());
        assertEquals("9.9元", ((TextView) row.findViewById(R.id.item_record_price)).getText().toString());
        assertEquals("+100积分", ((TextView) row.findViewById(R.id.item_record_score)).getText().toString());
    }

    @Test
    public void aCardMemberBuysAZeroPointProductWithoutTheConfirmDialog() throws Exception {
        Member member = Session.signIn();
        // A card valid for 30 more days makes the product cost zero points, so the tap orders
        // straight away and no score record is written.
        member.cardExpire = LocalDate.now().plusDays(30);
        member.taobaoAuth = true;
        open("p01", "car").findViewById(R.id.shop_detail_buy).performClick();
        Session.waitFor(() -> member.orders.size() == 1);
        assertEquals("0", member.orders.get(0).get("costScore"));
        assertTrue(member.scoreRecords.isEmpty());
        // No confirm dialog was shown for this purchase.
        assertNull(Shown.dialogWith(R.id.con_dh_confirm));
    }
}

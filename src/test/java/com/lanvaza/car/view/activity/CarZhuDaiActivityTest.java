package com.lanvaza.car.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.bean.LargeBean;
import com.lanvaza.car.bean.SmallListBean;
import com.lanvaza.car.utils.SPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarZhuDaiActivityTest {

    /**
     * Both lists use BaseQuickAdapter subclasses; the wildcard cast lets one helper serve either
     * list, reading rows only as Object.
     */
    private static BaseQuickAdapter<?, ?> adapter(CarZhuDaiActivity activity, int list) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(list)).getAdapter();
    }

    /**
     * Clicks the item view bound at that adapter position; the row has to be laid out already, so
     * callers first wait for data.
     */
    private static void tapRow(CarZhuDaiActivity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Pops the next intent started from any screen of the app; it returns null once every start
     * has been read.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Both lists page: load-more asks the server for the next page, so nothing is listed twice. */
    @Test
    public void theLargeAndSmallListsPageThroughTheCatalogue() throws Exception {
        Session.signIn();
        CarZhuDaiActivity activity = Robolectric.buildActivity(CarZhuDaiActivity.class).setup().get();
        BaseQuickAdapter<?, ?> large = adapter(activity, R.id.czd_large_ry);
        Session.waitFor(() -> large.getData().size() >= 10);
        // Load-more on the large list asks for the next page; twelve rows in all are expected
        // after it arrives.
        large.getLoadMoreModule().loadMoreToLoading();
        Session.waitFor(() -> large.getData().size() == 12);

        // The small tab switches the tip above the lists to the third-party warning, and its list
        // is then paged the same way.
        activity.findViewById(R.id.owner_small).performClick();
        assertEquals("以下产品为平台合作第三方借款产品，请合理借贷避免逾期！",
                ((TextView) activity.findViewById(R.id.czd_tip)).getText().toString());
        BaseQuickAdapter<?, ?> small = adapter(activity, R.id.czd_small_ry);
        Session.waitFor(() -> small.getData().size() >= 10);
        small.getLoadMoreModule().loadMoreToLoading();
        Session.waitFor(() -> small.getData().size() >= 12);
        Set<String> ids = new HashSet<>();
        for (Object record : small.getData()) {
            ids.add(((SmallListBean.DataBean.RecordsBean) record).getId());
        }
        assertEquals(12, small.getData().size());
        assertEquals(12, ids.size());
    }

    /** A large loan opens the activation until the member's loan is active, then the plan. */
    @Test
    public void aLargeLoanNeedsTheActivatedCreditLine() throws Exception {
        Member member = Session.signIn();
        CarZhuDaiActivity first = Robolectric.buildActivity(CarZhuDaiActivity.class).setup().get();
        Session.waitFor(() -> adapter(first, R.id.czd_large_ry).getData().size() > 0);
        tapRow(first, R.id.czd_large_ry, 0);
        // While the member's loan is not active, a large-loan row leads to the activation screen
        // instead of the plan.
        assertEquals(JhedActivity.class.getName(), next().getComponent().getClassName());

        // Activation is read when the screen opens, so a new screen is built after the flag
        // changes; the wait covers both the preference write and the list.
        member.loanActive = true;
        CarZhuDaiActivity second = Robolectric.buildActivity(CarZhuDaiActivity.class).setup().get();
        Session.waitFor(() -> SPreferencesUtil.getInstance().isJhCzd()
                && adapter(second, R.id.czd_large_ry).getData().size() > 0);
        tapRow(second, R.id.czd_large_ry, 0);
        Intent plan = next();
        assertEquals(LargeLoansActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("L01", ((LargeBean.DataBean) plan.getSerializableExtra("largeBean")).getId());
        // This member has no loan applications, and the progress entry stays hidden.
        assertEquals(View.GONE, second.findViewById(R.id.owner_loan_detail).getVisibility());
    }

    /** A member-only small loan asks for the card; an open one shows the disclaimer, then its page. */
    @Test
    public void aSmallLoanIsGatedByTheCardThenOpensItsPage() throws Exception {
        Member member = Session.signIn();
        // The "smallczd" extra opens the screen on the small-loan list.
        CarZhuDaiActivity activity = Robolectric.buildActivity(CarZhuDaiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarZhuDaiActivity.class).putExtra("smallczd", "smallczd"))
                .setup().get();
        Session.waitFor(() -> adapter(activity, R.id.czd_small_ry).getData().size() > 0);
        // Row 1 is a member-only product; without the card in the app's own record, the tap shows
        // a tip whose confirm button opens the card purchase screen.
        tapRow(activity, R.id.czd_small_ry, 1);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("此产品为会员专属，请先开通乐车卡！", ((TextView) tip.findViewById(R.id.tip_text)).getText().toString());
        tip.findViewById(R.id.confirm).performClick();
        assertEquals(HappyCarPayActivity.class.getName(), next().getComponent().getClassName());

        // The server keeps the gate too: a card the app believes open but that lapsed yesterday is refused.
        member.cardExpire = LocalDate.now().minusDays(1);
        // With the app's preference saying the card is open, the tap reaches the server, which
        // finds the card expired and refuses with the same message as a toast; lastSmallProduct
        // stays null, so nothing was recorded as opened.
        SPreferencesUtil.getInstance().setOpenLck(true);
        tapRow(activity, R.id.czd_small_ry, 1);
        Session.waitFor(() -> "此产品为会员专属，请先开通乐车卡！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(member.lastSmallProduct);

        // With the card valid for thirty more days, the server accepts the same tap; the wait
        // ignores the earlier tip dialog and looks for the disclaimer's agree button.
        member.cardExpire = LocalDate.now().plusDays(30);
        tapRow(activity, R.id.czd_small_ry, 1);
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != tip
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_small_agree) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_small_agree).performClick();
        Intent page = next();
        assertEquals(WebViewTitleActivity.class.getName(), page.getComponent().getClassName());
        // Agreeing opens the product's H5 page in the titled web view, and the server records S02
        // as the member's last small product.
        assertTrue(page.getStringExtra("extra_url").endsWith("h5/loan-product.html?productId=S02"));
        assertEquals("S02", member.lastSmallProduct);
        // the first small loan opened and the day's are tasks done, credited in the points history
        assertTrue(IntegralDetailActivityTest.history().containsAll(List.of("首次查看小额借款 10", "查看联合贷款产品 5")));
    }

    /** A refresh empties the lists: a scroll before page 1 comes binds no stale row, and the large-mode button waits for a plan. */
    @Test
    public void aRefreshEmptiesTheListsUntilTheirFirstPagesCome() throws Exception {
        Member member = Session.signIn();
        // With the loan active and the "large" extra, the confirm button gets a listener once a
        // plan is known.
        member.loanActive = true;
        CarZhuDaiActivity activity = Robolectric.buildActivity(CarZhuDaiActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CarZhuDaiActivity.class).putExtra("large", "large"))
                .setup().get();
        View confirm = activity.findViewById(R.id.owner_loan_confirm);
        // All three conditions are waited for, so that the button, the preference and the list
        // have settled before the refresh.
        Session.waitFor(() -> SPreferencesUtil.getInstance().isJhCzd() && confirm.hasOnClickListeners()
                && adapter(activity, R.id.czd_large_ry).getData().size() > 0);
        // The refresh listener is read from the SwipeRefreshLayout's private mListener field and
        // called directly, as a pull would call it, without waiting for its requests.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.findViewById(R.id.refresh_layout), "mListener").onRefresh();
        // Scrolling the emptied list before the first page arrives must not bind a row from the
        // old data.
        activity.findViewById(R.id.czd_large_ry).scrollBy(0, 300);
        confirm.performClick();
        // Until the refreshed plan arrives, the confirm button starts nothing.
        assertNull(next());
        // Session.settle lets the refresh requests answer, and the button then opens the first
        // large product's plan, L01.
        Session.settle();
        confirm.performClick();
        assertEquals("L01", ((LargeBean.DataBean) next().getSerializableExtra("largeBean")).getId());
    }

    /** The apply button opens the small loan the route names (the member's last one) once the line is active. */
    @Test
    public void theApplyButtonOpensTheRoutedSmallLoan() throws Exception {
        Member member = Session.signIn();
        member.loanActive = true;
        // The server names S03 as the member's last small product, so that is what the apply
        // button should open.
        member.lastSmallProduct = "S03";
        CarZhuDaiActivity activity = Robolectric.buildActivity(CarZhuDaiActivity.class).setup().get();
        Session.waitFor(() -> SPreferencesUtil.getInstance().isJhCzd()
                && activity.findViewById(R.id.owner_loan_confirm).hasOnClickListeners());
        activity.findViewById(R.id.owner_loan_confirm).performClick();
        Session.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_small_agree) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_small_agree).performClick();
        // The URL ends with that product's id, so the route's product was opened rather than a row
        // from the list.
        assertTrue(next().getStringExtra("extra_url").endsWith("productId=S03"));
    }
}

/*
 * Tests the large-loan screen. The screen is opened on a plan parsed from JSON, and the member's
 * activation is set directly on the server-side Member. One test checks the calculator's interest
 * and monthly payment before and after picking a new amount and term, then confirms that the
 * application is recorded and credited in the points history. The other test covers the path where
 * the member is not yet activated, then the path where the member's city is not lent in and the
 * plan is passed on to the platform.
 */
package com.lanvaza.car.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.bean.LargeBean;
import com.lanvaza.car.widget.wheelpicker.WheelPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LargeLoansActivityTest {

    /** The large-loan screen opened on a plan as LARGE_LIST lists it. */
    private static LargeLoansActivity open(String id, String dispatchId, String rate) {
        // Gson parses this unquoted JSON leniently; only id, dispatchId and rate vary between
        // tests.
        LargeBean.DataBean plan = new Gson().fromJson("{id:" + id + ",dispatchId:" + dispatchId
                + ",name:车抵贷,amount:50万,loanTime:12个月,rate:" + rate + "}", LargeBean.DataBean.class);
        // The screen reads its plan from the "largeBean" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargeLoansActivity.class).putExtra("largeBean", plan);
        return Robolectric.buildActivity(LargeLoansActivity.class, intent).setup().get();
    }

    private static String text(LargeLoansActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, then the main looper run, as ButterKnife's click debouncing needs before the next tap. */
    private static void tap(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This pick does not wait for the dialog, so the picker must appear within the tap, and the
     * confirm click is not followed by a looper run.
     */
    private static void pick(LargeLoansActivity activity, int line, int position) {
        tap(activity.findViewById(line));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelPicker) picker.findViewById(R.id.min_picker)).setValue(position);
        picker.findViewById(R.id.confirm).performClick();
    }

    /**
     * Sets the activation state on the server member directly, so these tests do not go through
     * the activation form.
     */
    private static Member activated(String city) {
        Member member = Session.signIn();
        member.loanActive = true;
        member.loanProfile.put("city", city);
        return member;
    }

    /** Interest is simple yearly interest over the term, repaid with the amount in equal months. */
    @Test
    public void theCalculatorRepricesThenTheApplicationIsRecorded() throws Exception {
        Member member = activated("北京市");
        LargeLoansActivity activity = open("L01", "D01", "7.2");
        // 7200.00 is 100000 × 7.2% × 1 year, and 8933.33 is (100000 + 7200) / 12, so the screen
        // starts at 100000 over 12 months.
        assertEquals("7200.00", text(activity, R.id.large_loans_interest));
        assertEquals("8933.33", text(activity, R.id.large_loans_av_money));
        // Position 3 gives 200000 and position 23 gives 24 months, as the next two checks show.
        pick(activity, R.id.large_loans_money_line, 3);
        pick(activity, R.id.large_loans_month_line, 23);
        assertEquals("200000", text(activity, R.id.large_loans_money));
        assertEquals("24", text(activity, R.id.large_loans_month));
        // 200000 × 7.2% × 2 years = 28800, and (200000 + 28800) / 24 = 9533.33.
        assertEquals("28800.00", text(activity, R.id.large_loans_interest));
        assertEquals("9533.33", text(activity, R.id.large_loans_av_money));

        tap(activity.findViewById(R.id.large_loans_confirm));
        Session.waitFor(() -> !member.loanApplications.isEmpty()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_apply_suc_confirm) != null);
        // Confirm is disabled after a successful application, so the plan cannot be applied for
        // twice.
        assertFalse(activity.findViewById(R.id.large_loans_confirm).isEnabled());
        assertEquals("L01", member.loanApplications.get(0).get("planId"));
        assertEquals("审核中", member.loanApplications.get(0).get("applyStatus"));
        // the first application and the day's are tasks done, credited in the points history
        assertTrue(IntegralDetailActivityTest.history().containsAll(List.of("首次申请大额借款 30", "申请大额借款 10")));
    }

    /** A plan not lent in the member's city fails; handed to the platform, it is taken, and then shown applied. */
    @Test
    public void aPlanNotLentInTheMembersCityGoesToThePlatform() throws Exception {
        Member member = Session.signIn();
        LargeLoansActivity activity = open("L03", "D03", "5.9");
        tap(activity.findViewById(R.id.large_loans_confirm));
        // A member who is not activated is stopped with a toast before any application is made.
        Session.waitFor(() -> "请先激活车主贷额度".equals(ShadowToast.getTextOfLatestToast()));

        member.loanActive = true;
        member.loanProfile.put("city", "北京市");
        tap(activity.findViewById(R.id.large_loans_confirm));
        // Beijing is not served by plan L03, so the fail dialog opens and no application is
        // recorded.
        Session.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_apply_fail_confirm) != null);
        assertTrue(member.loanApplications.isEmpty());
        // Confirming the fail dialog passes the application to the platform, which records it as
        // 平台匹配中.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_apply_fail_confirm).performClick();
        Session.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_apply_suc_confirm) != null);
        assertEquals("平台匹配中", member.loanApplications.get(0).get("applyStatus"));

        LargeLoansActivity again = open("L03", "D03", "5.9");
        // A new screen for the same plan finds the application and disables confirm once that
        // answer arrives.
        Session.waitFor(() -> !again.findViewById(R.id.large_loans_confirm).isEnabled());
    }
}

/*
 * Drives the credit-line activation form end to end. The test fills the form through picker
 * dialogs and checks the validation toasts in the order the form raises them. It then checks what
 * the server recorded for the member and what the CZD_STATE status reports through the app's own
 * wallet model. Last, it follows the result dialogs and their countdown until MainActivity opens.
 * The activity field must be built before pick is called, because pick reads it.
 */
package com.lanvaza.car.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.model.impl.CarWalletFragmentModelImpl;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.widget.wheelpicker.WheelPicker;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JhedActivityTest {

    private JhedActivity activity;

    /** A tap, then the main looper run, as ButterKnife's click debouncing needs before the next tap. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the field's picker, sets the wheel to a list index and confirms, so each call records
     * one choice in the form.
     */
    private void pick(int field, int position) throws InterruptedException {
        tap(activity.findViewById(field));
        // An earlier picker also holds min_picker, so the wait also needs isShowing to pick out
        // the newly opened one.
        Session.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.min_picker) != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelPicker) picker.findViewById(R.id.min_picker)).setValue(position);
        tap(picker.findViewById(R.id.confirm));
    }

    private static String czdState() throws InterruptedException {
        AtomicReference<String> body = new AtomicReference<>();
        // Only onSuccess is overridden, so a failed request leaves body null and the wait below
        // does not end.
        new CarWalletFragmentModelImpl().czdState(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                body.set(response.body());
            }
        });
        Session.waitFor(() -> body.get() != null);
        return body.get();
    }

    /** The profile activates the credit line, which CZD_STATE reports; the dialogs then lead to the wallet. */
    @Test
    public void theProfileActivatesTheCreditLine() throws Exception {
        Member member = Session.signIn();
        activity = Robolectric.buildActivity(JhedActivity.class).setup().get();
        tap(activity.findViewById(R.id.dialog_jh_ed_confirm));
        // With the form empty, the name is the first thing the form asks for.
        assertEquals("请填写您的姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.jh_name)).setText("张三");
        ((EditText) activity.findViewById(R.id.jh_id_card)).setText("4403");
        tap(activity.findViewById(R.id.jh_city));
        // The city picker refuses to open until a province has been chosen.
        assertEquals("请先选择您所在的省份", ShadowToast.getTextOfLatestToast());
        // The positions are list indexes; the test later expects 广东省/深圳市 and, for amount through
        // car worth, 2 4 2 0 5 1 3, so reordering a list changes these expectations.
        pick(R.id.jh_provice, 2);
        pick(R.id.jh_city, 1);
        pick(R.id.jh_dked, 1);
        pick(R.id.jh_zmf, 3);
        pick(R.id.jh_car_house, 1);
        pick(R.id.jh_car_gjj, 0);
        pick(R.id.jh_car_xyk, 4);
        pick(R.id.jh_car_age, 0);
        pick(R.id.jh_car_jz, 2);
        tap(activity.findViewById(R.id.dialog_jh_ed_confirm));
        // With every field filled, the authorisation tick is the last local check.
        assertEquals("请同意授权书", ShadowToast.getTextOfLatestToast());
        tap(activity.findViewById(R.id.jh_xy_line));
        tap(activity.findViewById(R.id.dialog_jh_ed_confirm));
        // The short ID number gets past the form's own checks, and the refusal arrives later,
        // leaving the member inactive.
        Session.waitFor(() -> "请填写正确的身份证号".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(member.loanActive);
        assertTrue(czdState().contains("currentNotActive"));

        ((EditText) activity.findViewById(R.id.jh_id_card)).setText("44030519900101123X");
        tap(activity.findViewById(R.id.dialog_jh_ed_confirm));
        Session.waitFor(() -> member.loanActive);
        assertEquals("广东省/深圳市", member.loanProfile.get("province") + "/" + member.loanProfile.get("city"));
        assertEquals("2 4 2 0 5 1 3", String.join(" ", member.loanProfile.get("loanAmount"), member.loanProfile.get("zhima"),
                member.loanProfile.get("house"), member.loanProfile.get("accumulationFound"),
                member.loanProfile.get("creditCardLimit"), member.loanProfile.get("carYear"), member.loanProfile.get("carWorth")));
        assertTrue(czdState().contains("\"activeTime\":\"low24Hour\""));
        // Moves the recorded activation back by 25 hours (90,000,000 ms), past the 24-hour
        // boundary that CZD_STATE reports.
        member.loanActiveTime -= 25 * 60 * 60 * 1000L;
        assertTrue(czdState().contains("\"activeTime\":\"over24Hour\""));

        // Once activation succeeds, a base dialog appears; its confirm leads to the application
        // dialog and, ten looper seconds later, to the success dialog.
        Session.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_confirm) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_base_confirm));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_apply_xy) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_apply_suc_close) != null);
        // The phone sleeps through the last countdown: its timer finishes with no tick under a second.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // Runs the timer's finish, which opens MainActivity on the wallet with type 2 and turns on
        // the small-list flag.
        shadowOf(Looper.getMainLooper()).idle();
        Intent wallet = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), wallet.getComponent().getClassName());
        // Default 0 makes a missing extra fail the check.
        assertEquals(2, wallet.getIntExtra("type", 0));
        assertTrue(SPreferencesUtil.getInstance().isSmallList());
    }
}

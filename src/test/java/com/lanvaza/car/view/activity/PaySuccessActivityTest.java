/*
 * Tests the payment success screen. open signs in, stores a QR code address and a service account
 * name in preferences, and waits until the privileges grid has three items both in its adapter and
 * as laid-out children, since later clicks use getChildAt. shown searches Robolectric's list of
 * shown dialogs for one that is still visible and contains a given view id; this is how the share
 * flow's confirm dialog and share sheet are found. The last test replaces CarApp.api with a proxy
 * that records sent requests, so it can compare the share thumbnail with and without a failing
 * image fetch.
 */
package com.lanvaza.car.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvaza.car.CarApp;
import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.constant.CarUrlConfig;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static com.lanvaza.car.view.fragment.HappyCardFragmentTest.lastStarted;
import static com.lanvaza.car.Shown.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaySuccessActivityTest {

    private static PaySuccessActivity open() throws InterruptedException {
        Session.signIn();
        SPreferencesUtil.getInstance().setQrCode(CarUrlConfig.BASE_URL + "img/qrcode.png");
        SPreferencesUtil.getInstance().setWeChat("car_service");
        PaySuccessActivity success = Robolectric.buildActivity(PaySuccessActivity.class).setup().get();
        GridView grid = success.findViewById(R.id.pay_success_gv);
        // Both counts matter: the adapter can hold three items before layout has created the child
        // views.
        Session.waitFor(() -> grid.getAdapter().getCount() == 3 && grid.getChildCount() == 3);
        return success;
    }

    /** The dialog showing with that view. */
    private static Dialog shown(int id) {
        // Dialogs stay in the shown list after they are dismissed, so the isShowing check keeps a
        // closed dialog from being returned; null means no visible dialog matched.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theServiceContactAndPrivilegesShowAndLeadOn() throws Exception {
        PaySuccessActivity success = open();
        assertEquals("car_service", ((TextView) success.findViewById(R.id.pay_success_we_chat)).getText());
        GridView grid = success.findViewById(R.id.pay_success_gv);
        assertEquals("洗车特权", ((TextView) grid.getChildAt(1).findViewById(R.id.item_pay_success_tv)).getText());

        grid.getChildAt(1).findViewById(R.id.item_pay_success_confirm).performClick();
        // lastStarted renders the started activity as its class name, title and URL in one string;
        // grid child 1 is the second privilege.
        assertEquals("WebViewActivity 洗车特权 " + CarUrlConfig.BASE_URL + "h5/activity.html", lastStarted());

        tap(success.findViewById(R.id.pay_success_all_tq));
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The type extra is read with a default of 0, so the expected 1 proves the extra was
        // actually set.
        assertEquals(1, main.getIntExtra("type", 0));
    }

    @Test
    public void sharingAsksAFriendThenOffersWeChatWhichIsNotHere() throws Exception {
        PaySuccessActivity success = open();
        tap(success.findViewById(R.id.pay_success_share));
        Session.waitFor(() -> shown(R.id.dialog_friend_confirm) != null);
        Dialog friend = shown(R.id.dialog_friend_confirm);
        friend.findViewById(R.id.dialog_friend_confirm).performClick();
        assertFalse(friend.isShowing());
        // Looked up only after the confirm click, so this is the sheet that confirming opened.
        Dialog sheet = shown(R.id.dialog_share_friend);

        // The friend option goes to whatever CarApp.api currently holds; only the moments option
        // is checked, through its toast.
        sheet.findViewById(R.id.dialog_share_friend).performClick();
        sheet.findViewById(R.id.dialog_share_cicle).performClick();
        assertEquals("当前版本微信不支持分享到朋友圈", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.dialog_share_close).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aShareWhosePictureCannotBeFetchedGoesWithoutTheLastOnesPicture() throws Exception {
        List<SendMessageToWX.Req> sent = new ArrayList<>();
        // A dynamic proxy stands in for IWXAPI. A sendReq call appends its request to sent and
        // returns the result of add; any other call returns 0.
        CarApp.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> method.getName().equals("sendReq") ? sent.add((SendMessageToWX.Req) args[0]) : 0);
        PaySuccessActivity success = open();
        tap(success.findViewById(R.id.pay_success_share));
        Session.waitFor(() -> shown(R.id.dialog_friend_confirm) != null);
        shown(R.id.dialog_friend_confirm).findViewById(R.id.dialog_friend_confirm).performClick();
        View friend = shown(R.id.dialog_share_friend).findViewById(R.id.dialog_share_friend);
        friend.performClick();
        assertNotNull(sent.get(0).message.thumbData);
        Session.server().failing.add("/img/banner.png");
        try {
            friend.performClick();
        } finally {
            Session.server().failing.remove("/img/banner.png");
        }
        // The second request must carry no thumbnail, which shows the first share's picture is not
        // reused.
        assertNull(sent.get(1).message.thumbData);
    }
}

/*
 * Shows a non-cancelable frozen-account dialog that displays the customer phone number from
 * SPreferencesUtil. Tapping the number opens the dialer with it. Confirming dismisses the dialog,
 * starts LoginActivity and then calls ActivityController.finishAll, in that order.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvaza.base.utils.ActivityController;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.LoginActivity;

/**
 * 账户被冻结
 */
public class FrozenAccountDialog {

    /**
     * Static, so the confirm listener reaches the dialog built last. Each call replaces it, and the
     * confirm lets it go with its context.
     */
    private static ApplicationDialog frozenDialog;


    /**
     * 账户被冻结弹窗
     *
     * @param context
     */
    public static void buildFrozenDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_frozen_account, null);
        TextView mphoneView = view.findViewById(R.id.dialog_account_phone);
        // The number is read here for display and read again when it is tapped, so the dialer gets
        // whatever value is stored at tap time.
        mphoneView.setText(SPreferencesUtil.getInstance().getCustomerPhone());
        mphoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPreferencesUtil.getInstance().getCustomerPhone()));
                // FLAG_ACTIVITY_NEW_TASK lets the dial intent start from any Context, not only
                // from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        view.findViewById(R.id.dialog_account_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowing is false when show skipped a finishing activity, so dismiss runs only
                // on a visible dialog.
                if (frozenDialog != null && frozenDialog.isShowing()) {
                    frozenDialog.dismiss();
                }
                frozenDialog = null;
                Intent intent = new Intent(context, LoginActivity.class);
                // LoginActivity is launched while the current activities are still open; finishAll
                // runs afterwards, in the same click handler.
                context.startActivity(intent);
                ActivityController.finishAll();
            }
        });


        // Not cancelable and 260dp wide, so the back key and outside taps leave the dialog up, and
        // the confirm button is its way out.
        frozenDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view).setWidthAndHeight((int) DisplayUtil.dp2px(260), WindowManager.LayoutParams.WRAP_CONTENT).setCancelAble(false)
                .show();

    }
}

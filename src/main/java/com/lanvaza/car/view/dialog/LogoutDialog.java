/*
 * Shows one of two non-cancelable notices, one for a forced sign-out and one for a sign-out, which
 * differ only in their layout. Each is 260 dp wide, converted to pixels through DisplayUtil. Its
 * single confirm button is the only exit: it closes the dialog, starts LoginActivity and then
 * calls ActivityController.finishAll.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lanvaza.base.utils.ActivityController;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.view.activity.LoginActivity;

public class LogoutDialog {

    public static void buildForceSignOutDialog(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_view_force_sign_out, null);

        // The dialog reference is final so the click listener below can capture it.
        final ApplicationDialog forceSignOutDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(contentView).setWidthAndHeight((int) DisplayUtil.dp2px(260.0F), WindowManager.LayoutParams.WRAP_CONTENT).setCancelAble(false).show();

        contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (forceSignOutDialog != null && forceSignOutDialog.isShowing()) {
                    forceSignOutDialog.dismiss();
                }
                // LoginActivity is started before finishAll runs, from the same context the dialog
                // was built with.
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                ActivityController.finishAll();
            }
        });
    }

    public static void SignOutDialog(Context context){
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_view_cancel_sign_out, null);

        final ApplicationDialog signOutDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(contentView).setWidthAndHeight((int) DisplayUtil.dp2px(260.0F), WindowManager.LayoutParams.WRAP_CONTENT).setCancelAble(false).show();

        // Same flow as the forced sign-out confirm; only the inflated layout differs.
        contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (signOutDialog != null && signOutDialog.isShowing()) {
                    signOutDialog.dismiss();
                }
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
                ActivityController.finishAll();
            }
        });
    }
}

/*
 * A build call creates the dialog only when none is showing, and dismiss tears it down and clears
 * both static fields.
 */
package com.lanvaza.car.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.lanvaza.car.R;

/**
 * Keeps one loading dialog for the whole app in static fields, together with the activity that
 * last requested it, until it is dismissed.
 */
public class LoadingDialog {

    private static ApplicationDialog requestDialog;
    private static Activity mActivity;

    public static void build(Activity activity) {
        // Recorded on every call, even when the existing dialog is reused, so dismiss checks the
        // activity of the latest request.
        mActivity = activity;
        if (requestDialog == null || !requestDialog.isShowing()) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_view_loading, null);
            requestDialog = new ApplicationDialog.Builder(activity, R.style.LoadingDialogStyle)
                    .setContentView(contentView)
                    .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                    .setCancelAble(false)
                    .show();
        }
    }

    public static void dismiss() {
        // For a missing, finishing or destroyed activity, nothing is done and both fields keep
        // their values.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        try {
            if (requestDialog != null && requestDialog.isShowing()) {
                requestDialog.dismiss();
            }
        } catch (Exception e) {
        }
        // Cleared even when dismiss threw, since the exception is swallowed.
        requestDialog = null;
        mActivity = null;
    }
}

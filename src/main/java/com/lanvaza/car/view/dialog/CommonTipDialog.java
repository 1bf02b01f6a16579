/*
 * Shows a fixed membership tip in a dialog that cannot be cancelled. Its ignore button only closes
 * the dialog. Its confirm button closes the dialog and then opens HappyCarPayActivity with the
 * same context.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.view.activity.HappyCarPayActivity;

/**
 * 通用提示
 */
public class CommonTipDialog {

    /**
     * 开通乐车卡提示
     *
     * @param context
     */
    public static void happyCarPayDialog(Context context) {
        View tipView = LayoutInflater.from(context).inflate(R.layout.dialog_view_no_title_tip,null);
        TextView mTip = tipView.findViewById(R.id.tip_text);
        TextView mIgnoreView = tipView.findViewById(R.id.ignore);
        TextView mConfirmView = tipView.findViewById(R.id.confirm);

        mTip.setText("此产品为会员专属，请先开通乐车卡！");
        // Not cancelable, so the back key and outside taps are ignored and one of the two buttons
        // has to close it. dp2px(260) turns 260dp into the raw pixel width the window expects.
        final  ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context,R.style.UnbundledAccountTipDialog)
                .setContentView(tipView).setWidthAndHeight((int) DisplayUtil.dp2px(260), WindowManager.LayoutParams.WRAP_CONTENT).setCancelAble(false).show();

        mIgnoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isShowing is false when show declined to display the dialog for a finishing
                // activity, so dismiss runs only on a visible dialog.
                if (mTipDialog != null && mTipDialog.isShowing()) {
                    mTipDialog.dismiss();
                }
            }
        });

        mConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTipDialog != null && mTipDialog.isShowing()) {
                    mTipDialog.dismiss();
                }
                // No FLAG_ACTIVITY_NEW_TASK is added here, so this launch expects the context to
                // be an activity.
                context.startActivity(new Intent(context, HappyCarPayActivity.class));

            }
        });
    }
}

/*
 * Builds and immediately shows two small cancelable dialogs. Each method inflates its own layout,
 * fills one text view and makes a close icon dismiss the dialog. Both use
 * ApplicationDialog.Builder with the same style and wrap-content size. Neither returns the dialog,
 * so only the user can close it, by the icon or by cancelling.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaza.car.R;

/**
 * 签到成功 dialog
 */
public class SignInDialog {
    /**
     * num is appended to the label as given, so "5" shows "积分 +5", and a null num shows "积分
     * +null".
     */
    public static void buildSignSucDialog(final Context context,String num) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_sign_suc, null);
        TextView mNumTv = contentView.findViewById(R.id.dialog_sign_suc_num);
        ImageView mCloseIv = contentView.findViewById(R.id.dialog_sign_suc_close);

        // The text and listener are set after show(). They still take effect because they change
        // views inside the content the dialog already holds.
        final ApplicationDialog mTipDialog = new ApplicationDialog.Builder(
                context, R.style.UnbundledAccountTipDialog)
                .setContentView(contentView)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true).show();
        mNumTv.setText("积分 +"+num);
        // The anonymous listener captures mTipDialog, which is why it is declared final, and
        // dismisses exactly the instance that was shown.
        mCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });
    }


    /**
     * Follows the same steps as buildSignSucDialog, but with the exp layout, and shows extext
     * verbatim with no prefix.
     */
    public static void buildIntegralExDialog(final Context context, String extext) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_integral_exp, null);
        ImageView mIv = contentView.findViewById(R.id.dialog_integral_exp_close);

        TextView mTextExp = contentView.findViewById(R.id.dialog_exp_context);
        final ApplicationDialog mTipDialog = new ApplicationDialog.Builder(
                context, R.style.UnbundledAccountTipDialog)
                .setContentView(contentView)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true).show();

         mTextExp.setText(extext);
        mIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });
    }


}

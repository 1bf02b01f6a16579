/*
 * Shows a cancelable dialog with three tappable text views. One opens a disclaimer web page whose
 * address comes from SPreferencesUtil. The agree view opens the caller's page and then closes the
 * dialog. The decline view only closes the dialog.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.WebViewTitleActivity;

public class SmallDialog {
    public static void buildSignSucDialog(final Context context, final String elements, final String url) {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.dialog_small, null);
        TextView mTvAgree = contentView.findViewById(R.id.dialog_small_agree);
        TextView mTvDis = contentView.findViewById(R.id.dialog_small_un_agree);
        TextView mText = contentView.findViewById(R.id.dialog_tip_small_tv);

        final ApplicationDialog mTipDialog = new ApplicationDialog.Builder(
                context, R.style.UnbundledAccountTipDialog)
                .setContentView(contentView)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true).show();
        // Opening the disclaimer leaves the dialog showing, so the user comes back to it and can
        // still agree or decline.
        mText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewTitleActivity.goIntent(context,  "免责协议", SPreferencesUtil.getInstance().getProdRiskKnowH5Url());

            }
        });
        mTvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // elements goes in the same argument position as the disclaimer's "免责协议" string,
                // with url as the page address. The page is started before the dialog is
                // dismissed.
                WebViewTitleActivity.goIntent(context,  elements, url );
                mTipDialog.dismiss();
            }
        });
        mTvDis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });
    }

}

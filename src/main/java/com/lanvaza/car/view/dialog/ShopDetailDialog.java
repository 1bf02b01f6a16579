/*
 * Runs a fixed sequence of four wrap-content dialogs built with setCancelAble(true): points
 * redemption, purchase notes, confirm exchange and an authorization prompt. In each, tapping the
 * single wired view opens the next dialog and then dismisses the current one. The last one starts
 * TaoBaoFailActivity instead. No data is passed along; every step needs only the Context.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.view.activity.TaoBaoFailActivity;

public class ShopDetailDialog {


    //积分兑换
    public static void buildIntegralDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_integral, null);
        ImageView go = view.findViewById(R.id.dialog_integral_go);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The next dialog is shown before this one is dismissed, so a dialog stays on
                // screen throughout the hand-over.
                buildBuyDialog(mContext);
                mTipDialog.dismiss();
            }
        });
    }

    //商品购买说明弹窗
    public static void buildBuyDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_shop_buy, null);
        ImageView confirm = view.findViewById(R.id.dialog_shop_buy_confirm);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildConDhDialog(mContext);
                mTipDialog.dismiss();
            }
        });
    }

    //确认兑换弹窗
    public static void buildConDhDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_con_dh, null);
        // Despite its id, con_dh_close does not just close the dialog: it advances to
        // buildTbSqDialog.
        ImageView close = view.findViewById(R.id.con_dh_close);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buildTbSqDialog(mContext);
                mTipDialog.dismiss();
            }
        });
    }

    //淘宝授权弹窗
    public static void buildTbSqDialog(Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_tb_sq, null);
        // This TextView is the only handled view; its click leaves the dialog chain for
        // TaoBaoFailActivity.
        TextView close = view.findViewById(R.id.dialog_tb_sq_close);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is started before the dialog is dismissed, using the same Context
                // the chain was given.
                mContext.startActivity(new Intent(mContext, TaoBaoFailActivity.class));
                mTipDialog.dismiss();
            }
        });
    }
}

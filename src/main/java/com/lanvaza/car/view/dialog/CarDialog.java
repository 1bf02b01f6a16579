/*
 * Two static helpers with the same pattern. Each inflates a fixed tip layout and shows it as a
 * cancelable, wrap-content ApplicationDialog with the UnbundledAccountTipDialog theme. Each then
 * wires the layout's close text to dismiss that dialog. Nothing is kept between calls.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvaza.car.R;

/**
 * 电子车检
 */
public class CarDialog {


    /**
     * 车辆已关联
     *
     * @param context
     */
    public static void buildHaveCarDialog(Context context) {
        // Inflated with a null parent, so the layout root's own params are dropped. The window
        // size comes from setWidthAndHeight(WRAP_CONTENT, WRAP_CONTENT).
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_have_car,null);
        TextView mCloseView = view.findViewById(R.id.dialog_have_car_close);

        // show may return a dialog it did not display, when the context is a finishing activity;
        // dismissing such a dialog from the close listener has no effect.
        final  ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context,R.style.UnbundledAccountTipDialog)
                .setContentView(view).setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT).setCancelAble(true)
                .show();

        // The listener is attached after show, which still works because the inflated view and its
        // close text already exist.
        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });
    }

    /**
     * 车辆已删除
     *
     * @param context
     */
    public static void buildDeleteCarDialog(Context context) {
        // Same flow as buildHaveCarDialog, using the delete-car layout and its own close view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_car,null);
        TextView mCloseView = view.findViewById(R.id.dialog_delete_car_close);

        final  ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context,R.style.UnbundledAccountTipDialog)
                .setContentView(view).setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT).setCancelAble(true)
                .show();

        mCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });
    }
}

/*
 * Failure screen whose only control, a close icon, finishes the activity.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanvaza.car.R;
import com.lanvaza.car.view.base.BaseActivity;

public class TaoBaoFailActivity extends BaseActivity {

    @BindView(R.id.tao_bao_fail_close)
    ImageView tao_bao_fail_close;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tao_bao_fail);

    }

    @Override
    protected void initView() {

        // Relies on tao_bao_fail_close having been bound from the layout. Finishing returns to
        // whichever screen started this one.
        tao_bao_fail_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();
            }
        });
    }
}

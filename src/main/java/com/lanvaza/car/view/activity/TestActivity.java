/*
 * Screen for entering a server address by hand. mo_ren fills the field with a fixed address, and
 * confirm requires non-empty text before opening MainActivity and closing itself.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaza.car.R;
import com.lanvaza.car.view.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @BindView(R.id.test)
    EditText test;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.mo_ren)
    TextView mo_ren;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test);
    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.confirm, R.id.mo_ren})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.confirm:

                // Only emptiness is checked. An empty field shows an error and leaves the user on
                // this screen.
                if (TextUtils.isEmpty(test.getText().toString())){
                    showError("请输入域名！");
                    return;
                }

                startActivity(MainActivity.class);
                // Keeps this screen off the back stack once MainActivity is open.
                finish();
                break;
            case R.id.mo_ren:
                // Fill in the default server address
                test.setText("http://203.0.113.10:18002");
                break;
        }
    }
}

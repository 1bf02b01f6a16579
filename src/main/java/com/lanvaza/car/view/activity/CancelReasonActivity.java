package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvaza.base.utils.ActivityController;
import com.lanvaza.car.R;
import com.lanvaza.car.presenter.SettingPresenter;
import com.lanvaza.car.presenter.impl.SettingPresenterImpl;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.Map;

//账户注销
public class CancelReasonActivity extends BaseActivity {
    private EditText cancel_reason_ed;
    private SettingPresenter presenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cancel_reason);
    }

    @Override
    protected void initView() {
        presenter = new SettingPresenterImpl(this);
        cancel_reason_ed = viewById(R.id.cancel_reason_ed);
        viewById(R.id.cancel_reason_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(cancel_reason_ed.getText().toString())) {
                    showError("请输入注销原因");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                map.put("reason", cancel_reason_ed.getText().toString());
                presenter.logoffApply(map);
            }
        });
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("账户注销").builder();
    }

    /**
     * The account is gone, so the session ends as on logout.
     */
    public void onCancelSuccess() {
        SPreferencesUtil.getInstance().logout();
        startActivity(LoginActivity.class);
        ActivityController.finishAll();
    }
}

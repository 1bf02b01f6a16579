/*
 * Lets the user pick a reason for cancelling the account and submit it. A row tap records its
 * position in chosen and recolours the visible rows. The confirm button sends the chosen text to
 * the presenter, and onCancelSuccess ends the session once the cancellation is accepted.
 */
package com.lanvaza.car.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanvaza.base.utils.ActivityController;
import com.lanvaza.car.R;
import com.lanvaza.car.presenter.SettingPresenter;
import com.lanvaza.car.presenter.impl.SettingPresenterImpl;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.SettingAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.Map;

//账户注销
public class CancelReasonActivity extends BaseActivity {
    /**
     * Shown as rows in this order; chosen indexes into it when the request is built.
     */
    private String[] reasons = {"不再需要此服务", "担心个人信息安全", "已有其他账号", "使用体验不好", "其他原因"};
    /** The chosen reason's row, -1 before one is chosen. */
    private int chosen = -1;
    private SettingPresenter presenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cancel_reason);
    }

    @Override
    protected void initView() {
        presenter = new SettingPresenterImpl(this);
        RecyclerView cancel_reason_ry = viewById(R.id.cancel_reason_ry);
        cancel_reason_ry.setLayoutManager(new LinearLayoutManager(this));
        SettingAdapter adapter = new SettingAdapter(reasons);
        cancel_reason_ry.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                chosen = position;
                // Walks the rows currently attached to the RecyclerView, casting each to TextView;
                // the tapped row is painted red and the rest dark grey.
                for (int i = 0; i < cancel_reason_ry.getChildCount(); i++) {
                    View row = cancel_reason_ry.getChildAt(i);
                    ((TextView) row).setTextColor(Color.parseColor(row == view ? "#ED4C42" : "#333333"));
                }
            }
        });
        viewById(R.id.cancel_reason_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> map = new HashMap<>();
                // With no reason picked, the request still goes out, carrying an empty map.
                if (chosen >= 0) {
                    map.put("reason", reasons[chosen]);
                }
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
        // Stored session data is cleared first, then the login screen is started, then the
        // activities tracked by ActivityController are finished.
        SPreferencesUtil.getInstance().logout();
        startActivity(LoginActivity.class);
        ActivityController.finishAll();
    }
}

/*
 * Shows a settings screen with the user name taken from the "name" intent extra, a three-row list
 * and a logout button. initView runs after the layout is set: it fills the name and builds the
 * list, and taps on the list open the about, agreement and account-cancellation screens. Clicks
 * bound by butterknife send the back icon and the logout button through onClick. Logout first asks
 * for confirmation in a dialog. Its confirm button calls SPreferencesUtil's logout, starts
 * LoginActivity and then calls ActivityController.finishAll().
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanvaza.base.utils.ActivityController;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.SettingAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.gyf.immersionbar.ImmersionBar;

//设置
public class SettingActivity extends BaseActivity {
    @BindView(R.id.setting_ry)
    RecyclerView setting_ry;
    @BindView(R.id.setting_name)
    TextView setting_name;

    private SettingAdapter settingAdapter;

    /**
     * Row labels in display order. The position switch in initView depends on this order, so
     * reordering or adding entries means changing that switch too.
     */
    private String[] title = {"关于我们", "相关协议", "账户注销"};
    /**
     * Kept as a field so the dialog's button listeners, which are created before the dialog
     * exists, can reach it when tapped. Each tap of the logout button builds a new dialog and
     * reassigns this field.
     */
    private ApplicationDialog mLogoutDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        // If the caller sent no "name" extra, getStringExtra returns null and the label shows no
        // text.
        setting_name.setText(getIntent().getStringExtra("name"));
        setting_ry.setLayoutManager(new LinearLayoutManager(SettingActivity.this));
        settingAdapter = new SettingAdapter(title);
        setting_ry.setAdapter(settingAdapter);
        settingAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Positions match the title array: 0 opens AboutUsActivity, 1 opens
                // AgreementActivity and 2 opens CancelReasonActivity. Any other position does
                // nothing.
                switch (position) {
                    case 0:
                        startActivity(AboutUsActivity.class);
                        break;
                    case 1:
                        startActivity(AgreementActivity.class);
                        break;
                    case 2:
                        startActivity(CancelReasonActivity.class);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.large_loans_back_icon, R.id.setting_exit_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.large_loans_back_icon:
                finish();
                break;
            case R.id.setting_exit_login:
                buildLogoutDialog();
                break;

        }
    }

    private void buildLogoutDialog() {
        // Inflated with a null parent because the view is handed to the dialog builder below, not
        // attached to this activity's layout.
        View mInnerView = LayoutInflater.from(this).inflate(R.layout.dialog_view_no_title_tip, null);

        TextView mTipText = mInnerView.findViewById(R.id.tip_text);
        TextView ignore = mInnerView.findViewById(R.id.ignore);
        TextView confirm = mInnerView.findViewById(R.id.confirm);

        mTipText.setText("确认退出登录？退出后将清除您的登录信息。");
        mTipText.setTextSize(16F);
        ignore.setText("取消");
        confirm.setText("退出");
        confirm.setTextColor(getResources().getColor(R.color.colorPrimary));

        // These listeners are attached before mLogoutDialog is assigned, but they can only fire
        // after show() has returned the dialog into the field. The null and isShowing checks still
        // guard the dismiss.
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLogoutDialog != null && mLogoutDialog.isShowing()) {
                    mLogoutDialog.dismiss();
                }
            }
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLogoutDialog != null && mLogoutDialog.isShowing()) {
                    mLogoutDialog.dismiss();
                }

                ToastUtil.showToast(SettingActivity.this, "退出登录成功");

                // The order is: dismiss, toast, logout(), start LoginActivity, and finishAll()
                // last.
                SPreferencesUtil.getInstance().logout();

                startActivity(LoginActivity.class);
                ActivityController.finishAll();
            }
        });

        // dp2px turns 260 dp into pixels, so the dialog keeps the same physical width across
        // screen densities; its height wraps the content.
        mLogoutDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(mInnerView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(260F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }
}

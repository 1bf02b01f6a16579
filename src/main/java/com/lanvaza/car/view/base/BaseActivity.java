/*
 * Base for the app's screens. onCreate locks the screen to portrait and lets the subclass install
 * its layout. It then darkens the status bar icons, registers the activity with ActivityController
 * and binds ButterKnife fields. Last, it runs initView, initData and initTitle, but only when
 * getIntentData returns true. onDestroy undoes the binding and the registration. The IBaseSignView
 * callbacks turn loading, error and account-state events into the shared loading dialog, a toast,
 * or a sign-out or frozen-account dialog, each using this activity as context.
 */
package com.lanvaza.car.view.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanvaza.base.utils.ActivityController;
import com.lanvaza.base.utils.StatusbarColorUtils;
import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.view.dialog.FrozenAccountDialog;
import com.lanvaza.car.view.dialog.LoadingDialog;
import com.lanvaza.car.view.dialog.LogoutDialog;
import com.lanvaza.car.view.iview.IBaseSignView;

public abstract class BaseActivity extends AppCompatActivity implements IBaseSignView {

    private Unbinder mUnbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // This must run before ButterKnife.bind below, because binding looks up views in the
        // layout the subclass installs here.
        setContentView(savedInstanceState);
        //设置状态栏图标的深色
        StatusbarColorUtils.setStatusBarDarkIcon(this, true);
        ActivityController.add(this);
        mUnbinder = ButterKnife.bind(this);
        // An override that returns false skips all three init hooks. The activity stays registered
        // and bound either way, so onDestroy still has something to undo.
        if (getIntentData()) {
            initView();
            initData();
            initTitle();
        }
    }

    protected abstract void setContentView(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void startActivity(Class<?> clazz) {
        startActivity(clazz, null, -1);
    }

    protected void startActivity(Class<?> clazz, Bundle bundle) {
        startActivity(clazz, bundle, -1);
    }

    protected void startActivity(Class<?> clazz, int requestCode) {
        startActivity(clazz, null, requestCode);
    }

    /**
     * Every overload ends here and goes through startActivityForResult. The shorter overloads pass
     * -1, and a negative request code means no result comes back to onActivityResult.
     */
    protected void startActivity(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected <T extends View> T viewById(Integer res) {
        return findViewById(res);
    }

    protected <T extends View> T viewById(View parent, Integer res) {
        return parent.findViewById(res);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mUnbinder is set unconditionally in onCreate, so it is non-null here even when
        // getIntentData skipped initialisation.
        mUnbinder.unbind();
        ActivityController.remove(this);
    }

    @Override
    public void showDialog() {
        // LoadingDialog is driven through static calls, so hiddenDialog holds no reference to what
        // showDialog opened and closes it by calling LoadingDialog.dismiss.
        LoadingDialog.build(this);
    }

    @Override
    public void hiddenDialog() {
        LoadingDialog.dismiss();

    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(this, error);
    }

    @Override
    public void onTokenInvalid() {
        LogoutDialog.buildForceSignOutDialog(this);
    }

    /**
     * 账号已注销
     */
    @Override
    public void onCancelAccount() {
        LogoutDialog.SignOutDialog(this);
    }

    /**
     * 账号被冻结
     */
    @Override
    public void onFrozenCancel() {
        FrozenAccountDialog.buildFrozenDialog(this);
    }

    protected boolean getIntentData() {
        return true;
    }

    protected void initData() {

    }

    protected void initTitle() {

    }

    protected abstract void initView();
}

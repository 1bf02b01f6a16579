/*
 * Runs one-tap phone-number login through the JVerification SDK. A tap on the login text needs
 * READ_PHONE_STATE on Android 6.0 and later. It then checks that the network supports verification
 * and runs pre-login, and on code 7000 it opens the SDK's authorization page. On result code 6000
 * the returned content is saved as the token, the login flag is set, and MainActivity replaces
 * this screen. The pre-login cache is cleared in onStop and again in onDestroy.
 */
package com.lanvaza.car.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;

public class OneKeyLoginActivity extends BaseActivity {

    @BindView(R.id.one_key_login)
    TextView oneKey;

    private SPreferencesUtil sPreferencesUtil;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_one_key_login);
    }

    @Override
    protected void initView() {
        sPreferencesUtil = SPreferencesUtil.getInstance();
        // A toast appears only when the SDK reports a successful init. Otherwise nothing is shown.
        if (JVerificationInterface.isInitSuccess()) {
            ToastUtil.showToast(OneKeyLoginActivity.this,"极光初始化成功");
        }

    }

    @OnClick(R.id.one_key_login)
    protected void OneKeyLogin() {

        // Below API 23 (Android 6.0) this whole branch is skipped, so a tap does nothing on those
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // This call does not start login. A later tap, made once the permission is
                // granted, takes the else branch.
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 0);
            } else {
                if (!JVerificationInterface.checkVerifyEnable(OneKeyLoginActivity.this)) {
                    Log.d("TAG", "当前网络环境不支持认证");
                    return;
                }
                // Pre-login reports back through the listener. Only code 7000 goes on to
                // loginAuth, and any other code is just logged with its message.
                JVerificationInterface.preLogin(OneKeyLoginActivity.this, 5000, new PreLoginListener() {
                    @Override
                    public void onResult(int code, String message) {
                        if (code == 7000) {
                            ToastUtil.showToast(OneKeyLoginActivity.this,""+message);
                            LoginSettings settings = new LoginSettings();
                            settings.setAutoFinish(true);
                            // 15 * 1000 = 15000 is the value handed to the auth page timeout.
                            settings.setTimeout(15 * 1000);
                            settings.setAuthPageEventListener(new AuthPageEventListener() {
                                @Override
                                public void onEvent(int i, String s) {

                                }
                            });

                            //返回码6000以外均为失败
                            JVerificationInterface.loginAuth(OneKeyLoginActivity.this, settings, new VerifyListener() {
                                @Override
                                public void onResult(int code, String content, String operator) {

                                    // The token is saved before the login flag is set.
                                    // MainActivity then starts and this activity finishes, so Back
                                    // does not come back to the login screen.
                                    if (code == 6000) {//success
                                        //保存loginToken并标记为已登录
                                        sPreferencesUtil.setToken(content);
                                        sPreferencesUtil.setLogin(true);
                                        startActivity(MainActivity.class);
                                        finish();
                                    } else {
                                        Log.d("TAG", "code=" + code + ", message=" + content);
                                    }
                                }
                            });
                        } else {

                            Log.e("极光登录失败",""+message);
                        }
                    }
                });

            }
        }
    }

    /**
     * 不再使用SDK取号服务时，清除预取号缓存
     */
    @Override
    protected void onStop() {
        JVerificationInterface.clearPreLoginCache();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        JVerificationInterface.clearPreLoginCache();
        super.onDestroy();
    }

}

/*
 * Runs the login screen with two paths. In SMS login, getCode and login check the phone field,
 * encrypt it with the stored public key through SM2Util and pass request maps to the presenter. In
 * one-tap login, the verify SDK's auth page is configured and opened, and its token goes to a
 * presenter. The presenter answers through the public on...Success methods, which write the key,
 * tokens and agreement URLs to SPreferencesUtil. initView creates the presenter, the preferences
 * handle, the countdown timer and the agreement dialog that the click handlers and onDestroy rely
 * on. The isAgreeAgreement flag is shared by the agreement row, the dialog's confirm button and
 * login.
 */
package com.lanvaza.car.view.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.lanvaza.base.utils.ActivityController;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.car.CarApp;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.AppXyBean;
import com.lanvaza.car.bean.LoginBean;
import com.lanvaza.car.presenter.LoginPresenter;
import com.lanvaza.car.presenter.impl.LoginPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.PushHelper;
import com.lanvaza.car.utils.SM2Util;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields marked BindView are assigned by LoginActivity_ViewBinding from the views with the
 * matching ids, and the OnClick ids below are routed to onClick there.
 */
public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_confirm)
    ImageView login_confirm;//登录
    @BindView(R.id.login_phone)
    EditText login_phone;//手机号
    @BindView(R.id.login_get_code)
    TextView login_get_code;//获取验证码
    @BindView(R.id.login_agree_iv)
    ImageView login_agree_iv;
    @BindView(R.id.login_code)
    EditText mAuthCodeEt;
    @BindView(R.id.tv_login_phone_yi_jian)
    TextView tv_login_phone_yi_jian;//一键登录
    /**
     * The two agreement entries shown on the one-tap auth page. They are filled in initView, made
     * again when onAppXySuccess stores the addresses, and handed to the UI config on every click.
     */
    private List<PrivacyBean> list=new ArrayList<>();
    private LoginPresenter presenter;//登录
    /**
     * Starts false and is flipped by the agreement row or set true by the dialog's confirm button.
     * Only login checks it; getCode and the one-tap result handler do not.
     */
    private boolean isAgreeAgreement = false;
    private SPreferencesUtil sPreferencesUtil;//本地存储
    /**
     * Runs for 60 seconds once onGetAuthcodeSuccess starts it, and keeps the get-code button
     * disabled until it finishes.
     */
    private TimeCount mTime;// 倒计时
    private ApplicationDialog mTipDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }
//界面初始化
    @Override
    protected void initView() {
        // Builds and shows the agreement dialog before anything else is set up, so its confirm
        // button can later update login_agree_iv and isAgreeAgreement.
        buildTipDialog();
        sPreferencesUtil = SPreferencesUtil.getInstance();
        // getCode, login and onLoginSuccess read the public key from preferences at call time, so
        // their encryption uses whatever key is stored then, for example one saved by
        // onGetKeySuccess.
        presenter = new LoginPresenterImpl(this);
        //获取秘钥 密钥
        presenter.getPublicKey();
        //获取服务活动协议
        presenter.getAppXy();

        // The URLs are copied from preferences at this moment; onAppXySuccess puts in the ones it
        // stores later.
        PrivacyBean userPrivacyBean = new PrivacyBean("《星禾用户协议》", sPreferencesUtil.getRegisterH5Url(), "和","");
        PrivacyBean yinSiPrivacyBean = new PrivacyBean("《隐私协议》", sPreferencesUtil.getSecretH5Url(), "", ""
               );
        list.add(userPrivacyBean);
        list.add(yinSiPrivacyBean);
        // hasSimCard also treats SIM_STATE_UNKNOWN as no SIM, so the one-tap link is hidden in
        // that case as well.
        if (!hasSimCard(this)) {
            tv_login_phone_yi_jian.setVisibility(View.GONE);
        }


        // 60000 ms total with 1000 ms ticks; onTick shows whole seconds left, starting near 60.
        mTime = new TimeCount(60000, 1000);
        tv_login_phone_yi_jian.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Each tap builds a new custom button and UI config from the current list, so URLs stored
        // by onAppXySuccess before the tap appear on the auth page.
        tv_login_phone_yi_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自定义一个控件
                final TextView one_key = new TextView(LoginActivity.this);
                //一键注册文字颜色
                one_key.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
                //一键注册文字大小（sp）
                one_key.setTextSize(16f);
                //设置内边距
                one_key.setPadding(0, dp2Px(LoginActivity.this, 10f), 0, dp2Px(LoginActivity.this, 10f));
                //设置背景
                one_key.setBackground(ContextCompat.getDrawable(LoginActivity.this, R.mipmap.other_phone_one_key));
                // Sizes go through dp2Px. At density 3.0, for example, the 291 dp width becomes
                // (int)(873 + 0.5) = 873 px and the 414 dp top margin becomes 1242 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp2Px(LoginActivity.this, 291f), ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, dp2Px(LoginActivity.this, 414f), 0, 0);
                one_key.setLayoutParams(params);
                // The rule still applies after setLayoutParams because params is the same object
                // the TextView now holds.
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);

                //设置自定义登录方式的按钮
                JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                        .addCustomView(one_key, true, new JVerifyUIClickCallback() {       //设置自定义登陆方式按钮，click为按钮点击的回调
                            @Override
                            public void onClicked(Context context, View view) {
                                // Tapping the custom button opens a new LoginActivity, which is
                                // the SMS code screen.
                                startActivity(LoginActivity.class);                       //跳转到验证码登录页
                            }
                        })
                        .setPrivacyOffsetY(140)                       //设置隐私条款的偏移Y，单位dp
                        .setPrivacyTextCenterGravity(true)        //设置隐私条款居中对齐
                        .setLogoImgPath("logo_one_key")                             //设置Logo图片
                        .setLogoHeight(230)                                          //设置Logo的高度
                        .setStatusBarHidden(true)                              //设置隐藏状态栏
                        .setNavHidden(true)                                  //设置隐藏导航栏
                        .setLogoWidth(212)
                        .setNumFieldOffsetY(300)                           //设置号码栏Y的偏移量，单位dp
                        .setLogBtnOffsetY(350)                             //设置登录按钮Y的偏移量，单位dp
                        .setSloganHidden(true)                             //隐藏slogan
                        .setPrivacyWithBookTitleMark(true)        //将隐私条款的书名号也显示出来
                        .setNavReturnBtnHidden(false)             //不隐藏返回按钮
                        .setLogBtnText("")                               //设置登录按钮的字
                        .setLogBtnWidth(291)                               //设置登录按钮宽度
                        .setLogBtnHeight(47)                               //设置登录按钮高度
                        .setLogBtnImgPath("my_phone_one_key")          //设置登录按钮图片
                        .setNumberColor(ContextCompat.getColor(LoginActivity.this, R.color.tt_rating_comment))                             //设置号码的字体的颜色
                        .setUncheckedImgPath("check_off")          //设置未勾选时的图片
                        .setCheckedImgPath("check_on")             //设置勾选时的图片
                        .enableHintToast(true, Toast.makeText(LoginActivity.this, "请先阅读并同意协议", Toast.LENGTH_LONG))        //设置没有耗选同意服务条款时，点击登录的toast文字
                        .setPrivacyNameAndUrlBeanList(list)     //设置自定义服务条款的名字和url和服务条款的具体名字
                        .setPrivacyText("同意", "")
                        .build());                                                  //创建JVerifyUIConfig对象
                // Auto-finish, the timeout and the event listener are set on these settings, which
                // are passed only to the loginAuth call below.
                LoginSettings loginSettings=new LoginSettings();

                //设置登录页的配置
                loginSettings.setAutoFinish(true);                          //登录完成后是否自动销毁
                // 15 * 1000 = 15000 ms.
                loginSettings.setTimeout(15 * 1000);                        //设置超时时间
                loginSettings.setAuthPageEventListener(new AuthPageEventListener() {//设置授权页面事件监听
                    @Override
                    public void onEvent(int cmd, String msg) {//授权页面事件回调
                    }
                });
                // Code 6000 carries the carrier token in content. Code 6002 closes this screen,
                // and any other code is ignored.
                JVerificationInterface.loginAuth(LoginActivity.this, loginSettings,new VerifyListener() {//拉取授权页面
                    @Override
                    public void onResult(int code, String content, String operator) {
                        if (code ==6000){//一键登录
                            // A second presenter instance is created here instead of reusing the
                            // field. The token request sends empty phone and smsCode values.
                            LoginPresenter  loginPresenter = new LoginPresenterImpl(LoginActivity.this);
                            Map<String, String> map = new HashMap<>();
                            map.put("phone","");
                            map.put("smsCode", "");
                            map.put("regChannelCode", CarApp.appChannel);
                            map.put("jiguangLoginToken", content);
                            loginPresenter.login(map);
                        }if (code==6002){//点击返回按钮
                            finish();
                        }
                    }
                });
            }
        });
    }
//监听点击事件

    @OnClick({
            R.id.login_get_code,
            R.id.login_confirm,
            R.id.login_agree_line,
            R.id.agreement_1,
            R.id.agreement_2
    })
    public void onClick(View view) {
        // Dispatches on the clicked view's id, covering the five ids listed in the annotation.
        switch (view.getId()
                ) {
            case R.id.login_get_code:
                //获取验证码
                getCode();
                break;
            case R.id.login_confirm:
                //登录
                login();
                break;
            case R.id.login_agree_line:
                //同意条款
                isAgreeAgreement = !isAgreeAgreement;
                if (isAgreeAgreement) {
                    login_agree_iv.setImageResource(R.mipmap.cicle_agree);
                } else {
                    login_agree_iv.setImageResource(R.mipmap.cicle_unagree);
                }
                break;
            case R.id.agreement_1:
                //用户条款
                WebViewTitleActivity.goIntent(this, "用户注册协议", sPreferencesUtil.getRegisterH5Url());
                break;
            case R.id.agreement_2:
                //隐私条款
                WebViewTitleActivity.goIntent(this, "隐私政策", sPreferencesUtil.getSecretH5Url());
                break;
            default:
                break;
        }
    }
    //秘钥保存本地
    public void onGetKeySuccess(String publicKey) {
        //保存
        SPreferencesUtil.getInstance().setPublicKey(publicKey);
    }

    /**
     * 获取验证码操作
     */
    private void getCode() {
        // Only emptiness and length are checked, so any 11 characters pass. For example,
        // "1380013800a" reaches the presenter.
        if (TextUtils.isEmpty(login_phone.getText())) {
            showError("请输入手机号！");
            return;
        }
        if (login_phone.getText().length() != 11) {
            showError("请检查手机号格式是否正确");
            return;
        }
        //保存电话号码
        sPreferencesUtil.setPhone(SM2Util.encrypt(SPreferencesUtil.getInstance().getPublicKey(), login_phone.getText().toString()));

        // The log call runs only after both checks pass.
        AliLogUtil.setLog(this, "点击获取验证码", "登陆页", "获取验证码", "");
        Map<String, String> map = new HashMap<>();
        // The phone is encrypted again with the same stored key for the request, instead of
        // reusing the value just saved.
        map.put("phone", SM2Util.encrypt(SPreferencesUtil.getInstance().getPublicKey(), login_phone.getText().toString()));
        //获取验证码
        Log.i("getCode", "getCode: " + map);
        // A successful send leads to onGetAuthcodeSuccess, which locks the button.
        presenter.getCode(map);
    }
    //获取验证码返回
    public void onGetAuthcodeSuccess() {
        showError("验证码已发送");
        // The button stays disabled until TimeCount.onFinish re-enables it, which blocks repeat
        // requests for 60 seconds.
        login_get_code.setEnabled(false);
        mTime.start();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dp2Px(Context context, float dp) {
        // Multiplies by the screen density and adds 0.5 before truncating, which rounds positive
        // values half up. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 登录操作
     */
    private void login() {
        // The checks run in order: phone present, phone 11 characters, code present, code 6
        // characters, agreement accepted. The first one that fails shows its message and stops, so
        // nothing is saved or sent.
        if (TextUtils.isEmpty(login_phone.getText())) {
            showError(login_phone.getHint().toString());
            return;
        }
        if (login_phone.getText().length() != 11) {
            showError("请检查手机号格式是否正确");
            return;
        }
        if (TextUtils.isEmpty(mAuthCodeEt.getText())) {
            showError(mAuthCodeEt.getHint().toString());
            return;
        } else {
            if (mAuthCodeEt.getText().length() != 6) {
                showError("请输入正确的验证码");
                return;
            }
        }
        if (!isAgreeAgreement) {
            showError("阅读并同意《用户隐私协议》");
            return;
        }
        //保存电话号码
        sPreferencesUtil.setPhone(SM2Util.encrypt(SPreferencesUtil.getInstance().getPublicKey(), login_phone.getText().toString()));
        AliLogUtil.setLog(this, "点击登陆领红包", "登陆页", "登陆领红包", "");
        Map<String, String> map = new HashMap<>();
        // The request holds the encrypted phone, the raw SMS code and the app's channel code.
        map.put("phone", SM2Util.encrypt(SPreferencesUtil.getInstance().getPublicKey(), login_phone.getText().toString()));
        map.put("smsCode", mAuthCodeEt.getText().toString());
        map.put("regChannelCode", CarApp.appChannel);
        presenter.login(map);
    }


    /**
     * Assumes bean.getData() is non-null. The token, add-car flag, member id and re-encrypted
     * phone are stored, and then the login flag is set.
     */
    public void onLoginSuccess(LoginBean bean) {
        sPreferencesUtil.setToken(bean.getData().getToken());
        sPreferencesUtil.setIsShowAddCar(bean.getData().isShowAddCar());
        sPreferencesUtil.setMemberId(bean.getData().getMemberId());
        sPreferencesUtil.setPhone(SM2Util.encrypt(SPreferencesUtil.getInstance().getPublicKey(), bean.getData().getPhone()));
        sPreferencesUtil.setLogin(true);
        // Reads back the flag just stored to choose between the add-car screen and the main
        // screen.
        if (sPreferencesUtil.isShowAddCar()) {
            startActivity(CarRpActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
        // Finishes after starting the next screen, so back does not return to login.
        finish();
    }

    public void onChanelTokenSuccess(String chanelToken) {
        sPreferencesUtil.setChanelToken(chanelToken);
    }

    /**
     * Saves the six agreement and page URLs returned by getAppXy for later screens, and puts the
     * two agreements' URLs in the one-tap auth page's list.
     */
    public void onAppXySuccess(AppXyBean.DataBean bean) {
        sPreferencesUtil.setRegisterH5Url(bean.getRegisterH5Url());
        sPreferencesUtil.setCarEvaluatePriceH5Url(bean.getCarEvaluatePriceH5Url());
        sPreferencesUtil.setCarLoanPushH5Url(bean.getCarLoanPushH5Url());
        sPreferencesUtil.setHappyCarHandleH5Url(bean.getHappyCarHandleH5Url());
        sPreferencesUtil.setProdRiskKnowH5Url(bean.getProdRiskKnowH5Url());
        sPreferencesUtil.setSecretH5Url(bean.getSecretH5Url());
        // set needs both entries that initView added; if the list had fewer than two items, it
        // would throw IndexOutOfBoundsException.
        list.set(0, new PrivacyBean("《星禾用户协议》", bean.getRegisterH5Url(), "和", ""));
        list.set(1, new PrivacyBean("《隐私协议》", bean.getSecretH5Url(), "", ""));
    }

    /**
     * Wires four buttons in the inflated layout before showing the dialog. The two agreement
     * buttons open a page and log the tap, cancel closes the dialog and calls
     * ActivityController.finishAll, and confirm accepts the agreements.
     */
    private void buildTipDialog() {
        View mView = LayoutInflater.from(this).inflate(R.layout.dialog_view_login_tip, null);
        mView.findViewById(R.id.agreement_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewTitleActivity.goIntent(LoginActivity.this, "用户注册协议", sPreferencesUtil.getRegisterH5Url());
                AliLogUtil.setLog(LoginActivity.this, "点击协议", "登陆页", "协议政策", "");
            }
        });
        mView.findViewById(R.id.agreement_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewTitleActivity.goIntent(LoginActivity.this, "隐私政策", sPreferencesUtil.getSecretH5Url());
                AliLogUtil.setLog(LoginActivity.this, "点击协议", "登陆页", "协议政策", "");
            }
        });
        mView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
                ActivityController.finishAll();
            }
        });
        mView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Accepting here checks the same agreement box that login requires.
                isAgreeAgreement = true;
                login_agree_iv.setImageResource(R.mipmap.cicle_agree);
                //初始化推送SDK
                PushHelper.initPushSDK(LoginActivity.this);

                mTipDialog.dismiss();
            }
        });
        // The dialog is 270 dp wide with wrapped height and is shown as soon as it is built.
        mTipDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(mView)
                .setWidthAndHeight((int) DisplayUtil.dp2px(270.0F), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(false)
                .show();
    }

    /**
     * An inner, non-static class, so each tick and the finish write directly to the activity's
     * login_get_code.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            login_get_code.setText(R.string.get_authcode);
            login_get_code.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // millisUntilFinished / 1000 truncates, so 45300 ms left shows 45 in the timer_cutdown
            // format.
            login_get_code.setText(String.format(getResources().getString(R.string.timer_cutdown), String
                    .valueOf(millisUntilFinished / 1000)));
        }
    }

    /**
     * SIM卡状态为未知或不存在时视为无SIM卡
     */
    public static boolean hasSimCard(Context context) {
        // Asks the system telephony service for the current SIM state.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telephonyManager.getSimState();
        boolean result = true;
        // Only ABSENT and UNKNOWN give false; every other state, such as READY, counts as having a
        // SIM.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        Log.d("try", result ? "有SIM卡" : "无SIM卡");
        return result;
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer so no tick or finish touches the views after the activity is gone, and
        // closes the agreement dialog, whose window would outlive it.
        mTime.cancel();
        // Dismisses the dialog whether or not it is still showing.
        mTipDialog.dismiss();
        super.onDestroy();
    }
}

/*
 * Runs the launch screen. On start it asks the presenter for a channel token and for a flag saying
 * whether to show a splash ad. The token callback stores the token and then requests agreement
 * URLs, which fill the privacy list used on the one-key login page. The flag callback either loads
 * a splash ad into the bound container or calls jumpPage at once, and ad errors, timeouts, skips
 * and the end of the ad also call jumpPage. jumpPage sends a logged-in user to MainActivity;
 * otherwise it tries one-key login and falls back to LoginActivity. A good one-key result goes
 * through LoginPresenter, whose onLoginSuccess stores the session and leaves.
 */
package com.lanvaza.car.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.lanvaza.car.CarApp;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.AppXyBean;
import com.lanvaza.car.bean.LoginBean;
import com.lanvaza.car.bean.WelcomeBean;
import com.lanvaza.car.presenter.LoginPresenter;
import com.lanvaza.car.presenter.WelcomePresenter;
import com.lanvaza.car.presenter.impl.LoginPresenterImpl;
import com.lanvaza.car.presenter.impl.WelcomePresenterImpl;
import com.lanvaza.car.utils.SM2Util;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {

    private SPreferencesUtil sPreferencesUtil;
    private WelcomePresenter presenter;
    private String yinSiXyUrl;
    private String userXyUrl;
    /**
     * Holds the agreement entries that onAppXySuccess appends, two per call. It is read when the
     * one-key auth page is built, so it holds them only if that callback ran first.
     */
    private List<PrivacyBean> list = new ArrayList<>();

    /**
     * Created in getIsShowAd only when the ad flag is "true"; loadExpressAd calls through it and
     * needs it set first.
     */
    private TTAdNative mTTAdNative;

    @BindView(R.id.express_container)
    FrameLayout mSplashContainer;

    /**
     * Milliseconds given to loadSplashAd as its load timeout.
     */
    private static final int AD_TIME_OUT = 5000;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initView() {


        sPreferencesUtil = SPreferencesUtil.getInstance();
        // The presenter must be assigned before the next two calls, because both send their
        // requests through it.
        presenter = new WelcomePresenterImpl(this);

        getChanelToken();
        // The answer arrives in getIsShowAd, which decides between the splash ad and jumpPage.
        presenter.isShowLaunchPageAd();

    }

    /**
     * 是否显示开屏广告回调
     *
     * @param welcomeBean
     */
    public void getIsShowAd(WelcomeBean welcomeBean) {

        // Only the exact string "true" shows the ad; any other value goes straight to jumpPage.
        if (welcomeBean.getData().equals("true")) {
            mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
            // The ad's own callbacks jump on when it fails, is skipped or is over.
            loadExpressAd("887540123", 1080, 1920);
        } else {
            jumpPage();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        ImmersionBar.with(this).init();
    }


    private void jumpPage() {
        // The stored login flag is checked first, so a logged-in user never reaches the one-key
        // flow.
        if (SPreferencesUtil.getInstance().isLogin()) {
            startActivity(MainActivity.class);
            finish();
        } else {
            // When one-key verification is not available on the current network, go to
            // LoginActivity and return before preLogin is attempted.
            if (!JVerificationInterface.checkVerifyEnable(this)) {
                Log.d("TAG", "当前网络环境不支持认证");
                startActivity(LoginActivity.class);
                finish();
                return;
            }
            // Waits up to 5000 ms. Only result code 7000 builds and opens the auth page; any other
            // code logs the message and falls back to LoginActivity.
            JVerificationInterface.preLogin(this, 5000, new PreLoginListener() {
                @Override
                public void onResult(int code, String message) {
                    if (code == 7000) {


                        // Builds an extra button with white 16sp text and 10dp vertical padding,
                        // added to the auth page; clicking it starts LoginActivity.
                        TextView customView = new TextView(WelcomeActivity.this);
                        customView.setTextColor(ContextCompat.getColor(WelcomeActivity.this, R.color.white));
                        customView.setTextSize(16);
                        customView.setPadding(0, dp2Px(WelcomeActivity.this, 10), 0, dp2Px(WelcomeActivity.this, 10));
                        customView.setBackground(ContextCompat.getDrawable(WelcomeActivity.this, R.mipmap.other_phone_one_key));

                        // The width of 291dp matches setLogBtnWidth(291) below, and the view sits
                        // 414dp from the top. For example, at density 3 the width is 291*3+0.5 =
                        // 873.5, which truncates to 873 px.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp2Px(WelcomeActivity.this, 291), RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, dp2Px(WelcomeActivity.this, 414), 0, 0);
                        customView.setLayoutParams(params);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);


                        // The auth page takes its agreement links from list. If the checkbox is
                        // unchecked, the hint toast shown is the one built here.
                        JVerifyUIConfig jVerifyUIConfig = new JVerifyUIConfig.Builder()
                                .addCustomView(customView, true, new JVerifyUIClickCallback() {
                                    @Override
                                    public void onClicked(Context context, View view) {
                                        startActivity(LoginActivity.class);
                                    }
                                })
                                .setPrivacyOffsetY(140)
                                .setPrivacyTextCenterGravity(true)
                                .setLogoImgPath("logo_one_key")
                                .setLogoHeight(230)
                                .setLogoWidth(212)
                                .setStatusBarHidden(true)
                                .setNavHidden(true)
                                .setNumFieldOffsetY(300)
                                .setLogBtnOffsetY(350)
                                .setSloganHidden(true)
                                .setPrivacyWithBookTitleMark(true)
                                .setNavReturnBtnHidden(false)
                                .setLogBtnText("")
                                .setLogBtnWidth(291)
                                .setLogBtnHeight(47)
                                .setLogBtnImgPath("my_phone_one_key")
                                .setNumberColor(ContextCompat.getColor(WelcomeActivity.this, R.color.tt_rating_comment))
                                .setUncheckedImgPath("check_off")
                                .setCheckedImgPath("check_on")
                                .enableHintToast(true, Toast.makeText(WelcomeActivity.this, "请先阅读并同意协议", Toast.LENGTH_LONG))
                                .setPrivacyNameAndUrlBeanList(list)
                                .setPrivacyText("同意", "")
                                .build();
                        // The config has to be set before loginAuth so that the page opens with
                        // it.
                        JVerificationInterface.setCustomUIWithConfig(jVerifyUIConfig);

                        // The auth page closes itself after a result, and login auth gives up
                        // after 5000 ms.
                        LoginSettings settings = new LoginSettings();
                        settings.setAutoFinish(true);
                        settings.setTimeout(5000);
                        settings.setAuthPageEventListener(new AuthPageEventListener() {

                            @Override
                            public void onEvent(int cmd, String msg) {
                            }
                        });

                        JVerificationInterface.loginAuth(WelcomeActivity.this, settings, new VerifyListener() {
                            @Override
                            public void onResult(int code, String content, String operator) {

                                // Code 6000 exchanges content for a session: it is sent as
                                // jiguangLoginToken with empty phone and smsCode. Code 6002 only
                                // finishes this screen without opening another. Every other code
                                // opens LoginActivity.
                                if (code == 6000) {

                                    // A new presenter is made for each login. Its success result
                                    // comes back to onLoginSuccess.
                                    LoginPresenter loginPresenter = new LoginPresenterImpl(WelcomeActivity.this);
                                    Map<String, String> map = new HashMap<>();
                                    map.put("phone", "");
                                    map.put("smsCode", "");
                                    map.put("regChannelCode", CarApp.appChannel);
                                    map.put("jiguangLoginToken", content);
                                    loginPresenter.wLogin(map);

                                } else if (code == 6002) {
                                    finish();
                                } else {
                                    startActivity(LoginActivity.class);
                                    finish();

                                    Log.e("极光拉取失败", content + "");
                                }


                            }
                        });
                    } else {
                        Log.e("极光获取手机号失败", message + "");
                        startActivity(LoginActivity.class);
                        finish();
                    }
                }
            });
        }
    }

    /**
     * 登录回调
     *
     * @param data
     */
    public void onLoginSuccess(LoginBean data) {
        // Stores the token, the add-car flag and the member id. The phone is stored encrypted with
        // SM2 under the stored public key.
        sPreferencesUtil.setToken(data.getData().getToken());
        sPreferencesUtil.setIsShowAddCar(data.getData().isShowAddCar());
        sPreferencesUtil.setMemberId(data.getData().getMemberId());
        sPreferencesUtil.setPhone(SM2Util.encrypt(SPreferencesUtil.getInstance().getPublicKey(),data.getData().getPhone()));
        sPreferencesUtil.setLogin(true);
        // Reads back the flag just written: if it is true the user goes to CarRpActivity,
        // otherwise to MainActivity.
        if (sPreferencesUtil.isShowAddCar()) {
            startActivity(CarRpActivity.class);
        } else {
            startActivity(MainActivity.class);
        }
        // Finishing after startActivity keeps the welcome screen out of the back stack.
        finish();
    }

    /**
     * 进行通讯密钥,channelId和渠道ID进行换取密钥
     */
    private void getChanelToken() {

        // Sends the channel id with empty OS fields; the token comes back through
        // onChanelTokenSuccess.
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("channelId", "YOUR_CHANNEL_ID");
        hashMap.put("osId", "");
        hashMap.put("osName", "");
        presenter.loginChannel(hashMap);

    }

    /**
     * 通讯密钥回调
     *
     * @param chanelToken
     */
    public void onChanelTokenSuccess(String chanelToken) {
        //渠道Token
        sPreferencesUtil.setChanelToken(chanelToken);
        // The agreement request is sent only after the token is stored, which chains the two
        // calls.
        presenter.getAppXy();
    }

    /**
     * 获取App协议回调
     *
     * @param dataBean
     */
    public void onAppXySuccess(AppXyBean.DataBean dataBean) {
        // Stores six H5 URLs so that later screens can read them from preferences.
        sPreferencesUtil.setRegisterH5Url(dataBean.getRegisterH5Url());
        sPreferencesUtil.setCarEvaluatePriceH5Url(dataBean.getCarEvaluatePriceH5Url());
        sPreferencesUtil.setCarLoanPushH5Url(dataBean.getCarLoanPushH5Url());
        sPreferencesUtil.setHappyCarHandleH5Url(dataBean.getHappyCarHandleH5Url());
        sPreferencesUtil.setProdRiskKnowH5Url(dataBean.getProdRiskKnowH5Url());
        sPreferencesUtil.setSecretH5Url(dataBean.getSecretH5Url());


        // The third argument, "和" ("and"), joins the user agreement to the next entry. The privacy
        // entry that follows ends the list with no joiner.
        PrivacyBean userPrivacyBean = new PrivacyBean("《轻豆用户协议》",sPreferencesUtil.getRegisterH5Url(),"和","");
        PrivacyBean yinSiPrivacyBean = new PrivacyBean("《隐私协议》",sPreferencesUtil.getSecretH5Url(),"","");

        list.add(userPrivacyBean);
        list.add(yinSiPrivacyBean);
    }


    private int dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {

        // The accepted size is the 1080x1920 passed in by getIsShowAd.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .build();
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {

                jumpPage();
            }

            @Override
            public void onTimeout() {

                jumpPage();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d("onSplashAdLoad", "开屏广告请求成功");
                // A null ad returns without calling jumpPage.
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only if it exists, the container is bound and the activity
                // is not finishing; otherwise the flow moves on through jumpPage.
                if (view != null && mSplashContainer != null && !WelcomeActivity.this.isFinishing()) {
                    mSplashContainer.setVisibility(View.VISIBLE);
                    //把SplashView 添加到ViewGroup中
                    mSplashContainer.removeAllViews();
                    // Clearing the container first keeps a repeated load from stacking ad views.
                    mSplashContainer.addView(view);
                } else {

                    jumpPage();
                }
                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {

                    }

                    @Override
                    public void onAdSkip() {
                        jumpPage();
                    }

                    @Override
                    public void onAdTimeOver() {

                        jumpPage();
                    }
                });
                // 下载类广告
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        // Set the first time onDownloadActive fires and never reset, so that
                        // branch runs once per ad.
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {

                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }
                    });
                }
            }
        }, AD_TIME_OUT);


    }


}

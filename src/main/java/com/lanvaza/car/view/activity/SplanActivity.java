/*
 * Splash screen that waits three seconds, then opens MainActivity if the stored login flag is set
 * or LoginActivity if not, and closes itself either way.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.os.CountDownTimer;

import com.lanvaza.car.R;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class SplanActivity extends BaseActivity{

    private Timer mTimer;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initData() {

        // Counts down 3000 ms with a 1000 ms tick interval. Only onFinish acts, so the ticks do
        // nothing.
        mTimer = new Timer(3000, 1000);
        startTimer();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initTitle() {

        ImmersionBar.with(this).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from calling jumpPage, and so starting another screen,
        // after this activity is destroyed.
        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void startTimer() {

        mTimer.start();
    }

    private void jumpPage() {

        if (SPreferencesUtil.getInstance().isLogin()){
            startActivity(MainActivity.class);
        } else {
            startActivity(LoginActivity.class);
        }

        // Removes the splash from the back stack, so pressing Back on the next screen does not
        // return here.
        finish();
    }

    private class Timer extends CountDownTimer {

        public Timer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {

            jumpPage();
        }
    }
}

/*
 * The page URL is read from preferences each time the screen is built, so a changed value shows on
 * the next opening.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvaza.car.R;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

/**
 * Owner-loan authorisation agreement shown before the credit activation; agreeing opens
 * JhedActivity.
 */
public class AgreeXyActivity extends BaseActivity {

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agree_xy);
    }

    @Override
    protected void initView() {
        WebView agree_xy_web = viewById(R.id.agree_xy_web);
        // The H5 page needs script, and its links stay in this view.
        agree_xy_web.getSettings().setJavaScriptEnabled(true);
        agree_xy_web.setWebViewClient(new WebViewClient());
        // The URL is whatever was last stored in preferences; this screen does not fetch it
        // itself.
        agree_xy_web.loadUrl(SPreferencesUtil.getInstance().getCarLoanPushH5Url());
        viewById(R.id.agree_xy_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(JhedActivity.class);
                // Calling finish() after starting the next screen removes this one from the back
                // stack, so pressing back from JhedActivity skips the agreement.
                finish();
            }
        });
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("信息授权书").builder();
    }
}

/*
 * Lists five agreements in a RecyclerView and, when a row is tapped, opens WebViewTitleActivity
 * with that row's title and the matching address read from SPreferencesUtil. The tapped position
 * indexes both the title array and an address array built in the same order, so the two arrays
 * must stay aligned entry for entry.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanvaza.car.R;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.SettingAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

//相关协议
public class AgreementActivity extends BaseActivity {

    // The agreements whose addresses APP_XY stores at launch, each under the title the app gives it elsewhere.
    private String[] title = {"用户注册协议", "隐私政策", "乐车卡办理协议", "免责协议", "信息授权书"};

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_agreement);
    }

    @Override
    protected void initView() {
        RecyclerView agreement_ry = viewById(R.id.agreement_ry);
        agreement_ry.setLayoutManager(new LinearLayoutManager(this));
        // SettingAdapter draws the titles in array order, so a row's position equals its index in
        // title.
        SettingAdapter adapter = new SettingAdapter(title);
        agreement_ry.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                SPreferencesUtil sp = SPreferencesUtil.getInstance();
                // Read on every tap, so the addresses stored at that moment are used. Order
                // mirrors title: position 1 pairs the privacy-policy title with getSecretH5Url(),
                // and position 4 pairs the last title with getCarLoanPushH5Url().
                String[] url = {sp.getRegisterH5Url(), sp.getSecretH5Url(), sp.getHappyCarHandleH5Url(),
                        sp.getProdRiskKnowH5Url(), sp.getCarLoanPushH5Url()};
                WebViewTitleActivity.goIntent(AgreementActivity.this, title[position], url[position]);
            }
        });
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("相关协议").builder();
    }
}

/*
 * Shows the screen after a card purchase succeeds. It has a QR code image and a text value read
 * from SPreferencesUtil, a two-column grid of rights banners, and buttons to view all rights or to
 * share. initView requests banners for page happyCarCardOpenSuccess at position rightsList,
 * limited to 4, and onBannerSuccess fills the grid and logs taps. The share button asks the
 * presenter for share data, and onGetShareSuccess turns that data into a share dialog.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.ShareBean;
import com.lanvaza.car.presenter.PaySucPresenter;
import com.lanvaza.car.presenter.impl.PaySucPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.PaySuccessGvAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.view.dialog.ShareDialog;
import com.lanvaza.car.widget.ClassifyGridView;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaySuccessActivity extends BaseActivity {

    @BindView(R.id.pay_success_code)
    ImageView pay_success_code;

    @BindView(R.id.pay_success_gv)
    ClassifyGridView pay_success_gv;

    @BindView(R.id.pay_success_we_chat)
    TextView pay_success_we_chat;

    private PaySucPresenter presenter;

    private PaySuccessGvAdapter paySuccessGvAdapter;

    private ApplicationDialog mShareDialog;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_pay_success);
    }

    @Override
    protected void initView() {
        presenter = new PaySucPresenterImpl(this);
        pay_success_gv.setNumColumns(2);

        paySuccessGvAdapter = new PaySuccessGvAdapter(PaySuccessActivity.this);
        pay_success_gv.setAdapter(paySuccessGvAdapter);

        // Glide loads whatever getQrCode returns into the image view asynchronously, so the image
        // can appear after the screen is drawn.
        Glide.with(this).load(SPreferencesUtil.getInstance().getQrCode()).into(pay_success_code);
        pay_success_we_chat.setText(SPreferencesUtil.getInstance().getWeChat());
        Map<String,Object> map = new HashMap();
        map.put("page","happyCarCardOpenSuccess");
        map.put("pos","rightsList");
        map.put("isLimit",true);
        // With two columns, four returned items fill two rows of the grid.
        map.put("limitNum",4);
        presenter.banner(map);
    }

    @Override
    protected void initTitle() {

        new NavigationBar
                .Builder(this)
                .setTitle("乐车特权卡开通成功")
                .builder();

    }

    @OnClick({R.id.pay_success_all_tq,R.id.pay_success_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_success_all_tq:
                AliLogUtil.setLog(this,"点击查看我的特权","乐车卡支付成功页","查看我的特权","");
                Bundle bundle = new Bundle();
                // The bundle carries type=1 under the key "type" for MainActivity to read.
                bundle.putInt("type",1);
                startActivity(MainActivity.class,bundle);
                break;
            case R.id.pay_success_share:presenter.share();
            break;
        }
    }

    public void onBannerSuccess(List<Banner.DataBean> data) {
        paySuccessGvAdapter.setData(data);
        // The item listener is attached only after banners arrive, so taps before then are not
        // logged. It reads the list captured from this call, so position must index the same list
        // given to the adapter.
        pay_success_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AliLogUtil.setLog(PaySuccessActivity.this,"点击广告位","乐车卡支付成功页","特权展示",data.get(position).getTitle());
            }
        });
    }

    public void onGetShareSuccess(ShareBean.DataBean data){
        // A new share dialog is built from the presenter's data each time a share request
        // succeeds.
        ShareDialog.buildFriendDialog(PaySuccessActivity.this,data);

    }
}

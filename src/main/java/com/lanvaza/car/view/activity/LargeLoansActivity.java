/*
 * Shows a loan plan passed in the launching intent, lets the user pick an amount and a term from a
 * bottom wheel dialog, and recomputes the interest and monthly payment after each pick. initView
 * reads the plan into dataBean, fills the fixed fields, runs interest() and asks the presenter for
 * the plan detail. The presenter reports back through onDetailSuccess, onApplySuccess and
 * onApplyAllSuccess, which set the confirm button's image and enabled state and show result
 * dialogs. dataBean and presenter are set once in initView and are read by the later click and
 * result handlers.
 */
package com.lanvaza.car.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaza.car.R;
import com.lanvaza.car.bean.LargeBean;
import com.lanvaza.car.bean.LargeDetailBean;
import com.lanvaza.car.presenter.LargeLoansPresenter;
import com.lanvaza.car.presenter.impl.LargeLoansPresenterImpl;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.widget.wheelpicker.WheelPicker;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LargeLoansActivity extends BaseActivity {

    @BindView(R.id.large_loans_money)
    TextView large_loans_money;
    @BindView(R.id.large_loans_month)
    TextView large_loans_month;
    @BindView(R.id.large_loans_interest)
    TextView large_loans_interest;
    @BindView(R.id.large_loans_av_money)
    TextView large_loans_av_money;
    @BindView(R.id.large_loans_price)
    TextView large_loans_price;
    @BindView(R.id.large_loans_late)
    TextView large_loans_late;
    @BindView(R.id.large_loans_time)
    TextView large_loans_time;
    @BindView(R.id.large_loans_age)
    TextView large_loans_age;

    @BindView(R.id.large_loans_confirm)
    ImageView large_loans_confirm;

    @BindView(R.id.large_loans_phone)
    TextView large_loans_phone;

    /**
     * Replaced on every buildPickerDialog call; the picker's buttons dismiss whichever dialog this
     * field holds when they are clicked.
     */
    private ApplicationDialog mPickerDialog;//选择金额/期数的Dialog

    /**
     * Plan received under the "largeBean" extra; its id, dispatch id, name and rate feed the
     * presenter requests, the feedback screen and interest().
     */
    private LargeBean.DataBean dataBean;

    private LargeLoansPresenter presenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_large_loans);    //具体布局的填充
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).init();
        presenter=new LargeLoansPresenterImpl(this);
        // The cast requires the extra to be a LargeBean.DataBean, and every field fill below reads
        // from it, so this must run first.
        dataBean = (LargeBean.DataBean) getIntent().getSerializableExtra("largeBean");

        large_loans_price.setText(dataBean.getAmount());
        large_loans_time.setText(dataBean.getLoanTime());
        // The rate is shown as a percent here, and interest() divides the same string by 100.
        large_loans_late.setText(dataBean.getRate()+"%");
        large_loans_phone.setText(SPreferencesUtil.getInstance().getCustomerPhone());
        // Computes the first figures from the amount and term text the layout starts with; both
        // must parse as integers.
        interest();

        Map<String, String> map=new HashMap<>();
        map.put("planId",dataBean.getId());
        // The detail result arrives in onDetailSuccess and decides whether confirm stays usable.
        presenter.productDetail(map);
    }

    @OnClick({R.id.large_loans_back_icon, R.id.large_loans_confirm,
            R.id.large_loans_phone,R.id.large_loans_feed_back, R.id.large_loans_money_line, R.id.large_loans_month_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.large_loans_back_icon:
                this.finish();
                break;
            case R.id.large_loans_money_line:
                buildPickerDialog(1);
                break;
            case R.id.large_loans_month_line:
                buildPickerDialog(2);
                break;
            case R.id.large_loans_feed_back:
                Bundle bundle=new Bundle();
                bundle.putString("prodId",dataBean.getId());
                bundle.putString("prodName",dataBean.getName());
                startActivity(FeedbackActivity.class,bundle);
                break;
            case R.id.large_loans_confirm:
                Map<String, String> map=new HashMap<>();
                map.put("planId",dataBean.getId());
                map.put("dispatchId",dataBean.getDispatchId());
                // The result comes back through onApplySuccess.
                presenter.productApply(map);
                break;
            case R.id.large_loans_phone:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SPreferencesUtil.getInstance().getCustomerPhone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }

    //展示Picker
    private void buildPickerDialog(final int type) {
        // Type 1 lists six fixed amounts written in units of 万 (ten thousand); any other type
        // lists terms of 1 to 36 months. A new view and dialog are built on every call.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_delivery_order_picker, null);
        final WheelPicker minPicker = view.findViewById(R.id.min_picker);
        final List<String> dataList = new ArrayList<>();
        if(type==1){
            dataList.add("3万");
            dataList.add("5万");
            dataList.add("10万");
            dataList.add("20万");
            dataList.add("50万");
            dataList.add("100万");
        }else {
            for (int i = 0; i < 36; i++) {
                dataList.add((i+1)+"个月");
            }
        }

        minPicker.setData(dataList);
        // Always starts on the first entry, not on the value currently shown.
        minPicker.setSelectedItemPosition(0, false);

        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stripping the suffix leaves the bare number: "5万" gives "5", written as "50000"
                // for amounts, and "12个月" gives "12" for terms; interest() then parses these
                // strings back.
                String number=dataList.get(minPicker.getCurrentItemPosition()).replace("万","").replace("个月","");
                if(type==1){
                    large_loans_money.setText(number+"0000");
                }else {
                    large_loans_month.setText(number);
                }
                // Recomputed before dismissing so the totals match the new pick.
                interest();
                mPickerDialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPickerDialog.dismiss();
            }
        });

        mPickerDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .fromBottom(true)
                .show();
    }

    //利息计算
    private void interest() {
        // Simple interest on the whole principal, treating the rate as yearly. Example: money
        // 50000, month 12, rate "12" gives rate 0.12, interest 50000*12*0.12/12 = 6000.00, monthly
        // payment (50000+6000)/12 = 4666.67. money*month is int arithmetic; the largest picks,
        // 1000000*36 = 36000000, stay within int range.
        int money = Integer.parseInt(large_loans_money.getText().toString());
        int month = Integer.parseInt(large_loans_month.getText().toString());
        double rate=Float.valueOf(dataBean.getRate())/100;

        double interset = money * month * rate / 12.0;
        double av = (money + interset) / month;
        large_loans_interest.setText(String.format("%.2f",interset));
        large_loans_av_money.setText(String.format("%.2f",av));
    }


    /**
     * Detail text equal to "fail" leaves confirm enabled with the large_loans_confirm image; any
     * other text shows large_loans_false and disables it.
     */
    public void onDetailSuccess(LargeDetailBean.DataBean data) {
        if(data.getDetail().equals("fail")){
            large_loans_confirm.setBackgroundResource(R.mipmap.large_loans_confirm);
        }else {
            large_loans_confirm.setBackgroundResource(R.mipmap.large_loans_false);
            large_loans_confirm.setEnabled(false);
        }
    }

    /**
     * Empty or "fail" detail shows the failure dialog and keeps confirm active; any other detail
     * shows the success dialog and disables confirm.
     */
    public void onApplySuccess(LargeDetailBean.DataBean data) {
        if(TextUtils.isEmpty(data.getDetail())||data.getDetail().equals("fail")){
            buildSignFailDialog(this);
            large_loans_confirm.setBackgroundResource(R.mipmap.large_loans_confirm);
        }else {
            buildSignSucDialog(this);
            large_loans_confirm.setBackgroundResource(R.mipmap.large_loans_false);
            large_loans_confirm.setEnabled(false);
        }
    }

    /**
     * Only shows the success dialog; confirm's image and enabled state stay as they were.
     */
    public void onApplyAllSuccess(){
        buildSignSucDialog(this);
    }

    //校验结果
    private void buildSignSucDialog(final Context mContext) {
        // Shown right away; its single button only dismisses it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_apply_suc, null);
        TextView confirmView = view.findViewById(R.id.dialog_apply_suc_confirm);
        final ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDialog.dismiss();
            }
        });
    }


    //校验结果
    private void buildSignFailDialog(final Context mContext) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_apply_fail, null);
        TextView confirmView = view.findViewById(R.id.dialog_apply_fail_confirm);
        TextView cancelView = view.findViewById(R.id.dialog_apply_fail_cancel);
        final ApplicationDialog mTipDialog = new ApplicationDialog.Builder(mContext, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the same planId and dispatchId as the confirm click, but through applyAll;
                // the dialog closes right after sending, without waiting for the result.
                Map<String, String> map=new HashMap<>();
                map.put("planId",dataBean.getId());
                map.put("dispatchId",dataBean.getDispatchId());
                presenter.applyAll(map);
                mTipDialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTipDialog.dismiss();
            }
        });
    }
}

/*
 * Collects a car-owner loan form and, once the server accepts it, runs a chain of three timed
 * dialogs that ends in MainActivity. Simple fields are typed in, and every other choice comes from
 * a bottom-sheet wheel picker built by buildPickerDialog, which stores a label in a TextView and
 * an option code in an int field. save checks every field and hands a string map to the presenter.
 * onSaveSuccess starts the dialog chain, in which posDialog names the dialog on screen and the
 * single mTime countdown writes to that dialog's label and moves to the next dialog when it
 * reaches zero.
 */
package com.lanvaza.car.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaza.car.R;
import com.lanvaza.car.bean.AddressBean;
import com.lanvaza.car.presenter.JhedPresenter;
import com.lanvaza.car.presenter.impl.JhedPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.utils.SpannableUtil;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.widget.navigation.NavigationBar;
import com.lanvaza.car.widget.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName JhedActivity
 * Description: 激活领取额度
 */
public class JhedActivity extends BaseActivity {
    /**
     * Created in setContentView; it serves the address and save requests and answers through
     * onAddressSuccess and onSaveSuccess.
     */
    private JhedPresenter presenter;
    private SPreferencesUtil sPreferencesUtil;
    /**
     * Flipped by each tap on jh_xy_line; save stops while it is false.
     */
    private boolean isAgree;
    /**
     * posDialog is 1, 2 or 3 for the timed dialog on screen and tells TimeCount.onTick which label
     * to update and which step comes next; position is the index in provinces of the confirmed
     * province.
     */
    private int posDialog, position;
    /**
     * mPickerDialog is replaced on each buildPickerDialog call, so the picker listeners always
     * dismiss the most recent sheet.
     */
    private ApplicationDialog mPickerDialog, mPgDialog, mXyDialog, mSucDialog;
    /**
     * Replaced by each timed dialog builder; the old timer must be cancelled first, and onDestroy
     * cancels whichever one is current.
     */
    private TimeCount mTime;
    /**
     * Null until the first onAddressSuccess, then replaced by each later address response.
     */
    private List<AddressBean.DataBean.AddreessBean> provinces;
    @BindView(R.id.jh_xy_agree) ImageView jh_xy_agree;
    @BindView(R.id.jh_name) EditText jh_name;
    @BindView(R.id.jh_id_card) EditText jh_id_card;
    @BindView(R.id.jh_provice) TextView jh_provice;
    @BindView(R.id.jh_city) TextView jh_city;
    @BindView(R.id.jh_dked) TextView jh_dked;
    @BindView(R.id.jh_zmf) TextView jh_zmf;
    @BindView(R.id.jh_car_house) TextView jh_car_house;
    @BindView(R.id.jh_car_gjj) TextView jh_car_gjj;
    @BindView(R.id.jh_car_xyk) TextView jh_car_xyk;
    @BindView(R.id.jh_car_age) TextView jh_car_age;
    @BindView(R.id.jh_car_jz) TextView jh_car_jz;

    // 借款金额
    private int loanAmount;
    // 芝麻分
    private int zhima;
    // 购车年限
    private int carYear;
    // 购车价值
    private int carWorth;
    // 有没有房产
    private int house;
    // 公积金连续缴存时间
    private int accumulationFound;
    // 信用卡额度
    private int creditCardLimit;

    @Override
    protected void setContentView(Bundle paramBundle) {
        setContentView(R.layout.activity_jh_ed);
        // The presenter is given this activity so it can call back onAddressSuccess and
        // onSaveSuccess.
        presenter = new JhedPresenterImpl(this);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("激活轻豆车主贷额度").builder();
    }

    @Override
    protected void initView() {
        // Cached for the H5 URLs opened from the form and from the success dialog.
        sPreferencesUtil = SPreferencesUtil.getInstance();
    }

    @OnClick({R.id.jh_provice, R.id.jh_city, R.id.jh_name_close, R.id.jh_dked, R.id.jh_car_xyk,
            R.id.jh_car_age, R.id.jh_car_jz, R.id.dialog_jh_ed_confirm, R.id.jh_zmf,
            R.id.jh_car_house, R.id.jh_car_gjj, R.id.jh_xy_line, R.id.jh_xy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.jh_provice:
                // The province picker does not open here: the presenter loads the address list and
                // onAddressSuccess opens picker type 0, so each tap fetches the list again.
                presenter.infoAddress();
                break;
            case R.id.jh_name_close:
                jh_name.setText(null);
                break;
            case R.id.jh_city:
                // The city picker indexes provinces with position, which is only set after a
                // province is confirmed, so it is blocked while the province label is empty.
                if (TextUtils.isEmpty(jh_provice.getText().toString())) {
                    showError("请先选择您所在的省份");
                    return;
                }
                buildPickerDialog(1);
                break;
            case R.id.jh_dked: // 贷款额度
                buildPickerDialog(2);
                break;
            case R.id.jh_zmf: // 芝麻分
                buildPickerDialog(3);
                break;
            case R.id.jh_car_age: // 购车年限
                buildPickerDialog(4);
                break;
            case R.id.jh_car_jz: // 车价值
                buildPickerDialog(5);
                break;
            case R.id.jh_car_house: // 房产
                buildPickerDialog(6);
                break;
            case R.id.jh_car_gjj: // 公积金
                buildPickerDialog(7);
                break;
            case R.id.jh_car_xyk: // 信用卡
                buildPickerDialog(8);
                break;
            case R.id.dialog_jh_ed_confirm:
                save();
                break;
            case R.id.jh_xy_line: // 协议勾选按钮
                isAgree = !isAgree;
                // The icon always follows the new isAgree value, so the checkmark matches what
                // save will check.
                jh_xy_agree.setBackgroundResource(isAgree ? R.mipmap.cicle_agree : R.mipmap.cicle_unagree);
                break;
            case R.id.jh_xy: // 点击弹出信息授权书
                // Opens the authorization document in WebViewActivity, using a URL read from
                // preferences.
                WebViewActivity.goIntent(this, "信息授权书", sPreferencesUtil.getCarLoanPushH5Url());
                break;
        }
    }

    /**
     * Builds the label list for the picker type (0 provinces, 1 cities, 2 to 8 fixed options),
     * shows it as a full-width sheet from the bottom, and on confirm writes the chosen label and,
     * for types 2 to 8, an option code. For example, type 3 with "650-700" at index 2 sets zhima
     * to 3.
     */
    private void buildPickerDialog(final int type) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_view_delivery_order_picker, null);
        final WheelPicker minPicker = view.findViewById(R.id.min_picker);
        final List<String> dataList = new ArrayList<>();
        switch (type) {
            case 0: // 省
                // With no province data the list stays empty and the picker still opens, showing
                // no items.
                if (provinces != null && provinces.size() > 0) {
                    for (int i = 0; i < provinces.size(); i++) {
                        dataList.add(provinces.get(i).getProvinceName());
                    }
                }
                break;
            // Relies on provinces being loaded and position pointing at the confirmed province.
            case 1: // 市
                // A province whose name contains one of these three region names gets its own name
                // as the only city entry, so the city label then equals the province label.
                if (provinces.get(position).getProvinceName().contains("澳门") || provinces.get
                        (position).getProvinceName().contains("香港") || provinces.get(position)
                        .getProvinceName().contains("台湾")) {
                    dataList.add(provinces.get(position).getProvinceName());
                } else {
                    List<AddressBean.DataBean.AddreessBean.CityListBean> cityList = provinces.get
                            (position).getCityList();
                    for (int i = 0; i < cityList.size(); i++) {
                        dataList.add(cityList.get(i).getCityName());
                    }
                }
                break;
            case 2:
                dataList.add("3-5w");
                dataList.add("5-10w");
                dataList.add("10-20w");
                dataList.add("20w以上");
                break;
            case 3: // 芝麻分
                dataList.add("600以下");
                dataList.add("600-650");
                dataList.add("650-700");
                dataList.add("700以上");
                break;
            case 4: // 购车年限
                dataList.add("8年内");
                dataList.add("8年外");
                break;
            case 5: // 车价值
                dataList.add("0-9w");
                dataList.add("9-15w");
                dataList.add("15w以上");
                break;
            case 6: // 有没有房产
                dataList.add("无房产");
                dataList.add("有房产");
                break;
            case 7: // 公积金
                dataList.add("无");
                dataList.add("六月以下");
                dataList.add("六月到十二月");
                dataList.add("十二月以上");
                break;
            case 8: // 信用卡
                dataList.add("无");
                dataList.add("3千以下");
                dataList.add("3千-1万");
                dataList.add("1万-3万");
                dataList.add("3万以上");
                break;
        }
        // The wheel always starts at the first item, not at the value chosen earlier.
        minPicker.setData(dataList);
        minPicker.setSelectedItemPosition(0, false);
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            //点击事件
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 0:
                        // Choosing a different province clears the city, because the old city
                        // belongs to the previous province; choosing the same province again keeps
                        // it.
                        if (!jh_provice.getText().toString().equals(dataList.get(minPicker
                                .getCurrentItemPosition()))) {
                            jh_city.setText(null);
                        }
                        jh_provice.setText(dataList.get(minPicker.getCurrentItemPosition()));
                        // Saved for the city picker, which indexes provinces with it.
                        position = minPicker.getCurrentItemPosition();
                        break;
                    case 1:
                        jh_city.setText(dataList.get(minPicker.getCurrentItemPosition()));
                        break;
                    case 2: // 贷款金额 1 : 3-5 2: 5-10 3: 10-20 4: 20w以上
                        // Codes are index + 1 so that 0 still means "not chosen", which save tests
                        // for; for example "10-20w" at index 2 gives loanAmount 3.
                        loanAmount = minPicker.getCurrentItemPosition() + 1;
                        jh_dked.setText(dataList.get(minPicker.getCurrentItemPosition()));
                        break;
                    case 3: // 芝麻分 0：无  1：600以下 2： 600-650 3： 650-700 4：700以上
                        zhima = minPicker.getCurrentItemPosition() + 1;
                        jh_zmf.setText(dataList.get(minPicker.getCurrentItemPosition()));
                        break;
                    case 4: // 购车年限 0: 无 1: 8年内 2: 8年外
                        carYear = minPicker.getCurrentItemPosition() + 1;
                        jh_car_age.setText(dataList.get(minPicker.getCurrentItemPosition()));
                        break;
                    case 5: // 车价值 0：无 1：0-9W 2 ：9-15W 3： 15W以上
                        carWorth = minPicker.getCurrentItemPosition() + 1;
                        jh_car_jz.setText(dataList.get(minPicker.getCurrentItemPosition()));
                        break;
                    case 6: // 房产 0: 无 1: 无房产 2: 有房产
                        house = minPicker.getCurrentItemPosition() + 1;
                        jh_car_house.setText(dataList.get(minPicker.getCurrentItemPosition()));
                        break;
                    case 7: // 是否有公积金 0：无 1：6月以下 2： 6-12月 3： 12月以上
                        // Unlike the other fields, this one stores the raw index, so "无" gives 0.
                        // That is why save checks the jh_car_gjj text instead of this field.
                        accumulationFound = minPicker.getCurrentItemPosition();
                        jh_car_gjj.setText(dataList.get(minPicker.getCurrentItemPosition()));
                        break;
                    case 8:
                        creditCardLimit = minPicker.getCurrentItemPosition() + 1;
                        jh_car_xyk.setText(dataList.get(minPicker.getCurrentItemPosition()));
                        break;
                }
                // Every confirm closes the sheet, whatever the type.
                mPickerDialog.dismiss();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            //点击事件
            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
            }
        });

        mPickerDialog = new ApplicationDialog.Builder(this, R.style.dialog_from_bottom_anim)
                .setContentView(view).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT).setCancelAble(true).fromBottom(true).show();
    }

    /**
     * Checks the fields in a fixed order and stops at the first one missing, with a message, so
     * only one problem is reported per tap. When all pass, it logs an event and sends the values,
     * with ints written as decimal strings, to the presenter.
     */
    private void save() {
        if (TextUtils.isEmpty(jh_name.getText().toString())) {
            showError("请填写您的姓名");
            return;
        }
        if (TextUtils.isEmpty(jh_id_card.getText().toString())) {
            showError("请填写您本人的身份证号");
            return;
        }
        if (TextUtils.isEmpty(jh_provice.getText().toString())) {
            showError("请选择您所在的省份");
            return;
        }
        if (TextUtils.isEmpty(jh_city.getText().toString())) {
            showError("请选择您所在的城市");
            return;
        }
        // Zero means the picker was never confirmed, because picker codes start at 1.
        if (loanAmount == 0) {
            showError("请选择您需要贷款的额度");
            return;
        }
        if (zhima == 0) {
            showError("请选择您的芝麻分数值");
            return;
        }
        if (house == 0) {
            showError("请选择您的房产信息");
            return;
        }
        // Checked by label, because accumulationFound is 0 both when nothing has been chosen and
        // when "无" was chosen.
        if (TextUtils.isEmpty(jh_car_gjj.getText().toString())) {
            showError("请选择您的公积金连续缴存时间");
            return;
        }
        if (creditCardLimit == 0) {
            showError("请选择您的信用卡额度");
            return;
        }
        if (carYear == 0) {
            showError("请选择您车辆的使用年限");
            return;
        }
        if (carWorth == 0) {
            showError("请选择您买车时所用的价钱");
            return;
        }
        // The agreement is checked last, so every missing field is reported before it.
        if (!isAgree) {
            showError("请同意授权书");
            return;
        }

        // The activation tap is logged only after all checks pass.
        AliLogUtil.setLog(this, "点击激活额度按钮","车主贷-弹窗","立即激活","");

        Map<String, String> map = new HashMap<>();
        map.put("name", jh_name.getText().toString());
        map.put("idCard", jh_id_card.getText().toString());
        map.put("province", jh_provice.getText().toString());
        map.put("city", jh_city.getText().toString());
        map.put("loanAmount", "" + loanAmount);
        map.put("carYear", "" + carYear);
        map.put("carWorth", "" + carWorth);
        map.put("zhima", "" + zhima);
        map.put("house", "" + house);
        map.put("accumulationFound", "" + accumulationFound);
        map.put("creditCardLimit", "" + creditCardLimit);
        // Only the keys are logged, not the entered name or ID number.
        Log.i("loanAmount", "save: " + map.keySet());
        // The response arrives through onSaveSuccess, which starts the timed dialog chain.
        presenter.infoSave(map);
    }

    /***************************业务操作******************************/
    /**
     * 拿到省市成功后的回调
     *
     * @param provinces
     */

    public void onAddressSuccess(List<AddressBean.DataBean.AddreessBean> provinces) {
        // Kept so the city picker and the province confirm can index it by position, then the
        // province picker opens with these names.
        this.provinces = provinces;
        buildPickerDialog(0);
    }

    /**
     * 保存成功的回调
     */
    public void onSaveSuccess() {
        // Opens the first of the three timed dialogs.
        buildTipDialog(this);
    }

    /**
     * Countdown labels of the three dialogs; each builder assigns its own, and TimeCount.onTick
     * writes to the one that posDialog selects.
     */
    private TextView dialog_xy_time, dialog_jhed_time, dialog_suc_time;

    /**
     * Shows the first timed dialog. Its button, or the countdown reaching zero in onTick, cancels
     * the timer and opens the agreement dialog; only those two paths cancel mTime here.
     */
    private void buildTipDialog(final Context context) {
        // Ten seconds in total with a tick each second. Starting before the label is looked up
        // works because CountDownTimer delivers ticks through the main-thread message queue, after
        // this method has returned.
        mTime = new TimeCount(10000, 1000);
        mTime.start();
        posDialog = 1;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_base_jhed, null);
        RelativeLayout dialog_base_confirm = view.findViewById(R.id
                .dialog_base_confirm);
        dialog_jhed_time = view.findViewById(R.id.dialog_jhed_time);

        mPgDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT).setCancelAble(true).show();
        dialog_base_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliLogUtil.setLog(JhedActivity.this, "点击申请办理按钮","车主贷-弹窗","一键申请办理","");
                // The timer is cancelled before the next builder sets posDialog to 2 and replaces
                // mTime; an uncancelled old timer would keep ticking into the new dialog's label
                // and could start the next step a second time.
                mTime.cancel();
                buildApplyXyDialog(context);
                mPgDialog.dismiss();
            }
        });
    }

    /**
     * Second timed dialog: agreeing, or the countdown reaching zero, leads to the success dialog;
     * declining cancels the timer and closes it, which ends the chain on this activity; the third
     * text opens the agreement page without closing anything.
     */
    private void buildApplyXyDialog(final Context context) {
        mTime = new TimeCount(10000, 1000);
        mTime.start();
        posDialog = 2;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_apply_xy, null);
        RelativeLayout dialog_apply_xy = view.findViewById(R.id.dialog_apply_xy);
        TextView dialog_apply_xy_one = view.findViewById(R.id.dialog_apply_xy_one);
        TextView dialog_apply_xy_two = view.findViewById(R.id.dialog_apply_xy_two);
        TextView dialog_apply_xy_three = view.findViewById(R.id.dialog_apply_xy_three);
        TextView dialog_xy_un_agree = view.findViewById(R.id.dialog_xy_un_agree);
        dialog_xy_time = view.findViewById(R.id.dialog_xy_time);

        // SpannableUtil.colorChange returns the text with the part between the two offsets drawn
        // in the given color.
        dialog_apply_xy_one.setText(SpannableUtil.colorChange("#1890FF",
                "信息共享是指在您的资料初审通过额度评估完成后，我们将为您匹配和推荐合适您的借款产品和帮助您办理借款流程的助贷代办机构我们会将您填写的个人信息共享给以上产品和机构，方便其为您快速办理。（备注：额度评估仅供参考，具体额度和下款以实际办理审核为准）",
                58, 92));
        dialog_apply_xy_two.setText(SpannableUtil.colorChange("#1890FF",
                "在信息共享给以上产品和机构后，工作人员将通过电话/微信或其他方式与您联系，帮助您办理本次借款。",
                15, 36));

        mXyDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view).setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT).setCancelAble(true).show();
        dialog_apply_xy_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page over the dialog; the timer keeps running meanwhile.
                WebViewActivity.goIntent(context, "申请协议", SPreferencesUtil.getInstance().getProdRiskKnowH5Url());
            }
        });
        dialog_apply_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliLogUtil.setLog(JhedActivity.this, "点击同意申请按钮","车主贷-弹窗","同意并继续申请","");
                mTime.cancel();
                mXyDialog.dismiss();
                buildApplySuccessDialog(context);
            }
        });
        // The only exit from the chain that does not lead to MainActivity.
        dialog_xy_un_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTime.cancel();
                mXyDialog.dismiss();
            }
        });
    }

    /**
     * Last timed dialog: close, confirm and the countdown reaching zero all do the same thing: set
     * the small-list flag in preferences and open MainActivity with type 2.
     */
    private void buildApplySuccessDialog(Context context) {

        mTime = new TimeCount(10000, 1000);
        mTime.start();
        posDialog = 3;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_apply_success, null);
        RelativeLayout dialog_apply_suc_confirm = view.findViewById(R.id
                .dialog_apply_suc_confirm);
        ImageView dialog_apply_suc_close = view.findViewById(R.id.dialog_apply_suc_close);
        TextView dialog_apply_suc_xy = view.findViewById(R.id.dialog_apply_suc_xy);
        dialog_suc_time = view.findViewById(R.id.dialog_suc_time);

        dialog_apply_suc_xy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the disclaimer page; the dialog and its countdown stay active.
                WebViewActivity.goIntent(JhedActivity.this, "免责协议", sPreferencesUtil
                        .getProdRiskKnowH5Url());
            }
        });
        mSucDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view).setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                        .WRAP_CONTENT).setCancelAble(true).show();
        dialog_apply_suc_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTime.cancel();
                mSucDialog.dismiss();
                // The flag is written before MainActivity starts, so it is already stored when
                // that screen opens.
                SPreferencesUtil.getInstance().setSmallList(true);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivity(MainActivity.class, bundle);
            }
        });
        dialog_apply_suc_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliLogUtil.setLog(JhedActivity.this, "点击立即领取额度","车主贷-弹窗","立即领取额度","");
                mTime.cancel();
                mSucDialog.dismiss();
                SPreferencesUtil.getInstance().setSmallList(true);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                startActivity(MainActivity.class, bundle);
            }
        });
    }

    /**
     * Drives the chain from onTick; onFinish reports the zero too, since a timer may finish with
     * no tick under a second (an older platform skips it, and a late tick past the end finishes).
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            //参数依次为总时长,和计时的时间间隔
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            //计时完毕时触发
            onTick(0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //计时过程显示
            long secondsLeft = millisUntilFinished / 1000;
            Log.i("millisUntilFinished", "onTick: " + millisUntilFinished + "###" + secondsLeft + "###" + posDialog);
            // posDialog was set by the builder of the most recent dialog, so each tick updates and
            // advances only that dialog.
            switch (posDialog) {
                case 1: // 领取额度
                    dialog_jhed_time.setText(String.format(getResources().getString(R.string.timer_jh), String.valueOf
                            (secondsLeft)));

                    // Moves on at a tick whose remaining time truncates to 0, or at the finish. The
                    // timer is cancelled before the next dialog starts its own.
                    if (secondsLeft == 0) {
                        // Cancelled before buildApplyXyDialog replaces mTime and sets posDialog to
                        // 2, so this timer cannot send a second zero through onFinish into the
                        // next dialog.
                        mTime.cancel();
                        mPgDialog.dismiss();
                        buildApplyXyDialog(JhedActivity.this);
                    }
                    break;
                case 2: // 授权协议
                    dialog_xy_time.setText(String.format(getResources().getString(R.string.timer_jh), String.valueOf
                            (secondsLeft)));

                    if (secondsLeft == 0) {
                        mTime.cancel();
                        mXyDialog.dismiss();
                        // Same path as tapping agree, minus the event log.
                        buildApplySuccessDialog(JhedActivity.this);
                    }
                    break;
                case 3:
                    dialog_suc_time.setText(String.format(getResources().getString(R.string.timer_jh), String.valueOf
                            (secondsLeft)));
                    if (secondsLeft == 0) {
                        mTime.cancel();
                        mSucDialog.dismiss();
                        SPreferencesUtil.getInstance().setSmallList(true);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        // Same ending as the close and confirm buttons of the success dialog.
                        startActivity(MainActivity.class, bundle);
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // mTime stays null if the chain never started; otherwise the timer is stopped so no tick
        // touches dialogs or labels after the activity is gone.
        if (mTime != null) {
            mTime.cancel();
        }
        super.onDestroy();
    }
}

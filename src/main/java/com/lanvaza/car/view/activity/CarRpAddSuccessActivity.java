/*
 * Shows the result screen after a car is added. initView creates a presenter bound to this
 * activity and asks it for the car info and for the coupon list. The presenter answers through
 * onCarListSuccess, which fills the car header from the first car, and onGetRpListSuccess, which
 * fills the coupon list and the two totals. Tapping the login image opens MainActivity and closes
 * this screen.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarListBean;
import com.lanvaza.car.bean.CarRpAddSuccessBean;
import com.lanvaza.car.presenter.CarRpAddSucPresenter;
import com.lanvaza.car.presenter.impl.CarRpAddSucPresenterImpl;
import com.lanvaza.car.view.adapter.CarAddSucRpAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.RecyclerViewDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarRpAddSuccessActivity extends BaseActivity {


    @BindView(R.id.rv_rp_list)
    RecyclerView rv_rp_list;
    @BindView(R.id.rp_get_num)
    TextView rp_get_num;
    @BindView(R.id.rp_get_car_name)
    TextView rp_get_car_name;
    @BindView(R.id.rp_get_car_Mileage)
    TextView rp_get_car_Mileage;
    @BindView(R.id.tv_add_car_num)
    TextView tv_add_car_num;
    @BindView(R.id.rp_get_car_logo)
    ImageView rp_get_car_logo;
    private CarRpAddSucPresenter presenter;
    private CarAddSucRpAdapter carAddSucRpAdapter;


    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_car_add_success);
    }

    @Override
    protected void initView() {
        // The presenter receives this activity and reports results back through its public
        // on...Success methods, so it must exist before the two requests that follow.
        presenter = new CarRpAddSucPresenterImpl(this);
        presenter.carInfo();
        getRpList();
    }

    /**
     * 现金券列表
     */
    private void getRpList() {
        Map<String, String> map = new HashMap<>();
        // The presenter receives activityType as the string "1"; the map holds only String values.
        map.put("activityType", "1");
        presenter.queryUseMyCoupon(map);
    }

    /**
     * Only one id is bound, so the switch has a single case. Finishing after startActivity removes
     * this screen from the back stack.
     */
    @OnClick({R.id.img_car_add_success_login})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_car_add_success_login:
                startActivity(MainActivity.class);
                finish();
                break;
        }
    }


    public void onCarListSuccess(List<CarListBean.DataBean> list) {
        // Only the first car is shown. A null or empty list leaves the header views as the layout
        // defines them.
        if (list != null && list.size() > 0) {
            rp_get_car_name.setText(list.get(0).getCarName());
            // For example, kilometers 1200 shows the mileage label, then 1200, then the kilometre
            // unit.
            rp_get_car_Mileage.setText("行驶里程数：" + list.get(0).getKilometers() + "公里");
            Glide.with(this)
                    .load(list.get(0).getCarImgUrl())
                    .into(rp_get_car_logo);
        }
    }

    /**
     * 现金券列表
     */
    public void onGetRpListSuccess(CarRpAddSuccessBean.DataBean couponProductFullReductionDTOList) {
        // Builds new coupon items that carry only amount, name and expiry time from each source
        // item. Other fields of the source items are not copied into the list the adapter shows.
        List<CarRpAddSuccessBean.DataBean.KlActivityCouponVoList> listRp = new ArrayList<>();
        for (int i = 0; i < couponProductFullReductionDTOList.getKlActivityCouponVoList().size(); i++) {
            CarRpAddSuccessBean.DataBean.KlActivityCouponVoList list = new CarRpAddSuccessBean.DataBean.KlActivityCouponVoList();
            list.setCouponAmount(couponProductFullReductionDTOList.getKlActivityCouponVoList().get(i).getCouponAmount());
            list.setCouponName(couponProductFullReductionDTOList.getKlActivityCouponVoList().get(i).getCouponName());
            list.setCouponUseExpireTime(couponProductFullReductionDTOList.getKlActivityCouponVoList().get(i).getCouponUseExpireTime());
            list.setCouponUseExpireTime(couponProductFullReductionDTOList.getKlActivityCouponVoList().get(i).getCouponUseExpireTime());
            listRp.add(list);
        }
        // The layout manager and a new adapter built from listRp are set on each callback, so a
        // later call replaces the shown rows.
        rv_rp_list.setLayoutManager(new LinearLayoutManager(this));
        carAddSucRpAdapter = new CarAddSucRpAdapter(listRp);
        rv_rp_list.setAdapter(carAddSucRpAdapter);
        // The divider is 1dp thick in line_color, with no line above the first row or below the
        // last.
        RecyclerViewDecoration decoration = new RecyclerViewDecoration.Builder(this)
                .mode(0)
                .color(ContextCompat.getColor(this, R.color.line_color))
                .thickness((int) DisplayUtil.dp2px(1))
                .lastLineVisible(false)
                .firstLineVisible(false)
                .create();
        rv_rp_list.addItemDecoration(decoration);
        tv_add_car_num.setText(couponProductFullReductionDTOList.getAmountSum() + "");
        // size() is an int; appending "" makes it text, so setText(CharSequence) is called and not
        // setText(int), which would treat the number as a resource id.
        rp_get_num.setText(couponProductFullReductionDTOList.getKlActivityCouponVoList().size() + "");
    }
}

/*
 * Fills each coupon row with the coupon's name, amount and use-expiry time, taken straight from
 * the bean without any formatting.
 */
package com.lanvaza.car.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarRpAddSuccessBean;

import java.util.List;

public class CarAddSucRpAdapter extends BaseQuickAdapter<CarRpAddSuccessBean.DataBean.KlActivityCouponVoList, BaseViewHolder> {


    /**
     * The given list becomes the adapter's data, and each entry is bound into the
     * item_car_add_success_rp layout.
     */
    public CarAddSucRpAdapter(List<CarRpAddSuccessBean.DataBean.KlActivityCouponVoList> data) {
        super(R.layout.item_car_add_success_rp, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarRpAddSuccessBean.DataBean.KlActivityCouponVoList dataBean) {
        holder.setText(R.id.tv_car_wallet_item_title, dataBean.getCouponName());
        holder.setText(R.id.car_wallet_item_num, dataBean.getCouponAmount());
        holder.setText(R.id.tv_car_wallet_item_t_date, dataBean.getCouponUseExpireTime());
    }
}

/*
 * Shows wallet coupons with their name, end time and amount. The use button on each row hands the
 * coupon's link and name to BannerClickUtil.
 */
package com.lanvaza.car.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarWalletRpBean;
import com.lanvaza.car.utils.BannerClickUtil;

import java.util.List;

public class CarWalletRpAdapter extends BaseQuickAdapter<CarWalletRpBean.DataBean.carRpList, BaseViewHolder> {

    public CarWalletRpAdapter(List<CarWalletRpBean.DataBean.carRpList> data) {
        super(R.layout.activity_car_wallet_rp_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarWalletRpBean.DataBean.carRpList dataBean) {
        holder.setText(R.id.tv_car_wallet_item_title, dataBean.getCouponName());
        // The end time gets the "过期时间:" prefix, and the amount is set as the bean returns it.
        holder.setText(R.id.tv_car_wallet_item_t_date, "过期时间:" + dataBean.getCouponUseEndTime());
        holder.setText(R.id.car_wallet_item_num, dataBean.getCouponAmount());
        // A new listener replaces the old one on every bind, so a tap on a recycled row uses the
        // coupon currently bound there.
        holder.getView(R.id.tv_rp_rv_item_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The 0 and "h5" are fixed for every row; only the coupon's URL and its name as
                // the title change from row to row.
                BannerClickUtil.setClick(getContext(), 0, "h5", dataBean.getCouponUrl(),dataBean.getCouponName());
            }
        });
    }
}

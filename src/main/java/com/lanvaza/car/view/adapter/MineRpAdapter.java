/*
 * Binds a user's coupon list into activity_mine_rp_item rows and supports load-more. For each
 * coupon, convert writes the amount, name and end time. It then picks the action button's
 * background by status. Only unused coupons get a tap handler, which passes the coupon URL to
 * BannerClickUtil.
 */
package com.lanvaza.car.view.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarWalletRpBean;
import com.lanvaza.car.utils.BannerClickUtil;

import java.util.List;

public class MineRpAdapter extends BaseQuickAdapter<CarWalletRpBean.DataBean.carRpList, BaseViewHolder>
        implements LoadMoreModule {

    public MineRpAdapter(List<CarWalletRpBean.DataBean.carRpList> carRpLists) {
        super(R.layout.activity_mine_rp_item, carRpLists);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarWalletRpBean.DataBean.carRpList carRpList) {
        helper.setText(R.id.tv_rp_rv_item_yue, carRpList.getCouponAmount());
        helper.setText(R.id.tv_rp_rv_item_title, carRpList.getCouponName());
        // The end time is shown exactly as received, after a fixed "过期时间:" prefix. No date parsing
        // happens here.
        helper.setText(R.id.tv_rp_rv_item_t_date,"过期时间:"+carRpList.getCouponUseEndTime());
        // Status must be non-null. Only "notUsed" coupons get a click handler, which opens the
        // coupon URL as an "h5" jump titled with the coupon name; a recycled row drops its old one.
        helper.getView(R.id.tv_rp_rv_item_use).setOnClickListener(null);
        if (carRpList.getCouponStatus().equals("notUsed")){
            helper.setBackgroundResource(R.id.tv_rp_rv_item_use,R.mipmap.btn_rp_unused);
            helper.getView(R.id.tv_rp_rv_item_use).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannerClickUtil.setClick(getContext(),0,"h5",
                            carRpList.getCouponUrl(),carRpList.getCouponName());
                }
            });
        } else if (carRpList.getCouponStatus().equals("haveUsed")){
            helper.setBackgroundResource(R.id.tv_rp_rv_item_use,R.mipmap.btn_rp_have);
        } else {  //exp
            helper.setBackgroundResource(R.id.tv_rp_rv_item_use,R.mipmap.btn_rp_exp);
        }
    }
}

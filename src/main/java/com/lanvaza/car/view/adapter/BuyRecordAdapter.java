/*
 * Shows purchase records: each row loads the product picture with Glide and fills in the title,
 * order time, order number, amount and score text. LoadMoreModule adds the list library's
 * load-more paging support to this adapter.
 */
package com.lanvaza.car.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.BuyRecordBean;

import java.util.List;

public class BuyRecordAdapter extends BaseQuickAdapter<BuyRecordBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public BuyRecordAdapter(List<BuyRecordBean.DataBean.ListBean> data) {
        super(R.layout.item_buy_record, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BuyRecordBean.DataBean.ListBean listBean) {
        Glide.with(getContext()).load(listBean.getProdMainPicUrl()).into((ImageView) holder.getView(R.id.item_record_pic));
        // The raw values get fixed labels and units: the order id gets the "订单编号：" prefix, an
        // amount of 30 shows as "30元", and a cost score of 5 shows as "+5积分".
        holder.setText(R.id.item_record_name,listBean.getProdTitle())
                .setText(R.id.item_record_time,listBean.getOrderTime())
                .setText(R.id.item_record_number,"订单编号："+listBean.getOrderId())
                .setText(R.id.item_record_price,listBean.getOrderAmount()+"元")
                .setText(R.id.item_record_score,"+"+listBean.getCostScore()+"积分");
    }
}

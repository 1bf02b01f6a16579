/*
 * Shows each model detail of one year group by its name alone; the grouped model adapters use it
 * as their inner list and attach their own click listeners to it.
 */
package com.lanvaza.car.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarModelBean;

import java.util.List;

public class CarModelTwoAdapter extends BaseQuickAdapter<CarModelBean.DataBean.DetailVOListBean,BaseViewHolder> {
    public CarModelTwoAdapter(List<CarModelBean.DataBean.DetailVOListBean> data) {
        super(R.layout.item_car_model_two,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarModelBean.DataBean.DetailVOListBean detailVOListBean) {
        holder.setText(R.id.item_car_model_two_name,detailVOListBean.getDetailName());
    }
}

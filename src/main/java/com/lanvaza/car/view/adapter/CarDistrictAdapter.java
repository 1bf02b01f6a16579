/*
 * Shows a list of cities and sets only each bean's city name into the item_car_district row
 * layout.
 */
package com.lanvaza.car.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarCityBean;

import java.util.List;

public class CarDistrictAdapter extends BaseQuickAdapter<CarCityBean.DataBean, BaseViewHolder> {
    public CarDistrictAdapter(List<CarCityBean.DataBean> data) {
        super(R.layout.item_car_district, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarCityBean.DataBean dataBean) {
        holder.setText(R.id.item_car_district_tv,dataBean.getCityName());
    }
}

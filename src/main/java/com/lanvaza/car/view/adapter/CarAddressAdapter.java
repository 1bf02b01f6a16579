/*
 * Shows a list of provinces, one row per bean, and sets only the province name into the
 * item_car_address layout.
 */
package com.lanvaza.car.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarProvinceBean;

import java.util.List;

public class CarAddressAdapter extends BaseQuickAdapter<CarProvinceBean.DataBean, BaseViewHolder> {
    public CarAddressAdapter(List<CarProvinceBean.DataBean> data) {
        super(R.layout.item_car_address, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarProvinceBean.DataBean dataBean) {
        // The other fields of the bean are not shown in the row.
        holder.setText(R.id.item_car_address_tv,dataBean.getProvinceName());
    }
}

/*
 * Shows car series, each row with its name and a picture that Glide loads from the series image
 * URL.
 */
package com.lanvaza.car.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarSeriesBean;

import java.util.List;

public class CarSeriesAdapter extends BaseQuickAdapter<CarSeriesBean.DataBean, BaseViewHolder> {
    public CarSeriesAdapter(List<CarSeriesBean.DataBean> data) {
        super(R.layout.item_car_series, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarSeriesBean.DataBean dataBean) {
        holder.setText(R.id.item_car_series_name,dataBean.getSeriesName());
        // Glide loads asynchronously and drops the earlier request on a view when it is rebound,
        // so a recycled row does not end up with the previous series' picture.
        Glide.with(getContext()).load(dataBean.getSeriesImgUrl()).into((ImageView) holder.getView(R.id.item_car_series_pic));
    }
}

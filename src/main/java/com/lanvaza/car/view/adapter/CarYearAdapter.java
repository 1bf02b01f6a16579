/*
 * Shows car model year groups as a list in which one row is highlighted. convert compares each
 * row's adapter position with currentPosition to choose the selected or unselected background and
 * text colour. setCurrentPosition moves the highlight by redrawing every row.
 */
package com.lanvaza.car.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarModelBean;

import java.util.List;

public class CarYearAdapter extends BaseQuickAdapter<CarModelBean.DataBean, BaseViewHolder> {

    /**
     * Index of the highlighted row; starting at 0 means the first year is highlighted until
     * setCurrentPosition is called.
     */
    private int currentPosition = 0;

    public CarYearAdapter(List<CarModelBean.DataBean> data) {
        super(R.layout.item_car_year, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarModelBean.DataBean item) {
        if (currentPosition == helper.getAdapterPosition()){
            helper.setBackgroundResource(R.id.item_car_year,R.drawable.bg_car_model_true);
            helper.setTextColor(R.id.item_car_year, Color.parseColor("#0183FF"));
        }else {
            helper.setBackgroundResource(R.id.item_car_year,R.drawable.bg_car_model_false);
            helper.setTextColor(R.id.item_car_year, Color.parseColor("#999999"));
        }
        helper.setText(R.id.item_car_year,item.getGroupYear());
    }

    public void setCurrentPosition(int position){
        this.currentPosition = position;
        notifyDataSetChanged();
    }
}

/*
 * Lists car models grouped by year, and each row holds a nested list built from that group's
 * detail list. A tap on a nested detail passes the detail's third-party id and name to the
 * AddCarActivity given at construction.
 */
package com.lanvaza.car.view.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarModelBean;
import com.lanvaza.car.view.activity.AddCarActivity;

import java.util.List;

public class AddCarModelAdapter extends BaseQuickAdapter<CarModelBean.DataBean, BaseViewHolder> {

    /**
     * Receives the chosen model through setCarText and is held for as long as the adapter lives.
     */
    private AddCarActivity addCarActivity;
    public AddCarModelAdapter(List<CarModelBean.DataBean> data, AddCarActivity addCarActivity) {
        super(R.layout.item_car_model,data);
        this.addCarActivity = addCarActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarModelBean.DataBean dataBean) {
        holder.setText(R.id.item_car_model_name,dataBean.getGroupYear());

        RecyclerView recyclerView = holder.getView(R.id.item_car_model_ry);
        // A fresh layout manager and inner adapter are made on every bind, so a recycled row shows
        // the current group's details and not those of the group it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CarModelTwoAdapter carModelTwoAdapter = new CarModelTwoAdapter(dataBean.getDetailVOList());
        recyclerView.setAdapter(carModelTwoAdapter);

        carModelTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes the inner list, and dataBean is the group captured when this
                // row was bound, so both lookups reach the tapped detail; e.g. position 2 gives
                // the third model of that year.
                addCarActivity.setCarText(dataBean.getDetailVOList().get(position).getThirdDetailId(),dataBean.getDetailVOList().get(position).getDetailName());
            }
        });

    }
}

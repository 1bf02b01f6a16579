/*
 * Lists car models grouped by year, with a nested detail list per row. A tap on a detail sends its
 * third-party id and name to the CarRpActivity given at construction, then logs the click through
 * AliLogUtil using the same fixed labels and the detail name.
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
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.view.activity.CarRpActivity;

import java.util.List;

public class CarModelRpAdapter extends BaseQuickAdapter<CarModelBean.DataBean, BaseViewHolder> {

    /**
     * Receives the chosen model through setCarText and is held for as long as the adapter lives.
     */
    private CarRpActivity carRpActivity;
    public CarModelRpAdapter(List<CarModelBean.DataBean> data, CarRpActivity carRpActivity) {
        super(R.layout.item_car_model,data);
        this.carRpActivity = carRpActivity;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarModelBean.DataBean dataBean) {
        holder.setText(R.id.item_car_model_name,dataBean.getGroupYear());

        RecyclerView recyclerView = holder.getView(R.id.item_car_model_ry);
        // A fresh layout manager and inner adapter are made on each bind, so a recycled row shows
        // only the current year's details.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CarModelTwoAdapter carModelTwoAdapter = new CarModelTwoAdapter(dataBean.getDetailVOList());
        recyclerView.setAdapter(carModelTwoAdapter);

        carModelTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes the inner list of the group captured at bind time; e.g.
                // position 0 is that year's first model.
                carRpActivity.setCarText(dataBean.getDetailVOList().get(position).getThirdDetailId(),dataBean.getDetailVOList().get(position).getDetailName());
                // The activity is updated first, then the log entry is sent with the chosen
                // model's name as the last argument.
                AliLogUtil.setLog(getContext(),"点击车型","高价卖车-弹窗","选择车型",dataBean.getDetailVOList().get(position).getDetailName());
            }
        });
    }
}

/*
 * Lists car models grouped by year, and each row holds a nested list of that year's details. A tap
 * on a detail passes its third-party id and name to the HomeFragment given at construction, then
 * logs the click through AliLogUtil with fixed labels and the detail name.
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
import com.lanvaza.car.view.fragment.HomeFragment;

import java.util.List;

public class CarModelAdapter extends BaseQuickAdapter<CarModelBean.DataBean, BaseViewHolder> {

    private HomeFragment homeFragment;
    public CarModelAdapter(List<CarModelBean.DataBean> data,HomeFragment homeFragment) {
        super(R.layout.item_car_model,data);
        this.homeFragment = homeFragment;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarModelBean.DataBean dataBean) {
        holder.setText(R.id.item_car_model_name,dataBean.getGroupYear());

        RecyclerView recyclerView = holder.getView(R.id.item_car_model_ry);
        // A new layout manager and inner adapter are made on each bind, so recycled rows never
        // keep another year's details.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        CarModelTwoAdapter carModelTwoAdapter = new CarModelTwoAdapter(dataBean.getDetailVOList());
        recyclerView.setAdapter(carModelTwoAdapter);

        carModelTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes the inner list of the year group captured when the row was
                // bound.
                homeFragment.setCarText(dataBean.getDetailVOList().get(position).getThirdDetailId(),dataBean.getDetailVOList().get(position).getDetailName());
                // Logging runs after the fragment is updated; the three fixed labels are passed as
                // they stand, with the chosen model name last.
                AliLogUtil.setLog(getContext(),"点击车型","高价卖车-弹窗","选择车型",dataBean.getDetailVOList().get(position).getDetailName());
            }
        });
    }
}

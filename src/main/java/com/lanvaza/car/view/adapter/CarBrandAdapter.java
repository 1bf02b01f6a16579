/*
 * Lists car brands grouped by initial letter, and each row holds a nested list of that letter's
 * brands. A tap on a nested brand leaves through the adapter's own onClickListener interface as
 * the brand's third-party id and name. The listener must be set with setonClickListener before any
 * tap, because the click handler calls it without a null check.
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
import com.lanvaza.car.bean.CarBrandBean;

import java.util.List;

public class CarBrandAdapter extends BaseQuickAdapter<CarBrandBean.DataBean, BaseViewHolder> {
    public CarBrandAdapter(List<CarBrandBean.DataBean> data) {
        super(R.layout.item_car_brand, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarBrandBean.DataBean dataBean) {
        holder.setText(R.id.item_car_name,dataBean.getGroupLetter());
        RecyclerView recyclerView = holder.getView(R.id.item_car_brand_ry);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new inner adapter is built on every bind, so a recycled row lists the current letter's
        // brands.
        CarBrandTwoAdapter carBrandTwoAdapter = new CarBrandTwoAdapter(dataBean.getBrandVOList());
        recyclerView.setAdapter(carBrandTwoAdapter);

        carBrandTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Position indexes the inner list of the group captured at bind time, so it picks
                // the tapped brand within that letter.
                onClickListener.onClick(dataBean.getBrandVOList().get(position).getThirdBrandId(),dataBean.getBrandVOList().get(position).getBrandName());
            }
        });
    }

    /**
     * Holds a single listener, and each call to setonClickListener replaces it.
     */
    private onClickListener onClickListener;

    public void setonClickListener(CarBrandAdapter.onClickListener listener){
        this.onClickListener = listener;
    }
    public interface onClickListener{
        /**
         * The id is the brand's third-party id and the name is its display name.
         */
        void onClick(int id,String name);
    }
}

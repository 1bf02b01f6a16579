/*
 * Shows nearby shops. Each row loads the shop picture with Glide, sets the shop name and its
 * distance text, and puts a rating into a RotateTextView.
 */
package com.lanvaza.car.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarNearByBean;
import com.lanvaza.car.widget.RotateTextView;

import java.util.List;

public class CarNeaByAdapter extends BaseQuickAdapter<CarNearByBean.DataBean, BaseViewHolder> {
    public CarNeaByAdapter(List<CarNearByBean.DataBean> data) {
        super(R.layout.item_home_car_task, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarNearByBean.DataBean dataBean) {

        Glide.with(getContext()).load(dataBean.getShopPicUrl()).into((ImageView) holder.getView(R.id.item_home_car_task_img));
        holder.setText(R.id.item_home_car_task_address,dataBean.getShopName())
        .setText(R.id.item_home_car_task_jl,dataBean.getDistanceShowText());

        RotateTextView rotateTextView = holder.getView(R.id.item_home_car_task_lean);
        // TextUtils.isEmpty covers null and "", so equals is reached only for a non-null rating.
        // Empty or "--" shows "暂无", and a value such as "4.5" is shown as it is.
        if (TextUtils.isEmpty(dataBean.getRating())||dataBean.getRating().equals("--")){
            rotateTextView.setText("暂无");
        }else {
            rotateTextView.setText(dataBean.getRating());
        }

    }
}

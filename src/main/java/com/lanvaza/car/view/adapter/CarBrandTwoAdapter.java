/*
 * Shows each brand of one letter group with its logo and name; CarBrandAdapter uses it as the
 * nested list in each of its rows.
 */
package com.lanvaza.car.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarBrandBean;

import java.util.List;

public class CarBrandTwoAdapter extends BaseQuickAdapter<CarBrandBean.DataBean.BrandVOListBean, BaseViewHolder> {



    public CarBrandTwoAdapter(List<CarBrandBean.DataBean.BrandVOListBean> data) {
        super(R.layout.item_car_brand_two,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CarBrandBean.DataBean.BrandVOListBean brandVOListBean) {
        // DiskCacheStrategy.NONE makes Glide skip its disk cache, so a logo that is not in memory
        // is downloaded again.
        Glide.with(getContext()).load(brandVOListBean.getBrandLogUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).into((ImageView) holder.getView(R.id.item_car_pic));
        holder.setText(R.id.item_car_tv,brandVOListBean.getBrandName());
    }
}

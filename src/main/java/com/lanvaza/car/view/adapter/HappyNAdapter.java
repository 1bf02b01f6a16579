/*
 * Lists shop products with load-more paging. Each row shows a rounded product image loaded by
 * Glide, the product title and the on-hand price. The item list is passed to the constructor, and
 * convert rebinds all three values whenever a row is bound.
 */
package com.lanvaza.car.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.ShopBean;

import java.util.List;

public class HappyNAdapter extends BaseQuickAdapter<ShopBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public HappyNAdapter(List<ShopBean.DataBean.ListBean> data) {
        super(R.layout.item_happy_n, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.DataBean.ListBean item) {
        // 20 is the corner radius in pixels; the transform rounds the decoded bitmap before it
        // reaches the ImageView.
        RoundedCorners roundedCorners = new RoundedCorners(20);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(getContext()).load(item.getImgUrl()).apply(options).into((ImageView) helper.getView(R.id.item_happy_pic));
        helper.setText(R.id.item_happy_name,item.getProdTitle())
                .setText(R.id.item_happy_price,item.getOnHandPrice());
    }
}

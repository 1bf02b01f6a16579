/*
 * Shows banner images in a list that supports load-more paging. Each item's image URL is loaded
 * with Glide into the row's ImageView.
 */
package com.lanvaza.car.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;

import java.util.List;

public class HappyCardAdapter extends BaseQuickAdapter<Banner.DataBean, BaseViewHolder> implements LoadMoreModule {

    public HappyCardAdapter(List<Banner.DataBean> data) {
        super(R.layout.item_happy_card, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Banner.DataBean item) {
        // Marking the holder non-recyclable keeps each row's view and its loaded image from being
        // reused for a different banner.
        helper.setIsRecyclable(false);
        Glide.with(getContext()).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.item_happy_card));
    }
}

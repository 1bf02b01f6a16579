/*
 * Binds banner items to image-only rows: convert loads each item's image URL with Glide into the
 * row's ImageView. No list is passed to the constructor, so rows appear only after data is given
 * to the adapter.
 */
package com.lanvaza.car.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;

public class HappyRightsAdapter extends BaseQuickAdapter<Banner.DataBean, BaseViewHolder> {

    public HappyRightsAdapter() {
        super(R.layout.item_happy_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, Banner.DataBean item) {
        Glide.with(getContext()).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.item_happy_right));
    }
}

/*
 * Binds products into item_sign_gv cells with load-more support. Each cell shows a rounded product
 * image, a points-plus-price line, a purchase count, and a "【自营】" label followed by the title in
 * dark grey.
 */
package com.lanvaza.car.view.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.ShopBean;

import java.util.List;
import java.util.Random;

public class SignBuyAdapter extends BaseQuickAdapter<ShopBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public SignBuyAdapter(List<ShopBean.DataBean.ListBean> shopBeans) {
        super(R.layout.item_sign_gv, shopBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.DataBean.ListBean item) {
        Random random = new Random();
        // nextInt(9501) returns 0 to 9500, so buy ranges from 500 to 10000 inclusive. A new value
        // is drawn on every bind.
        int buy = random.nextInt(9501) + 500;
        RoundedCorners roundedCorners = new RoundedCorners(20);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(getContext()).load(item.getImgUrl()).apply(requestOptions).into((ImageView) helper.getView(R.id.item_tip_buy_pic));
        // A missing score or price becomes 0. For example, a null score with price 15 gives
        // "0积分+15元".
        helper.setText(R.id.item_tip_buy_score,
                (item.getNotOpenCardNeedScore() == null ? 0 : item.getNotOpenCardNeedScore()) + "积分+" +
                        (item.getNotOpenCardSalePrice() != null ? item.getNotOpenCardSalePrice() : 0) + "元")
                .setText(R.id.item_tip_buy_num, item.getImgUrl())
                .setText(R.id.item_tip_buy_num, buy+"+人已购买");
        TextView tvContent = helper.getView(R.id.item_tip_buy_content);
        // setText resets the view, so appending the title never adds to a recycled cell's earlier
        // text. The span covers the whole title, from 0 to its length.
        tvContent.setText("【自营】");
        SpannableString contentSpanned = new SpannableString(item.getProdTitle());
        contentSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0,
                contentSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(contentSpanned);
    }
}

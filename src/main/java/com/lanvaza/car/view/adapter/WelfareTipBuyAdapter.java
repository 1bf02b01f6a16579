/*
 * Binds product cards for a paged list, with load-more support through LoadMoreModule. Each card
 * shows a rounded image, a price in points plus cash, a buyer count and a tagged title. The list
 * passed to the constructor is the starting data.
 */
package com.lanvaza.car.view.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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

public class WelfareTipBuyAdapter extends BaseQuickAdapter<ShopBean.DataBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    public WelfareTipBuyAdapter(List<ShopBean.DataBean.ListBean> data) {
        super(R.layout.item_welfare_tip_gv,data);
    }

    /**
     * The buyer count is drawn anew on each bind. nextInt(9501) gives 0 to 9500, so the count
     * shown runs from 500 to 10000 and changes whenever a row is rebound.
     */
    @Override
    protected void convert(BaseViewHolder holder, ShopBean.DataBean.ListBean item) {
        //购买人数
        int buy = new Random().nextInt(9501) + 500;
        RoundedCorners roundedCorners = new RoundedCorners(20);
        Glide.with(getContext()).load(item.getImgUrl())
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into((ImageView) holder.getView(R.id.item_tip_buy_pic));
        // A null points or price value shows as 0; for example, 200 points with no price gives
        // 200积分+0元.
        holder.setText(R.id.item_tip_buy_score, (item.getNotOpenCardNeedScore() == null ? 0 : item.getNotOpenCardNeedScore()) + "积分+" + (item.getNotOpenCardSalePrice() == null ? 0 : item.getNotOpenCardSalePrice()) + "元")
                .setText(R.id.item_tip_buy_num, item.getImgUrl())
                .setText(R.id.item_tip_buy_num, buy + "+人已购买");


        TextView contentTV = holder.getView(R.id.item_tip_buy_content);
        // Resetting the text before the append keeps recycled rows from stacking titles.
        contentTV.setText("【自营】");
        SpannableString content = new SpannableString(item.getProdTitle());
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTV.append(content);
    }
}

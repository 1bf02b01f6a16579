/*
 * Binds product cards in the same layout and with the same fields as WelfareTipBuyAdapter, with
 * load-more support: rounded image, points-plus-cash price, a random buyer count and a tagged
 * title. The starting data comes from the constructor.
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

public class ZeroBuyAdapter extends BaseQuickAdapter<ShopBean.DataBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    public ZeroBuyAdapter(List<ShopBean.DataBean.ListBean> data) {
        super(R.layout.item_welfare_tip_gv,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopBean.DataBean.ListBean item) {
        //购买人数
        int buy = new Random().nextInt(9501) + 500;
        RoundedCorners roundedCorners = new RoundedCorners(20);
        Glide.with(getContext()).load(item.getImgUrl())
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into((ImageView) holder.getView(R.id.item_tip_buy_pic));
        // A null points or price value is shown as 0, so a card with neither shows 0积分+0元.
        holder.setText(R.id.item_tip_buy_score, (item.getNotOpenCardNeedScore() == null ? 0 : item.getNotOpenCardNeedScore()) + "积分+" + (item.getNotOpenCardSalePrice() == null ? 0 : item.getNotOpenCardSalePrice()) + "元")
                .setText(R.id.item_tip_buy_num, buy + "+人已购买");
        TextView contentTV = holder.getView(R.id.item_tip_buy_content);
        // The fixed tag replaces any earlier text before the title is appended, so a recycled card
        // shows only its own title.
        contentTV.setText("【自营】");
        SpannableString content = new SpannableString(item.getProdTitle());
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTV.append(content);

    }
}

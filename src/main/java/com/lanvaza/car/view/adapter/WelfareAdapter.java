/*
 * Binds product rows with a rounded image, a struck-through original price and a title behind a
 * fixed tag. The constructor passes only the layout, so items are supplied later.
 */
package com.lanvaza.car.view.adapter;

import android.graphics.Color;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.ShopBean;

public class WelfareAdapter extends BaseQuickAdapter<ShopBean.DataBean.ListBean, BaseViewHolder> {


    public WelfareAdapter() {
        super(R.layout.item_welfare);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopBean.DataBean.ListBean item) {
        // The radius of 20 is in pixels, so the corner size on screen varies with display density.
        RoundedCorners roundedCorners = new RoundedCorners(20);
        Glide.with(getContext()).load(item.getImgUrl())
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into((ImageView) holder.getView(R.id.item_zero_pic));
        holder.setText(R.id.item_zero_money, "￥" + item.getOriginPrice());


        TextView moneyTV = holder.getView(R.id.item_zero_money);
        TextView contentTV = holder.getView(R.id.item_zero_content);
        // setFlags replaces the paint's flags with exactly these two, which turns on
        // strike-through for the price.
        moneyTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // Resetting the text before the append keeps a recycled row from adding a second title
        // after the previous one.
        contentTV.setText("【自营】");

        SpannableString content = new SpannableString(item.getProdTitle());
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentTV.append(content);

    }
}

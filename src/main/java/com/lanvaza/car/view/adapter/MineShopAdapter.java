/*
 * Binds shop products into item_shop rows and supports load-more. Each bind loads the product
 * image with 20-pixel rounded corners through Glide and writes a points-plus-price line and a
 * purchase count. It then builds the content text as a "【自营】" label followed by the title in a
 * dark grey span.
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

public class MineShopAdapter extends BaseQuickAdapter<ShopBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public MineShopAdapter(List<ShopBean.DataBean.ListBean> shopBeans) {
        super(R.layout.item_shop, shopBeans);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShopBean.DataBean.ListBean listBean) {
        Random random = new Random();
        // nextInt(9501) yields 0 to 9500, so buy lies between 500 and 10000. It is drawn again on
        // every bind, so a row can show a different count after scrolling back into view.
        int buy = random.nextInt(9501) + 500;
        RoundedCorners roundedCorners = new RoundedCorners(20);
        RequestOptions requestOptions = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(getContext()).load(listBean.getImgUrl()).apply(requestOptions).into((ImageView) helper.getView(R.id.item_shop_pic));
        // A null score or price falls back to 0. For example, score 200 with a null price gives
        // "200积分+0元".
        helper.setText(R.id.item_shop_score,
                (listBean.getNotOpenCardNeedScore() == null ? 0 : listBean.getNotOpenCardNeedScore()) + "积分+" +
                        (listBean.getNotOpenCardSalePrice() != null ? listBean.getNotOpenCardSalePrice() : 0) + "元")
                .setText(R.id.item_shop_num, buy + "+人已购买");
        TextView tvContent = helper.getView(R.id.item_shop_content);
        // setText clears the recycled row's earlier content first, so append never stacks titles.
        tvContent.setText("【自营】");
        SpannableString contentSpanned = new SpannableString(listBean.getProdTitle());
        contentSpanned.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, contentSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.append(contentSpanned);
    }
}

/*
 * Binds sign-in reward products into item_sign_in rows with load-more support. Each row shows the
 * title, a fixed subtitle, the on-hand price, a struck-through sale price and the points needed.
 * Taps on the exchange button are reported to the host's OnClickListener with the adapter
 * position.
 */
package com.lanvaza.car.view.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.ShopBean;

import java.util.List;

public class SignInAdapter extends BaseQuickAdapter<ShopBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Must be set through setOnClickListener before any tap, since the handler calls it without a
     * null check.
     */
    private OnClickListener onClickListener;

    public SignInAdapter(List<ShopBean.DataBean.ListBean> list) {
        super(R.layout.item_sign_in, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean.DataBean.ListBean item) {
        Glide.with(getContext()).load(item.getImgUrl()).into((ImageView) helper.getView(R.id.item_sign_pic));
        helper.setText(R.id.item_sign_name, item.getProdTitle())
                .setText(R.id.item_sign_sub_title, "官方直购，热卖中")
                .setText(R.id.item_sign_price, item.getOnHandPrice() + "元")
                .setText(R.id.item_sign_money, "￥" + item.getNotOpenCardSalePrice())
                .setText(R.id.item_sign_score, "+" + item.getNeedScore() + "积分");
        TextView tvMoney = helper.getView(R.id.item_sign_money);
        // setFlags replaces all paint flags, so anti-aliasing is set again here together with
        // strike-through. Every bind sets both, so recycled rows keep the same look.
        tvMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //点击兑换事件
        helper.getView(R.id.item_sign_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the current list even after
                // earlier rows have changed.
                onClickListener.onConfirmClick(helper.getAdapterPosition());
            }
        });
    }

    public interface OnClickListener {
        void onConfirmClick(int position);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}

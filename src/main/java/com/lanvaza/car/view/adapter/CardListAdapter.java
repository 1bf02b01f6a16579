/*
 * Lists purchasable cards with a sale price, a struck-through original price and a name, and marks
 * one card as chosen. Each holder's adapter position is compared with currentPosition. The chosen
 * row gets the selected background and a visible marker image, and every other row gets the plain
 * background with the marker gone. setCurrentPosition changes the choice and redraws all rows.
 */
package com.lanvaza.car.view.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CardListBean;

public class CardListAdapter extends BaseQuickAdapter<CardListBean.DataBean, BaseViewHolder> {

    private int currentPosition = 0;

    public CardListAdapter() {
        super(R.layout.item_card_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardListBean.DataBean item) {
        helper.setText(R.id.item_card_price,"￥"+item.getSalePrice())
                .setText(R.id.item_card_money,"原价￥"+item.getOriginPrice())
                .setText(R.id.item_card_name,item.getCardName());
        if (currentPosition == helper.getAdapterPosition()){
            helper.setBackgroundResource(R.id.item_card_list,R.drawable.bg_card_list_true);
            helper.setGone(R.id.item_card_list_iv,false);
        }else {
            helper.setBackgroundResource(R.id.item_card_list,R.drawable.bg_card_list_false);
            helper.setGone(R.id.item_card_list_iv,true);
        }
        TextView view = helper.getView(R.id.item_card_money);
        // setFlags replaces the paint's flags rather than adding to them, so anti-aliasing is
        // listed here to keep it while adding the strike-through.
        view.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG); //中间横线
    }

    public void setCurrentPosition(int position){
        this.currentPosition = position;
        notifyDataSetChanged();
    }
}

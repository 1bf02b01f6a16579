/*
 * Shows category tabs and marks the one at currentPosition with a visible indicator and a
 * highlight color. setCurrentPosition moves the mark and redraws every row.
 */
package com.lanvaza.car.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.WelfBuyBean;

public class WelfareTipAdapter extends BaseQuickAdapter<WelfBuyBean.DataBean.ProdCategoryVOListBean, BaseViewHolder> {


    public WelfareTipAdapter() {
        super(R.layout.item_welfare_tip);
    }

    @Override
    protected void convert(BaseViewHolder holder, WelfBuyBean.DataBean.ProdCategoryVOListBean item) {
        holder.setText(R.id.item_welf_tip_name, item.getCategoryName());
        // Both branches set the indicator and the color, so a recycled row does not keep the
        // previous highlight.
        if (currentPosition == holder.getAdapterPosition()){
            holder.setGone(R.id.item_welf_tip_view, false);
            holder.setTextColor(R.id.item_welf_tip_name, Color.parseColor("#ED4C42"));
        }else{
            holder.setGone(R.id.item_welf_tip_view, true);
            holder.setTextColor(R.id.item_welf_tip_name, Color.parseColor("#2B313D"));
        }
    }

    //点击改变颜色
    private int currentPosition = 0;

    /**
     * The position starts at 0, so the first tab is marked before any click; a value outside the
     * list marks no row.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }
}

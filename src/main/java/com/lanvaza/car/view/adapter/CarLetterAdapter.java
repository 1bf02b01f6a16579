/*
 * Shows a list of letter strings and highlights the one at currentPosition. setCurrentPosition
 * moves the highlight and redraws the list. The first item is highlighted until it is changed.
 */
package com.lanvaza.car.view.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;

import java.util.List;

public class CarLetterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public CarLetterAdapter(List<String> data) {
        super(R.layout.item_car_letter,data);
    }

   private int currentPosition = 0;


    @Override
    protected void convert(BaseViewHolder holder, String s) {
        // Both branches set the background and the text colour, because a recycled row would
        // otherwise keep the highlight of the row it showed before.
        if (currentPosition == holder.getAdapterPosition()) {
            //修改的是背景
            holder.setBackgroundResource(R.id.item_car_letter_tv, R.drawable.bg_car_letter);
            //字体颜色
            holder.setTextColor(R.id.item_car_letter_tv, Color.parseColor("#ffffff"));
        } else {
            //修改是背景
            holder.setBackgroundResource(R.id.item_car_letter_tv, R.color.transparent);
            //字体颜色
            holder.setTextColor(R.id.item_car_letter_tv, Color.parseColor("#999999"));
        }

        holder.setText(R.id.item_car_letter_tv,s);
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Rebinding every row clears the old highlight as well as drawing the new one; e.g. moving
        // from 0 to 3 restyles both rows.
        notifyDataSetChanged();
    }
}

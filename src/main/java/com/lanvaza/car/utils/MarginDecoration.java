/*
 * Item decoration that puts one fixed pixel margin on all four sides of every item.
 */
package com.lanvaza.car.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaza.base.utils.DisplayUtil;

/**
 * The same margin, in dp, around every item of a list or grid.
 */
public class MarginDecoration extends RecyclerView.ItemDecoration {

    private final int margin;

    public MarginDecoration(Context context, int dp) {
        // The dp value is converted to pixels once, here.
        margin = (int) DisplayUtil.dp2px(dp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Neighbouring margins add up: 8 dp gives a 16 dp gap between items but 8 dp at the list's
        // edges.
        outRect.set(margin, margin, margin, margin);
    }
}

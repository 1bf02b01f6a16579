/*
 * Gives each list item a gap before and after it and paints those gaps in one colour.
 * getItemOffsets decides the gap sizes, and onDraw asks it again for every child on screen so the
 * painted lines match the gaps; Builder sets colour, thickness and the first and last lines on one
 * instance.
 */
package com.lanvaza.car.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider lines for a LinearLayoutManager list, drawn across the list's orientation. Mode 0 (the
 * only one used) is the linear list; built with {@link Builder}.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    /**
     * Defaults to 0, which leaves no gap and draws nothing until thickness is set.
     */
    private int thickness;
    private boolean firstLineVisible;
    private boolean lastLineVisible;

    private RecyclerViewDecoration() {
    }

    private boolean isHorizontal(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any other layout manager, or none, is treated as vertical.
        return lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Worked numbers for three items at thickness 2 with both flags off: positions 0 and 1 get
        // 2 after them, position 2 gets 0, and no item gets a gap before it.
        int before = position == 0 && firstLineVisible ? thickness : 0;
        // Every item but the last gets a line after it; the last only when lastLineVisible.
        int after = position < state.getItemCount() - 1 || lastLineVisible ? thickness : 0;
        if (isHorizontal(parent)) {
            outRect.set(before, 0, after, 0);
        } else {
            outRect.set(0, before, 0, after);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean horizontal = isHorizontal(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // A new Rect per child, filled by the same rule as the layout, so a zero offset draws
            // an empty rectangle.
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            if (horizontal) {
                c.drawRect(child.getLeft() - offsets.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + offsets.right, child.getBottom(), paint);
            } else {
                // Each line spans the child's width and fills the gap above or below it, right
                // against the child's edge.
                c.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), paint);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, paint);
            }
        }
    }

    public static class Builder {
        private final RecyclerViewDecoration decoration = new RecyclerViewDecoration();

        public Builder(Context context) {
        }

        /**
         * Only mode 0, the linear list, exists.
         */
        public Builder mode(int mode) {
            return this;
        }

        public Builder color(int color) {
            // Paint starts black, so black is used when color is never called.
            decoration.paint.setColor(color);
            return this;
        }

        public Builder thickness(int thickness) {
            decoration.thickness = thickness;
            return this;
        }

        public Builder lastLineVisible(boolean visible) {
            decoration.lastLineVisible = visible;
            return this;
        }

        public Builder firstLineVisible(boolean visible) {
            decoration.firstLineVisible = visible;
            return this;
        }

        /**
         * Returns the one instance the builder has been changing, so setters called after create
         * still change the returned decoration.
         */
        public RecyclerViewDecoration create() {
            return decoration;
        }
    }
}

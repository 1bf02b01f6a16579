package com.lanvaza.car.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvaza.car.R;

/**
 * Bottom tab bar. Items are numbered 1 首页, 2 钱包, 3 福利购, 4 我的, 5 乐车卡 and shown in the order
 * 1, 2, 5, 3, 4; the checked one is drawn in the accent colour.
 */
public class BottomNavigationBar extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#999999");
    private static final int COLOR_CHECKED = Color.parseColor("#FF6A00");
    private static final int[] ORDER = {1, 2, 5, 3, 4};
    private static final String[] LABELS = {"首页", "钱包", "福利购", "我的", "乐车卡"};

    public interface OnBottomNavigationClickListener {
        /**
         * Returns true when the item may become the checked one.
         */
        boolean onClick(int item);
    }

    // Indexed by item number - 1.
    private final TextView[] items = new TextView[5];
    private OnBottomNavigationClickListener listener;

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (final int item : ORDER) {
            TextView view = new TextView(context);
            view.setId(R.id.bottom_navigation_item);
            view.setText(LABELS[item - 1]);
            view.setTextSize(12);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, padding, 0, padding);
            view.setOnClickListener(v -> {
                if (listener.onClick(item)) {
                    setChecked(item);
                }
            });
            items[item - 1] = view;
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setChecked(1);
    }

    public void setOnBottomNavigationClickListener(OnBottomNavigationClickListener listener) {
        this.listener = listener;
    }

    /**
     * Highlights item (1..5) and resets the others.
     */
    public void setChecked(int item) {
        for (int i = 0; i < items.length; i++) {
            items[i].setTextColor(i == item - 1 ? COLOR_CHECKED : COLOR_NORMAL);
        }
    }

    /**
     * Relabels the wallet item (2).
     */
    public void setName(String name) {
        items[1].setText(name);
    }
}

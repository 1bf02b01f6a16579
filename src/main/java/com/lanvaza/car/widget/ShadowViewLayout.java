package com.lanvaza.car.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container drawing its child on a white card with rounded corners and a shadow.
 */
public class ShadowViewLayout extends FrameLayout {

    public ShadowViewLayout(Context context) {
        this(context, null);
    }

    public ShadowViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A background set in the layout is kept.
        if (getBackground() == null) {
            GradientDrawable card = new GradientDrawable();
            card.setColor(Color.WHITE);
            card.setCornerRadius(8 * density);
            setBackground(card);
        }
        setElevation(4 * density);
    }
}

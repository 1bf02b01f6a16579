/*
 * Adds a white bar with a back arrow and a title on top of an activity's existing layout. Builder
 * collects the title, and builder() makes the bar in code and moves the activity's root view under
 * it inside a new vertical LinearLayout.
 */
package com.lanvaza.car.widget.navigation;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar with a back arrow and a centred title, put above an activity's own layout.
 */
public class NavigationBar {

    public static class Builder {
        private final Activity activity;
        /**
         * Starts empty, so a bar built without setTitle shows no title.
         */
        private String title = "";

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Wraps the activity's layout in a vertical LinearLayout whose first child is the bar, so
         * it works for any root view. Call after setContentView.
         */
        public void builder() {
            // Each call wraps whatever the content frame holds, so a second call stacks a second
            // bar.
            float density = activity.getResources().getDisplayMetrics().density;
            FrameLayout bar = new FrameLayout(activity);
            bar.setBackgroundColor(Color.WHITE);
            TextView back = new TextView(activity);
            back.setText("←");
            back.setTextSize(20);
            back.setTextColor(Color.BLACK);
            back.setGravity(Gravity.CENTER);
            // Tapping the arrow finishes the activity.
            back.setOnClickListener(v -> activity.finish());
            bar.addView(back, new FrameLayout.LayoutParams((int) (48 * density), FrameLayout.LayoutParams.MATCH_PARENT, Gravity.START));
            TextView titleView = new TextView(activity);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.BLACK);
            // Centred in the whole bar, not in the space to the right of the arrow.
            bar.addView(titleView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            ViewGroup content = activity.findViewById(android.R.id.content);
            // The activity's layout is the first child of the content frame.
            View root = content.getChildAt(0);
            // A view can have only one parent, so it is detached before going into the wrapper.
            content.removeView(root);
            LinearLayout wrapper = new LinearLayout(activity);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
            // Height 0 with weight 1 gives the layout all the height left below the 48 dp bar.
            wrapper.addView(root, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            content.addView(wrapper, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }
}

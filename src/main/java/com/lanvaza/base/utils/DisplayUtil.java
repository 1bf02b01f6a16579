/*
 * Converts dp to pixels and reads the status bar height from the system resources, so callers need
 * no Context.
 */
package com.lanvaza.base.utils;

import android.content.res.Resources;
import android.util.TypedValue;

public class DisplayUtil {

    public static float dp2px(float dp) {
        // Multiplies by the display density: at density 3.0, 16 dp gives 48.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    /** The height of the status bar. */
    public static int getNotificationHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, and the height is then 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}

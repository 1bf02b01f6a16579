package com.lanvaza.car.utils;

import java.util.Calendar;

public class DateUtils {

    /** Today's day of the week: Monday is 1, Sunday 7. */
    public static int dayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SUNDAY ? 7 : day - 1;
    }
}

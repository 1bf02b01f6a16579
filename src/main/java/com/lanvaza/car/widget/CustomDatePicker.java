/*
 * Builds a dialog of a date picker, a 24-hour time picker and cancel and confirm buttons, all in
 * code. The date range is fixed at construction from startDate and endDate, show moves both
 * pickers to a time and opens the dialog, and confirm formats the picked values back into the same
 * pattern for the handler.
 */
package com.lanvaza.car.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.lanvaza.car.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dialog for picking a time between start and end. All times are "yyyy-MM-dd HH:mm"; the
 * chosen one goes to the ResultHandler on 确定.
 */
public class CustomDatePicker {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Shared by parse and the confirm button, so input and output use one pattern.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    private final Dialog dialog;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    public CustomDatePicker(Context context, final ResultHandler handler, String startDate, String endDate) {
        datePicker = new DatePicker(context);
        // parse throws IllegalArgumentException for a string not in the pattern, so a bad range
        // fails while the picker is being built.
        datePicker.setMinDate(parse(startDate).getTimeInMillis());
        datePicker.setMaxDate(parse(endDate).getTimeInMillis());
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setId(R.id.date_picker_confirm);
        Button cancel = new Button(context);
        cancel.setText("取消");
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(datePicker);
        root.addView(timePicker);
        root.addView(buttons);
        dialog = new Dialog(context);
        dialog.setContentView(root);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            Calendar c = Calendar.getInstance();
            // Hour and minute are 00:00 unless the time picker is shown.
            boolean withTime = timePicker.getVisibility() == View.VISIBLE;
            // DatePicker and Calendar both count months from 0, so the month passes straight
            // through; seconds are set to 0 and the format drops anything smaller.
            c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                    withTime ? timePicker.getHour() : 0, withTime ? timePicker.getMinute() : 0, 0);
            // Dismissed before the handler runs, so the handler sees the dialog already closed.
            dialog.dismiss();
            handler.handle(format.format(c.getTime()));
        });
    }

    private Calendar parse(String time) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(time));
        } catch (ParseException e) {
            // The parse error becomes an unchecked exception carrying the bad string.
            throw new IllegalArgumentException("time must be yyyy-MM-dd HH:mm: " + time);
        }
        return c;
    }

    /**
     * Opens the dialog on the given time.
     */
    public void show(String time) {
        Calendar c = parse(time);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // Set even when the time picker is hidden; confirm then ignores them.
        timePicker.setHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(c.get(Calendar.MINUTE));
        dialog.show();
    }

    /**
     * Whether hour and minute can be picked too.
     */
    public void showSpecificTime(boolean show) {
        // GONE rather than INVISIBLE also frees its space; for example, with it hidden, picking a
        // day while the wheel reads 14:30 gives that day at 00:00.
        timePicker.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The calendar-style DatePicker never scrolls in a loop, so there is nothing to switch.
     */
    public void setIsLoop(boolean isLoop) {
    }
}

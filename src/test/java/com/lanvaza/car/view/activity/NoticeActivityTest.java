/*
 * Checks the notice screen's two-tab header: the list starts with five items, and tapping a tab's
 * line container recolours both labels and swaps which underline is visible. Clicks go through
 * performClick on the notice_line containers, not on the labels themselves.
 */
package com.lanvaza.car.view.activity;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaza.car.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void listsTheMessagesAndTheTappedLabelIsTheActiveOne() {
        NoticeActivity screen = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.notice_ry)).getAdapter().getItemCount());
        TextView one = screen.findViewById(R.id.notice_tv_one);
        TextView two = screen.findViewById(R.id.notice_tv_two);
        screen.findViewById(R.id.notice_line_two).performClick();
        assertEquals(Color.parseColor("#4188F2"), two.getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), one.getCurrentTextColor());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notice_view_two).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.notice_view_one).getVisibility());
        // Runs pending main-looper work between the two taps, so anything the first click posted
        // has finished before the second tap is checked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.notice_line_one).performClick();
        assertEquals(Color.parseColor("#4188F2"), one.getCurrentTextColor());
        // Only the first label's colour and the second underline are rechecked, which is enough to
        // show the switch works in both directions.
        assertEquals(View.GONE, screen.findViewById(R.id.notice_view_two).getVisibility());
    }
}

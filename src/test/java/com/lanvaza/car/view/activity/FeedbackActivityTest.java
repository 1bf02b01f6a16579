package com.lanvaza.car.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    /** Empty feedback is refused on the phone; written feedback is stored with its product. */
    @Test
    public void feedbackIsStoredWithItsProduct() throws Exception {
        Member member = Session.signIn();
        // The product id given here is the one the server must store with the feedback.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class)
                .putExtra("prodId", "L01").putExtra("prodName", "车抵贷");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        activity.findViewById(R.id.feed_back_confirm).performClick();
        assertEquals("请输入反馈意见", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs what the refused submit posted before the form is filled in.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.feed_back_ed)).setText("利率说明不清楚");
        activity.findViewById(R.id.feed_back_confirm).performClick();
        // The screen finishes after the submit succeeds, so waiting for it comes before the stored
        // feedback is read.
        Session.waitFor(activity::isFinishing);
        assertEquals(1, member.loanFeedback.size());
        assertEquals("L01", member.loanFeedback.get(0).get("prodId"));
        assertEquals("利率说明不清楚", member.loanFeedback.get(0).get("complaintContent"));
    }
}

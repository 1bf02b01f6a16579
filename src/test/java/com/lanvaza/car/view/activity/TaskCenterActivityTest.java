/*
 * Tests of the task center screen against the stub server: the grouped task list, the daily
 * sign-in reward, the expandable "more" row of a group, and opening a task's page. open() builds
 * TaskCenterActivity and waits until a group name is shown, because the groups arrive
 * asynchronously. Each test then reads the visible texts through the Shown helper and checks that
 * the stub member's score and score records changed as expected.
 */
package com.lanvaza.car.view.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.utils.SPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the decor view so Shown can search every list row under it, including rows of the
     * nested group lists.
     */
    private View open() throws Exception {
        View root = Robolectric.buildActivity(TaskCenterActivity.class).setup().get().getWindow().getDecorView();
        Session.waitFor(() -> Shown.texts(root, R.id.item_task_name).contains("新手任务"));
        return root;
    }

    @Test
    public void theGroupsShowEachTasksStateAndSigningInFromTheListRewardsTheDay() throws Exception {
        Member member = Session.signIn();
        // Adding a car before opening completes the first-car task, so the member starts at a
        // score of 20 with one score record naming that task.
        member.cars.add(new HashMap<>());
        View root = open();
        assertEquals(Arrays.asList("每日签到", "新手任务"), Shown.texts(root, R.id.item_task_name).subList(0, 2));
        assertEquals("已连续签到0天", Shown.texts(root, R.id.item_task_center_name).get(0));
        assertEquals(20, member.score);
        assertEquals("首次添加爱车", member.scoreRecords.get(0).scoreTaskName);

        // The first confirm button belongs to the daily sign-in row. A successful sign-in adds 5
        // points, so 20 becomes 25 and the consecutive-day count reads 1.
        Shown.views(root, R.id.item_task_center_confirm).get(0).performClick();
        Session.waitFor(() -> Shown.texts(root, R.id.item_task_center_name).contains("今天签到已成功"));
        assertEquals("积分 +5", Shown.inDialog(R.id.dialog_sign_suc_num));
        assertEquals(25, member.score);
        assertEquals("1", Shown.texts(root, R.id.item_task_sign_num).get(0));

        Shown.tap(root.findViewById(R.id.task_center_integral));
        assertEquals(IntegralDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMoreRowShowsTheWholeGroupAndATaskOpensItsPageByCode() throws Exception {
        Session.signIn();
        SPreferencesUtil.getInstance().setViolationCarH5Url("http://127.0.0.1/h5/violation.html");
        View root = open();
        RecyclerView groups = root.findViewById(R.id.task_center_ry);
        // The third group starts off screen. Scrolling to it and idling the main looper makes
        // RecyclerView bind its view holder, so findViewHolderForAdapterPosition does not return
        // null.
        groups.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView daily = groups.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_task_center);
        // The nested list starts collapsed at 3 rows, and clicking its more row expands it to all
        // 7 tasks of the group.
        assertEquals(3, daily.getAdapter().getItemCount());
        Shown.views(daily, R.id.item_task_center_re).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, daily.getAdapter().getItemCount());

        // Position 3 is the first row that exists only after expanding. Its confirm starts
        // WebViewActivity with the violation URL stored in preferences at the start of the test.
        daily.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_task_center_confirm).performClick();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("违章查询", page.getStringExtra("extra_title"));
        assertEquals("http://127.0.0.1/h5/violation.html", page.getStringExtra("extra_url"));
    }
}

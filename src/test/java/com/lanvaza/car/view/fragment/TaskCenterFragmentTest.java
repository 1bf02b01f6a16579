/*
 * Checks the task-center tab. It is opened through MainActivity's private showTask, and the test
 * waits for the server's task list, whose first name must be "每日签到". Tapping the first shown
 * confirm button must show the sign-in success text and leave the member's score on the server at
 * 5.
 */
package com.lanvaza.car.view.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvaza.car.R;
import com.lanvaza.car.Session;
import com.lanvaza.car.Shown;
import com.lanvaza.car.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import stubs.server.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskCenterFragmentTest {

    @Test
    public void theTaskTabListsTheTasksAndSignsIn() throws Exception {
        Member member = Session.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // nothing in the app calls showTask: the test runs it as a tab tap would
        Method showTask = MainActivity.class.getDeclaredMethod("showTask");
        showTask.setAccessible(true);
        // showTask is private, so it is run by reflection, and its Boolean result must be true.
        assertTrue((Boolean) showTask.invoke(main));
        // Commits the tab's fragment transaction now, so the fragment and its view exist below.
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment tab = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Keeps the last TaskCenterFragment found among the manager's fragments.
            tab = fragment instanceof TaskCenterFragment ? fragment : tab;
        }
        View root = tab.getView();
        // The list is filled from a server answer, so the test waits until "新手任务" is shown before
        // reading the first row.
        Session.waitFor(() -> Shown.texts(root, R.id.item_task_name).contains("新手任务"));
        assertEquals("每日签到", Shown.texts(root, R.id.item_task_name).get(0));

        Shown.views(root, R.id.item_task_center_confirm).get(0).performClick();
        Session.waitFor(() -> Shown.texts(root, R.id.item_task_center_name).contains("今天签到已成功"));
        // Reads the member record held by the server directly: one sign-in by a new member gives
        // 5.
        assertEquals(5, member.score);
    }
}

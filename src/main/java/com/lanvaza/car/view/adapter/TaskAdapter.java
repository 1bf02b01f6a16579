/*
 * Shows task groups, each row holding a name, an optional sign-in line and a nested RecyclerView
 * of that group's tasks. convert writes num into every row, so setData should run before binding.
 * Taps on any inner task are passed up to the TaskClickListener.
 */
package com.lanvaza.car.view.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.TaskCenterBean;

public class TaskAdapter extends BaseQuickAdapter<TaskCenterBean.DataBean.ScoreTaskGroupVOListBean, BaseViewHolder> {
    private TaskClickListener taskClickListener;
    private String num;

    public TaskAdapter() {
        super(R.layout.item_task);
    }

    /**
     * Only stores the value and does not refresh anything, so rows already bound keep the old text
     * until they are rebound.
     */
    public void setData(String num) {
        this.num = num;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskCenterBean.DataBean.ScoreTaskGroupVOListBean listBean) {
        RecyclerView rvItem = helper.getView(R.id.item_task_center);
        helper.setText(R.id.item_task_name, listBean.getScoreGroupName());
        rvItem.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // always shows its current group's tasks.
        TaskCenterAdapter taskCenterAdapter = new TaskCenterAdapter(listBean.getScoreTaskVoList());
        //每日签到的文字
        helper.setText(R.id.item_task_sign_num, num);
        // Only groups whose name contains "签到" show the sign-in line. The group name must be
        // non-null.
        if (listBean.getScoreGroupName().contains("签到")) {
            helper.setGone(R.id.item_task_sign_line, false);
        } else {
            helper.setGone(R.id.item_task_sign_line, true);
        }
        rvItem.setAdapter(taskCenterAdapter);
        taskCenterAdapter.setTaskCenterClickListener(new TaskCenterAdapter.TaskCenterClickListener() {
            @Override
            public void onConfirmClick(int position) {
                // The forwarded position is within the inner task list, not the group's row
                // position.
                taskClickListener.onConfirmClick(position);
            }
        });
    }

    public interface TaskClickListener {
        void onConfirmClick(int position);
    }

    public void setTaskClickListener(TaskClickListener taskClickListener) {
        this.taskClickListener = taskClickListener;
    }
}

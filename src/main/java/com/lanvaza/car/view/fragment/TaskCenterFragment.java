/*
 * Shows the task-centre groups in a list and lets the user sign in for the day. initView builds
 * the presenter and the adapter, then asks for the data; onTaskCenterSuccess fills the adapter,
 * and onSignSuccess asks again so the new sign-in state is drawn.
 */
package com.lanvaza.car.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvaza.car.R;
import com.lanvaza.car.bean.TaskCenterBean;
import com.lanvaza.car.presenter.TaskCenterPresenter;
import com.lanvaza.car.presenter.impl.TaskCenterFrPresenterImpl;
import com.lanvaza.car.view.adapter.TaskAdapter;
import com.lanvaza.car.view.base.BaseFragment;

/**
 * Task centre tab: the task groups as in TaskCenterActivity; a sign-in reloads them.
 */
public class TaskCenterFragment extends BaseFragment {
    private TaskAdapter taskAdapter;
    private TaskCenterPresenter presenter;

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_task_center_tab, container, false);
    }

    @Override
    protected void initView() {
        presenter = new TaskCenterFrPresenterImpl(this);
        RecyclerView task_center_tab_ry = viewById(R.id.task_center_tab_ry);
        task_center_tab_ry.setLayoutManager(new LinearLayoutManager(getContext()));
        taskAdapter = new TaskAdapter();
        task_center_tab_ry.setAdapter(taskAdapter);
        // The position is ignored: a confirm tap on any row sends the same daily sign-in request.
        taskAdapter.setTaskClickListener(new TaskAdapter.TaskClickListener() {
            @Override
            public void onConfirmClick(int position) {
                presenter.dailySign();
            }
        });
        // Requested last, after the adapter is attached, so the result has a list to fill.
        presenter.taskCenter();
    }

    public void onTaskCenterSuccess(TaskCenterBean.DataBean dataBean) {
        taskAdapter.setNewInstance(dataBean.getScoreTaskGroupVOList());
        taskAdapter.setData(dataBean.getCurrentMonthTotalSignDays());
        // The sign-day count is set apart from the list, so a full redraw makes every row pick it
        // up too.
        taskAdapter.notifyDataSetChanged();
    }

    public void onSignSuccess() {
        presenter.taskCenter();
    }
}

/*
 * Task-centre screen that asks TaskCenterPresenterImpl for task groups and shows them in a list.
 * onTaskCenterSuccess fills the list, and onSignSuccess reacts to a daily sign-in. A pull to
 * refresh or a completed sign-in both request the list again, and hiddenDialog ends the refresh
 * spinner.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaza.car.R;
import com.lanvaza.car.bean.TaskCenterBean;
import com.lanvaza.car.presenter.impl.TaskCenterPresenterImpl;
import com.lanvaza.car.view.adapter.TaskAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.SignInDialog;
import com.gyf.immersionbar.ImmersionBar;

public class TaskCenterActivity extends BaseActivity {

    @BindView(R.id.task_center_ry)
    RecyclerView task_center_ry;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    private TaskAdapter taskAdapter;

    private TaskCenterPresenterImpl presenter;
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_task_center);
    }

    @Override
    protected void initView() {

        // onTaskCenterSuccess needs taskAdapter, which is only assigned a few lines below this
        // first load request.
        presenter = new TaskCenterPresenterImpl(this);
        presenter.taskCenter();
        ImmersionBar.with(this).init();

        task_center_ry.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter = new TaskAdapter();
        task_center_ry.setAdapter(taskAdapter);

        taskAdapter.setTaskClickListener(new TaskAdapter.TaskClickListener() {
            @Override
            public void onConfirmClick(int position) {

                presenter.dailySign();
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.taskCenter();
            }
        });
    }

    @OnClick({R.id.task_center_back, R.id.task_center_integral})
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.task_center_back:

                finish();
                break;
            case R.id.task_center_integral:

                startActivity(IntegralDetailActivity.class);
                break;
        }
    }

    public void onTaskCenterSuccess(TaskCenterBean.DataBean dataBean) {

        // setNewInstance replaces the task groups, and setData hands the adapter this month's
        // total sign-in days. notifyDataSetChanged then redraws every row, so the new day count
        // shows even where a group's data did not change.
        taskAdapter.setNewInstance(dataBean.getScoreTaskGroupVOList());
        taskAdapter.setData(dataBean.getCurrentMonthTotalSignDays());
        taskAdapter.notifyDataSetChanged();
    }

    public void onSignSuccess(String score) {

        // Shows a dialog with the returned score string, then reloads so the list reflects the
        // sign-in.
        SignInDialog.buildSignSucDialog(this, score);
        presenter.taskCenter();

    }

    /**
     * Also ends the pull-to-refresh spinner whenever the base class hides its loading dialog. The
     * null check covers calls made while mRefreshLayout is not bound.
     */
    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        if (null != mRefreshLayout && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

/*
 * Shows a group of score tasks as rows. The list starts collapsed to at most three rows and
 * expands to the full list when the "more" row on the third row is tapped. The constructor keeps
 * the full list and gives the adapter a shortened list. convert binds each row, picks the confirm
 * button background from the finish status, and for unfinished tasks wires the button to a screen
 * chosen by task code. The isShow flag, set by the expand click, is what convert checks to hide
 * the "more" row afterwards. A daily sign-in tap is not handled here; its row position goes to the
 * listener set through setTaskCenterClickListener.
 */
package com.lanvaza.car.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.TaskCenterBean;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.AddCarActivity;
import com.lanvaza.car.view.activity.CarZhuDaiActivity;
import com.lanvaza.car.view.activity.JhedActivity;
import com.lanvaza.car.view.activity.MainActivity;
import com.lanvaza.car.view.activity.MyRpActivity;
import com.lanvaza.car.view.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskCenterAdapter extends BaseQuickAdapter<TaskCenterBean.DataBean.ScoreTaskGroupVOListBean.ScoreTaskVoListBean, BaseViewHolder> {

    /**
     * Full task list. The constructor replaces this empty list with the caller's list itself, so
     * later changes to that list show up once the adapter expands.
     */
    private List<TaskCenterBean.DataBean.ScoreTaskGroupVOListBean.ScoreTaskVoListBean> scoreTaskVoListBeanList = new ArrayList<>();
    /**
     * First rows of the full list, shown until the user expands. It holds the same item objects,
     * not copies.
     */
    private List<TaskCenterBean.DataBean.ScoreTaskGroupVOListBean.ScoreTaskVoListBean> collapsedList = new ArrayList<>();
    /**
     * False until the "more" row is tapped. Nothing in this adapter sets it back to false, so once
     * expanded the "more" row stays hidden.
     */
    private boolean isShow;

    public TaskCenterAdapter(List<TaskCenterBean.DataBean.ScoreTaskGroupVOListBean.ScoreTaskVoListBean> data) {
        super(R.layout.item_task_center);
        scoreTaskVoListBeanList = data;
        // Sizes 0 to 2 copy every item, and any larger size copies exactly the first three. For
        // example, 3 tasks give 3 rows and 8 tasks also give 3 rows. A null list throws here.
        if (data.size() <= 2) {
            for (int i = 0; i < data.size(); i++) {
                collapsedList.add(data.get(i));
            }
        } else {
            //最多显示3个
            for (int i = 0; i < 3; i++) {
                collapsedList.add(data.get(i));
            }
        }
        // The adapter starts on the collapsed list; only the "more" click below swaps in the full
        // list.
        setNewInstance(collapsedList);
    }

    @Override
    protected void convert(BaseViewHolder holder, TaskCenterBean.DataBean.ScoreTaskGroupVOListBean.ScoreTaskVoListBean item) {
        Glide.with(getContext()).load(item.getTaskLogoUrl()).into((ImageView) holder.getView(R.id.item_task_center_pic));
        // The name set here is replaced further down for the daily sign-in task, with its streak
        // or done text.
        holder.setText(R.id.item_task_center_name, item.getTaskName())
                .setText(R.id.item_task_center_num_next, item.getTaskGainScore());
        //未展开时在第3个item显示查看更多
        if (!isShow && holder.getAdapterPosition() == 2 && scoreTaskVoListBeanList.size() > 3) {
            // Position 2 is the third row, the last one of the collapsed list, so the "more" row
            // shows only there, only before expanding and only when more tasks are left out.
            holder.setGone(R.id.item_task_center_re, false);
        } else {
            // Hidden on every other row, and on every row after expanding, so a recycled holder
            // does not keep the "more" row from an earlier bind.
            holder.setGone(R.id.item_task_center_re, true);
        }
        //确认任务dailySign:每日签到
        if (item.getTaskCode().equals("dailySign")) {
            //未签到
            if (item.getTaskFinishStatus().equals("notFinish")) {
                // While the status is notFinish, the name field shows the streak count; for
                // example, 5 days gives 已连续签到5天, and the button gets the sign background.
                holder.setText(R.id.item_task_center_name, "已连续签到" + item.getContinueSignDays() + "天");
                holder.setBackgroundResource(R.id.item_task_center_confirm, R.mipmap.task_center_sign);
            } else {
                // Any status other than notFinish counts as signed today.
                holder.setText(R.id.item_task_center_name, "今天签到已成功");
                holder.setBackgroundResource(R.id.item_task_center_confirm, R.mipmap.task_center_sign_finish);
            }
        } else {
            //未完成
            if (item.getTaskFinishStatus().equals("notFinish")) {
                // Other tasks get the do background while notFinish and the finish background for
                // any other status.
                holder.setBackgroundResource(R.id.item_task_center_confirm, R.mipmap.task_center_do);
            } else {
                holder.setBackgroundResource(R.id.item_task_center_confirm, R.mipmap.task_center_finish);
            }
        }
        //点击查看更多任务
        holder.getView(R.id.item_task_center_re).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //显示更多
                setNewInstance(scoreTaskVoListBeanList);
                // The flag is set after the full list is handed over. The notifyDataSetChanged
                // that follows rebinds every row with isShow true, so row 2 no longer shows the
                // "more" row.
                isShow = true;
                notifyDataSetChanged();
            }
        });
        //未完成任务的跳转页面
        // A recycled row drops the click listener of the task it showed before.
        holder.getView(R.id.item_task_center_confirm).setOnClickListener(null);
        // The status is compared with equals and the code is switched on directly, so a null
        // status or code throws NullPointerException during binding.
        if (item.getTaskFinishStatus().equals("notFinish")) {
            // Finished tasks get no click listener. Only the listed codes get one, and any other
            // unfinished code sets none.
            switch (item.getTaskCode()) {
                // Opens AddCarActivity with no extras.
                case "firstAddCar"://首次添加车辆-跳转添加车辆页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), AddCarActivity.class);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                // Opens MainActivity with type 4. The other cases that open MainActivity differ
                // only in this value: 3 for firstTbkOrder and scoreOrder, 1 for openHappyCarCard.
                case "firstEvaluateCarPrice"://首次评估车价-跳转车价页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.putExtra("type", 4);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                case "firstTbkOrder"://首次返利导购订单-跳转积分商城页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.putExtra("type", 3);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                case "activeCarOwnerLoan"://激活车主贷借款-跳转激活车主贷页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转激活车主贷页面
                            Intent intent = new Intent(getContext(), JhedActivity.class);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                case "openHappyCarCard"://开通欢趣卡卡任务
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.putExtra("type", 1);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                // Same target and extra as clickUnionProduct. firstLargeProduct and
                // applyLargeProduct open the same activity without the smallczd extra.
                case "firstClickSmallProduct"://点击小东西圈-跳转车主贷页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), CarZhuDaiActivity.class);
                            intent.putExtra("smallczd", "smallczd");
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                // The URL parts are read from SPreferencesUtil when tapped, not when bound, so a
                // location or city saved after binding is used. washCar builds the same URL under
                // a different title.
                case "maintainCar"://保养车辆-跳转网页
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebViewActivity.goIntent(getContext(), "保养", SPreferencesUtil.getInstance().getWashCarH5Url()+"&longAndLatitude="+ SPreferencesUtil.getInstance().getLocation()+"&city="+ SPreferencesUtil.getInstance().getCity(), false);
                        }
                    });
                    break;
                case "violationQuery"://查询车辆违章-跳转违章页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the stored violation URL as is, with no location or city
                            // appended.
                            WebViewActivity.goIntent(getContext(), "违章查询", SPreferencesUtil.getInstance().getViolationCarH5Url(), false);
                        }
                    });
                    break;
                case "washCar"://洗车-跳转网页
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            WebViewActivity.goIntent(getContext(), "洗车", SPreferencesUtil.getInstance().getWashCarH5Url() + "&longAndLatitude=" + SPreferencesUtil.getInstance().getLocation() + "&city=" + SPreferencesUtil.getInstance().getCity(), false);
                        }
                    });
                    break;
                case "clickUnionProduct"://点击联合贷款产品-跳转车主贷页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), CarZhuDaiActivity.class);
                            intent.putExtra("smallczd", "smallczd");
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                case "redPacketOrder"://联合贷款点击红包-跳转红包页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //跳转红包页面
                            Intent intent = new Intent(getContext(), MyRpActivity.class);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                // Both codes fall through to one shared listener.
                case "firstLargeProduct"://点击联合贷款产品-跳转车主贷页面
                case "applyLargeProduct"://首次申请联合贷款产品-跳转车主贷页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), CarZhuDaiActivity.class);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                case "scoreOrder"://点击积分商城订单-跳转积分商城页面
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), MainActivity.class);
                            intent.putExtra("type", 3);
                            getContext().startActivity(intent);
                        }
                    });
                    break;
                // The only case that starts no screen from the adapter. The position is read at
                // tap time, so it matches the row even if rows moved after binding.
                case "dailySign"://每日签到-至本页面签到
                    holder.getView(R.id.item_task_center_confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The listener is called without a null check, so
                            // setTaskCenterClickListener must run before a daily sign-in row is
                            // tapped.
                            taskCenterClickListener.onConfirmClick(holder.getAdapterPosition());
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Lets the host screen handle the daily sign-in tap; position is the row's adapter position at
     * the moment of the tap.
     */
    public interface TaskCenterClickListener {
        void onConfirmClick(int position);
    }

    /**
     * Null until setTaskCenterClickListener is called.
     */
    private TaskCenterClickListener taskCenterClickListener;

    public void setTaskCenterClickListener(TaskCenterClickListener taskCenterClickListener) {
        this.taskCenterClickListener = taskCenterClickListener;
    }
}

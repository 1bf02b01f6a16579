/*
 * Lists reward tasks with a name, the score to gain and a logo, and turns a tap on a row's action
 * view into the screen or event for that task. The action depends on the task code. Most codes
 * open an activity, some open a web page built from stored URLs and location, and one posts an
 * EventBus event. The daily sign-in code calls a registered DailySignListener when one is set;
 * screens that sign in themselves register it through setOnDailySignListener, and others fall back
 * to opening the task centre.
 */
package com.lanvaza.car.view.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.HomeTaskBean;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.AddCarActivity;
import com.lanvaza.car.view.activity.CarZhuDaiActivity;
import com.lanvaza.car.view.activity.JhedActivity;
import com.lanvaza.car.view.activity.MainActivity;
import com.lanvaza.car.view.activity.MyRpActivity;
import com.lanvaza.car.view.activity.TaskCenterActivity;
import com.lanvaza.car.view.activity.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeTaskAdapter extends BaseQuickAdapter<HomeTaskBean.Data, BaseViewHolder> implements LoadMoreModule {

    private List<HomeTaskBean.Data> mTaskList = new ArrayList<>();

    public HomeTaskAdapter(List<HomeTaskBean.Data> data) {
        super(R.layout.item_home_task, data);
        this.mTaskList = data;
        setNewInstance(data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeTaskBean.Data dataBean) {

        holder.setText(R.id.tv_un_task_title, dataBean.getTaskName());
        holder.setText(R.id.tv_un_task_num_next, dataBean.getTaskGainScore());
        Glide.with(getContext()).load(dataBean.getTaskLogoUrl()).into((ImageView) holder.getView(R.id.img_un_task_icon));

        // A new listener is set on every bind, so the action view of a recycled row always acts
        // for the task it now shows, not the one it showed before.
        holder.getView(R.id.img_un_task_look).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Switching on a String throws NullPointerException if the task code is null, and
                // a code that matches no case does nothing.
                switch (dataBean.getTaskCode()) {
                    case "dailySign"://每日签到
                        // Where a screen signs in itself (the car wallet), it signs; else the task centre opens.
                        if (dailySignListener != null) {
                            // Passes the row's adapter position at tap time, which can differ from
                            // the position at bind time if items have moved since.
                            dailySignListener.onDailySignInfo(holder.getAdapterPosition());
                            // This break leaves the whole switch, so the task centre is not opened
                            // when a listener handles the sign-in.
                            break;
                        }
                        Intent intent = new Intent(getContext(), TaskCenterActivity.class);
                        getContext().startActivity(intent);
                        break;
                    case "firstLogin"://首日登录
                        break;
                    case "openHappyCarCard"://首次开通卡车主卡
                        // The event is posted as a plain String, so only subscribers that accept
                        // String receive it, and they must compare its text.
                        EventBus.getDefault().post("event_show_happy_card");
                        break;
                    case "firstEvaluateCarPrice"://首次车辆询价并自主估值
                        Intent intentCarPrice = new Intent(getContext(), MainActivity.class);
                        // Opens MainActivity with extra type 4; the firstTbkOrder and scoreOrder
                        // cases pass 3 instead.
                        intentCarPrice.putExtra("type", 4);
                        getContext().startActivity(intentCarPrice);
                        break;
                    case "firstTbkOrder"://首次交易成功
                        Intent intentTbk = new Intent(getContext(), MainActivity.class);
                        intentTbk.putExtra("type", 3);
                        getContext().startActivity(intentTbk);
                        break;
                    case "firstAddCar"://首次添加车辆
                        Intent intentAddCar = new Intent(getContext(), AddCarActivity.class);
                        getContext().startActivity(intentAddCar);
                        break;
                    case "firstClickSmallProduct"://首次点击小车贷
                        Intent intentSmallProduct = new Intent(getContext(), CarZhuDaiActivity.class);
                        // The clickUnionProduct case sets the same smallczd extra, while the two
                        // large-product cases open the same screen without it.
                        intentSmallProduct.putExtra("smallczd","smallczd");
                        getContext().startActivity(intentSmallProduct);
                        break;
                    case "recharge"://首次充值
                        break;
                    case "activeCarOwnerLoan"://激活车主贷
                        Intent intentCarOwnerLoan = new Intent(getContext(), JhedActivity.class);
                        getContext().startActivity(intentCarOwnerLoan);
                        break;
                    case "addOil"://加油
                        break;
                    case "washCar"://洗车
                        // The page URL is the stored wash-car URL followed by longAndLatitude and
                        // city parameters joined with '&', all read from preferences at tap time.
                        WebViewActivity.goIntent(getContext(), "洗车", SPreferencesUtil.getInstance().getWashCarH5Url() + "&longAndLatitude=" + SPreferencesUtil.getInstance().getLocation() + "&city=" + SPreferencesUtil.getInstance().getCity(), false);
                        break;
                    case "maintainCar"://保养
                        // Uses the same URL and parameters as washCar; only the page title
                        // differs.
                        WebViewActivity.goIntent(getContext(), "保养", SPreferencesUtil.getInstance().getWashCarH5Url() + "&longAndLatitude=" + SPreferencesUtil.getInstance().getLocation() + "&city=" + SPreferencesUtil.getInstance().getCity(), false);
                        break;
                    case "violationQuery"://违章查询
                        // The violation page uses its stored URL with no location or city
                        // parameters added.
                        WebViewActivity.goIntent(getContext(), "违章查询", SPreferencesUtil.getInstance().getViolationCarH5Url(), false);
                        break;
                    case "watchShortVideo"://观视频
                        break;
                    case "applyLargeProduct"://申请大额产品
                        Intent intentLargeProduct = new Intent(getContext(), CarZhuDaiActivity.class);
                        getContext().startActivity(intentLargeProduct);
                        break;
                    case "firstLargeProduct"://首次申请大额
                        Intent intentFirstLarge = new Intent(getContext(), CarZhuDaiActivity.class);
                        getContext().startActivity(intentFirstLarge);
                        break;
                    case "clickUnionProduct"://点击联合推广
                        Intent intentUnionProduct = new Intent(getContext(), CarZhuDaiActivity.class);
                        intentUnionProduct.putExtra("smallczd","smallczd");
                        getContext().startActivity(intentUnionProduct);
                        break;
                    case "scoreOrder"://兑换积分产品
                        Intent intentScoreOrder = new Intent(getContext(), MainActivity.class);
                        intentScoreOrder.putExtra("type", 3);
                        getContext().startActivity(intentScoreOrder);
                        break;
                    case "redPacketOrder"://红包订单
                        Intent intentRedPacket = new Intent(getContext(), MyRpActivity.class);
                        getContext().startActivity(intentRedPacket);
                        break;
                }

            }
        });
    }

    /**
     * Callback for screens that perform the daily sign-in themselves; it receives the tapped row's
     * adapter position.
     */
    public interface DailySignListener {
        void onDailySignInfo(int position);
    }

    /**
     * Null unless set; while it is null, tapping the dailySign task opens the task centre instead.
     */
    private DailySignListener dailySignListener;

    public void setOnDailySignListener(DailySignListener dailySignListener) {
        this.dailySignListener = dailySignListener;
    }

}

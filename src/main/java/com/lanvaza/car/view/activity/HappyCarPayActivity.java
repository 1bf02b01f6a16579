/*
 * Lets the user pick and pay for a card through Alipay. It shows a fixed five-entry benefits grid,
 * a horizontal card list and a countdown that restarts at local midnight. initView asks the
 * presenter for the card list. onGetCardListSuccess fills the list and preselects the first card,
 * and item taps change the selection and the price label. Confirm sends the selected card id to
 * the presenter's openCard. onGetAlipaySuccess runs the blocking PayTask on a new thread and posts
 * the result map to mHandler on the main thread. There, status "9000" opens the success screen,
 * stores a flag, posts an EventBus string and finishes.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.AliPayResult;
import com.lanvaza.car.bean.CardListBean;
import com.lanvaza.car.presenter.CardPayPresenter;
import com.lanvaza.car.presenter.impl.CardPayPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.CardListAdapter;
import com.lanvaza.car.view.adapter.HappyCarPayGvAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.ClassifyGridView;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HappyCarPayActivity extends BaseActivity {
    @BindView(R.id.happy_car_pay_gv)
    ClassifyGridView happy_car_pay_gv;
    @BindView(R.id.car_pay_ry)
    RecyclerView car_pay_ry;
    @BindView(R.id.happy_car_pay_confirm)
    TextView happy_car_pay_confirm;
    @BindView(R.id.left_time)
    TextView left_time;
    /**
     * Parallel with title: index i pairs an icon with a label, and both hold five entries to match
     * the five grid columns set in initView.
     */
    private int[] icon = {R.mipmap.happy_car_pay_one, R.mipmap.happy_car_pay_two, R.mipmap.happy_car_pay_three,
            R.mipmap.happy_car_pay_four, R.mipmap.happy_car_pay_five};
    private String[] title = {"双倍积分", "0元购", "底价秒杀", "视频VIP", "更多权益"};
    private CardPayPresenter payPresenter;
    private CardListAdapter cardListAdapter;
    //开通的id
    private String openCardId;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_happy_car_pay);
    }

    @Override
    protected void initView() {
        payPresenter = new CardPayPresenterImpl(this);
        payPresenter.cardList();
        happy_car_pay_gv.setNumColumns(5);
        HappyCarPayGvAdapter gvAdapter = new HappyCarPayGvAdapter(HappyCarPayActivity.this);
        happy_car_pay_gv.setAdapter(gvAdapter);
        gvAdapter.setData(title, icon);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        car_pay_ry.setLayoutManager(manager);
        cardListAdapter = new CardListAdapter();
        car_pay_ry.setAdapter(cardListAdapter);
        cardListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Records the tapped position in the adapter, then takes that item's card id and
                // price as the current choice.
                cardListAdapter.setCurrentPosition(position);
                openCardId = cardListAdapter.getItem(position).getCardId();
                // e.g. a salePrice of 99 makes the button read "确认支付 ￥99元".
                happy_car_pay_confirm.setText("确认支付 ￥" + cardListAdapter.getItem(position).getSalePrice() + "元");

            }
        });
        // Starts the countdown at the seconds left until midnight; the first tick runs one second
        // later.
        leftTime = getSeconds();
        handler.postDelayed(update_thread, 1000);
    }

    //剩余时间（秒）
    private long leftTime;

    /**
     * Built during field initialization on the main thread, so update_thread runs there and may
     * change left_time.
     */
    private Handler handler = new Handler();
    private Runnable update_thread = new Runnable() {
        public void run() {
            // Decrements before the test. When leftTime reaches 0 the label is not refreshed that
            // tick; instead it reloads the seconds to the next midnight and keeps ticking every
            // second.
            leftTime = leftTime - 1;
            if (leftTime > 0) {
                String timeStr = formatLongToTimeStr(leftTime);
                left_time.setText(timeStr);
                handler.postDelayed(this, 1000);
            } else {
                leftTime = getSeconds();
                handler.postDelayed(this, 1000);
            }
        }
    };


    private String formatLongToTimeStr(Long l) {
        int hour = 0;
        int minute = 0;
        // Truncates to int and pads nothing, e.g. 3725 gives minute 62 and second 5, then hour 1
        // and minute 2, so the result is "1:2:5".
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;          //取整
            second = second % 60;          //取余
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        return hour + ":" + minute + ":" + second;
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("车主卡支付")
                .builder();
    }

    @OnClick({R.id.happy_car_pay_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.happy_car_pay_confirm) {
            // Logs the tap before the order request, so it is recorded even when openCardId is
            // still null.
            AliLogUtil.setLog(HappyCarPayActivity.this,"点击确认支付","乐车卡支付页","确认支付","");
            openCard();
        }
    }

    /**
     * Returns the whole seconds from now to the next local midnight. GregorianCalendar is lenient
     * by default, so DATE+1 on the last day of a month rolls into the next month. e.g. at
     * 23:59:30.500 the 29500 ms divide down to 29.
     */
    public static int getSeconds() {
        Calendar b = Calendar.getInstance();
        Calendar a = new GregorianCalendar(b.get(Calendar.YEAR),
                b.get(Calendar.MONTH),
                b.get(Calendar.DATE) + 1, 0, 0, 0);
        int tt = (int) ((a.getTimeInMillis() - b.getTimeInMillis()) / 1000);
        return tt;
    }

    private void openCard() {
        Map<String, String> map = new HashMap<>();
        // Sent even when null, e.g. before the list arrives or when it comes back empty.
        map.put("openCardId", openCardId);
        map.put("phoneType", "android");
        map.put("payChannel", "alipay");
        payPresenter.openCard(map);
    }

    public void onGetCardListSuccess(List<CardListBean.DataBean> data) {
        cardListAdapter.setNewInstance(data);
        // An empty list leaves openCardId and the button text as they were.
        if (data.size() > 0) {
            openCardId = data.get(0).getCardId();
            happy_car_pay_confirm.setText("确认支付 ￥" + data.get(0).getSalePrice() + "元");
        }
    }

    /**
     * Passes the string unchanged to alipay as the order string for PayTask.
     */
    public void onGetAlipaySuccess(String weixinpayResult) {
        alipay(weixinpayResult);
    }

    private static final int SDK_PAY_FLAG = 1;
    /**
     * A main-thread handler, so the payment result arriving from the pay thread can update views
     * and start activities.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    AliPayResult payResult = new AliPayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the exact status "9000" counts as success; any other status, including
                    // null, shows the failure toast.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showError("支付成功");
                        startActivity(PaySuccessActivity.class);
                        // Stores the opened flag and posts "event_refresh_lck" before finish, so
                        // screens still alive can refresh.
                        SPreferencesUtil.getInstance().setOpenLck(true);
                        EventBus.getDefault().post("event_refresh_lck");
                        finish();
                    } else {
                        ToastUtil.showToast(HappyCarPayActivity.this, "支付失败！");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝
     **/
    private void alipay(String weixinpayResult) {

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until payment ends, which is why it runs on its own thread; the
                // second argument asks the SDK to show its loading view.
                PayTask alipay = new PayTask(HappyCarPayActivity.this);
                Map<String, String> result = alipay.payV2(weixinpayResult, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Hands the result map back to the main thread, where handleMessage casts msg.obj
                // to a Map.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        leftTime = 0;
        // Removes the pending tick so the self-reposting countdown stops after the activity is
        // destroyed.
        handler.removeCallbacks(update_thread);

    }

}

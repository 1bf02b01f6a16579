/*
 * Lists the user's cars, and lets the user delete a car, tick consent to an information
 * authorisation page and request a price quote for a car. initView builds CarManagePresenterImpl
 * with this activity, requests the car list and registers with EventBus; the public on... methods
 * and hiddenDialog take the results. A successful delete posts a refresh string that this
 * activity's own subscriber turns into another carList request, and pull-to-refresh calls carList
 * directly. A failed quote opens AddCarActivity with the cars from the latest list result.
 */
package com.lanvaza.car.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarListBean;
import com.lanvaza.car.bean.EvaluatePriceBean;
import com.lanvaza.car.presenter.CarManagePresenter;
import com.lanvaza.car.presenter.impl.CarManagePresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.MyCarAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.view.dialog.GetQuoteDialog;
import com.lanvaza.car.widget.ShadowViewLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCarActivity extends BaseActivity {

    @BindView(R.id.my_car_add_car)
    ShadowViewLayout my_car_add_car;

    @BindView(R.id.my_car_ry)
    RecyclerView my_car_ry;

    /**
     * Created in initView before any request; every list, delete and quote request goes through
     * it.
     */
    private CarManagePresenter presenter;

    private MyCarAdapter myCarAdapter;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * The cars of the latest car list result, replaced on each one; it is the list handed to
     * AddCarActivity.
     */
    List<CarListBean.DataBean> mList = new ArrayList<>();

    @Override
    protected void setContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_car);
    }

    @Override
    protected void initView() {
        presenter = new CarManagePresenterImpl(this);
        presenter.carList();
        // Paired with unregister in onDestroy; because event() is a sticky subscriber, the latest
        // sticky String event, if any, is delivered as soon as this runs.
        EventBus.getDefault().register(this);

        my_car_ry.setLayoutManager(new LinearLayoutManager(this));
        myCarAdapter = new MyCarAdapter();
        my_car_ry.setAdapter(myCarAdapter);

        // Row callbacks from the adapter: delete asks for confirmation first, agree toggles a row
        // flag locally, the authorisation link opens a web page, and confirm requests a quote.
        myCarAdapter.setMyCarClickListener(new MyCarAdapter.MyCarClickListener() {
            @Override
            public void onDeleteClick(int position,String carId) {
                AliLogUtil.setLog(MyCarActivity.this,"点击删除","我的爱车","删除","");
                buildDeleteCarDialog(MyCarActivity.this,carId);
            }

            @Override
            public void onAgreeClick(boolean isAgree,int position) {
                CarListBean.DataBean item = myCarAdapter.getItem(position);
                // isAgree is the row's state before the click, so true becomes false and false
                // becomes true.
                item.setAgree(!isAgree);
                // Rebinds every row, not just the one at position, so the toggled checkbox is
                // redrawn.
                myCarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSqsClick(int position) {
                WebViewTitleActivity.goIntent(MyCarActivity.this, "信息授权书", SPreferencesUtil.getInstance().getCarLoanPushH5Url());
            }

            @Override
            public void onConfirmClick(boolean isShouquan, String carId) {
                // A quote is only requested once the authorisation box is ticked; otherwise an
                // error is shown and no request is sent.
                if (!isShouquan) {
                    showError("请同意授权书！");
                    return;
                }
                AliLogUtil.setLog(MyCarActivity.this,"点击获取报价","我的爱车","获取报价","");
                presenter.evaluatePrice(carId);
            }
        });

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner started by the swipe is stopped in hiddenDialog, not here.
                presenter.carList();
                myCarAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(value = {R.id.my_car_add, R.id.my_car_back, R.id.my_car_add_car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_car_add:
                // No break: my_car_add logs and then falls through to open AddCarActivity, while
                // my_car_add_car opens it without logging.
                AliLogUtil.setLog(MyCarActivity.this,"点击添加车辆","我的爱车","添加车辆","");
            case R.id.my_car_add_car:
                startActivity(AddCarActivity.class);
                break;

            case R.id.my_car_back:
                finish();
                break;
        }
    }

    public void onCarListSuccess(List<CarListBean.DataBean> list) {
        // Cleared before the branch, so an empty or null result leaves mList empty and a later
        // failed quote passes an empty list.
        mList.clear();
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            my_car_add_car.setVisibility(View.GONE);
            my_car_ry.setVisibility(View.VISIBLE);
            // The adapter gets the result list itself; on the empty branch the adapter keeps its
            // old rows but the list is hidden behind the add-car card.
            myCarAdapter.setNewInstance(list);
        } else {
            my_car_add_car.setVisibility(View.VISIBLE);
            my_car_ry.setVisibility(View.GONE);
        }
    }

    public void onDeleteCarSuccess() {
        // A plain, non-sticky post; it reaches event() here because this activity is registered,
        // which reloads the list.
        EventBus.getDefault().post("event_refresh_my_car");
    }

    /**
     * Runs on the main thread; only the refresh string triggers a reload, and any other string is
     * ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void event(String type) {
        switch (type) {
            case "event_refresh_my_car":
                presenter.carList();
                break;
        }
    }

    /**
     * The dialog is cancelable, so tapping outside or back dismisses it without deleting.
     */
    private void buildDeleteCarDialog(Context context,String carId) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_car, null);
        TextView close = view.findViewById(R.id.dialog_delete_car_close);
        TextView confirm = view.findViewById(R.id.dialog_delete_car_confirm);
        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete result arrives through onDeleteCarSuccess; the dialog closes without
                // waiting for it.
                presenter.deleteCar(carId);
                mTipDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipDialog.dismiss();
            }
        });
    }

    public void onEvaluatePriceSuccess(EvaluatePriceBean data) {
        GetQuoteDialog.buildBjSucDialog(data.getData(), MyCarActivity.this);
    }

    public void onEvaluatePriceFail() {
        Intent intent = new Intent(MyCarActivity.this, AddCarActivity.class);
        // mList is always the ArrayList created at the field, so the Serializable cast holds.
        intent.putExtra("list", (Serializable) mList);
        startActivity(intent);
    }

    @Override
    public void hiddenDialog() {
        super.hiddenDialog();
        // The null check covers calls made before binding or after unbinding; only an active swipe
        // spinner is stopped.
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
            mRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no refresh event reaches the activity while it is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

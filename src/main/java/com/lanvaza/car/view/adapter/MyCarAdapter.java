/*
 * Binds the user's cars into item_my_car rows and forwards four row actions to one
 * MyCarClickListener set by the host: toggling agree, opening authorization, confirming and
 * deleting. The agree icon only mirrors dataBean.isAgree() at bind time. To change it, the host
 * must update the bean and refresh the row.
 */
package com.lanvaza.car.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarListBean;

public class MyCarAdapter extends BaseQuickAdapter<CarListBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * Must be set through setMyCarClickListener before any row is tapped, because every handler
     * calls it without a null check.
     */
    private MyCarClickListener myCarClickListener;

    public MyCarAdapter() {
        // No list is passed in here, so the adapter starts empty until data is handed to it.
        super(R.layout.item_my_car);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarListBean.DataBean dataBean) {
        if (dataBean.isAgree()) {
            helper.setBackgroundResource(R.id.item_car_sqs_iv, R.mipmap.cicle_agree);
        } else {
            helper.setBackgroundResource(R.id.item_car_sqs_iv, R.mipmap.cicle_unagree);
        }
        Glide.with(getContext()).load(dataBean.getCarImgUrl()).into((ImageView) helper.getView(R.id.item_car_pic));
        helper.setText(R.id.item_car_name, dataBean.getCarName())
                .setText(R.id.item_car_address, dataBean.getAddress());
        helper.getView(R.id.item_car_sqs_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it stays correct after rows above are
                // inserted or removed. It can be RecyclerView.NO_POSITION while the row is being
                // removed.
                myCarClickListener.onAgreeClick(dataBean.isAgree(), helper.getAdapterPosition());
            }
        });
        helper.getView(R.id.item_car_sqs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCarClickListener.onSqsClick(helper.getAdapterPosition());
            }
        });
        // Confirm passes the car id instead of a position, along with the bean's agree flag as
        // read at tap time.
        helper.getView(R.id.item_car_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //授权车辆信息报告
                myCarClickListener.onConfirmClick(dataBean.isAgree(), dataBean.getId());
            }
        });
        helper.getView(R.id.item_my_car_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCarClickListener.onDeleteClick(helper.getAdapterPosition(),dataBean.getId());
            }
        });
    }

    public interface MyCarClickListener {
        //点击选框
        void onAgreeClick(boolean isAgree, int position);

        //点击授权
        void onSqsClick(int position);

        //点击确认按钮
        void onConfirmClick(boolean isAgree, String id);

        //点击删除车辆
        void onDeleteClick(int position,String carId);
    }

    public void setMyCarClickListener(MyCarClickListener myCarClickListener) {
        this.myCarClickListener = myCarClickListener;
    }
}

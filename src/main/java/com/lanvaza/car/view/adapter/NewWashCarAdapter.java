/*
 * Binds car-wash stores into item_home_car_task rows. Each row shows a door photo via Glide, the
 * address, the distance and a score on a RotateTextView.
 */
package com.lanvaza.car.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.NewWashCarBean;
import com.lanvaza.car.widget.RotateTextView;

import java.util.List;

public class NewWashCarAdapter extends BaseQuickAdapter<NewWashCarBean.DataBean.CarWashStoreList, BaseViewHolder> {

    public NewWashCarAdapter(List<NewWashCarBean.DataBean.CarWashStoreList> storeLists) {
        super(R.layout.item_home_car_task, storeLists);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewWashCarBean.DataBean.CarWashStoreList item) {
        Glide.with(getContext()).load(item.getDoorPhotoUrl()).into((ImageView) helper.getView(R.id.item_home_car_task_img));
        helper.setText(R.id.item_home_car_task_address,item.getAddress())
                .setText(R.id.item_home_car_task_jl,item.getDistance());
        RotateTextView tvRotate = helper.getView(R.id.item_home_car_task_lean);
        // TextUtils.isEmpty covers both null and "", and "--" is handled the same way, so all
        // three show "暂无". The isEmpty test must come first, because calling equals on a null
        // score would throw.
        if (TextUtils.isEmpty(item.getScore())||item.getScore().equals("--")){
            tvRotate.setText("暂无");
        }else {
            tvRotate.setText(item.getScore());
        }
    }

}

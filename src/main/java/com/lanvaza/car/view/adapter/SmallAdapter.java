/*
 * Binds product records into item_apply_detail rows with load-more support. Each row shows an
 * image, name, maximum amount and rate, plus optional tags and a progress bar with its percent
 * label.
 */
package com.lanvaza.car.view.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.SmallListBean;

import java.util.List;

public class SmallAdapter extends BaseQuickAdapter<SmallListBean.DataBean.RecordsBean, BaseViewHolder> implements LoadMoreModule {

    public SmallAdapter(List<SmallListBean.DataBean.RecordsBean> recordsBeans) {
        super(R.layout.item_apply_detail, recordsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, SmallListBean.DataBean.RecordsBean item) {
        //vip的包含两个标签,不是vip的只包含一个标签
        if (item.getIsVip().equals("vip")) {
            // setGone with false shows the second tag, and any value other than "vip" hides it.
            // isVip must be non-null, because equals is called on it.
            helper.setGone(R.id.item_apply_bq_two, false);
        } else {
            helper.setGone(R.id.item_apply_bq_two, true);
        }
        Glide.with(getContext()).load(item.getImage()).into((ImageView) helper.getView(R.id.item_apply_icon));
        helper.setText(R.id.item_apply_name, item.getProductName())
                .setText(R.id.item_apply_money, item.getMaxLoanAmount())
                .setText(R.id.item_apply_rate, item.getRate() + "%");
        // Each branch sets visibility both ways, so a recycled row never keeps the previous
        // record's tag.
        if (!TextUtils.isEmpty(item.getCornerMark())) {
            helper.setText(R.id.item_apply_bq, item.getCornerMark());
            helper.setGone(R.id.item_apply_bq, false);
        } else {
            helper.setGone(R.id.item_apply_bq, true);
        }

        if (!TextUtils.isEmpty(item.getApplyMark())){
            ProgressBar czdProgressBar = helper.getView(R.id.czd_progressBar);
            // A non-empty applyMark must be a plain integer string, or parseInt throws. For
            // example, "65" sets progress 65 and the label "已抢65%". An empty or null mark falls
            // back to 80 for both.
            czdProgressBar.setProgress(Integer.parseInt(item.getApplyMark()));
            helper.setText(R.id.item_apply_jd,"已抢"+item.getApplyMark()+"%");
        }else {
            ProgressBar czdProgressBar = helper.getView(R.id.czd_progressBar);
            czdProgressBar.setProgress(80);
            helper.setText(R.id.item_apply_jd,"已抢80%");
        }
    }

}

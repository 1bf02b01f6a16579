/*
 * Lists loan products with a logo, a name, a maximum amount, a rate with a percent sign, an
 * optional corner badge, and a progress bar with a matching percentage label.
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
import com.lanvaza.car.bean.LargeBean;

import java.util.List;

public class LargeAdapter extends BaseQuickAdapter<LargeBean.DataBean, BaseViewHolder> implements LoadMoreModule {

    public LargeAdapter(List<LargeBean.DataBean> data) {
        super(R.layout.item_apply_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LargeBean.DataBean item) {

        Glide.with(getContext()).load(item.getLogo()).into((ImageView) helper.getView(R.id.item_apply_icon));
        helper.setText(R.id.item_apply_name, item.getShowName())
                .setText(R.id.item_apply_money, item.getMaxAmount())
                .setText(R.id.item_apply_rate, item.getRate() + "%");

        // A null or empty corner mark hides the badge; otherwise its text is set and it is shown.
        // Both branches are needed so a reused row does not keep an old badge.
        if (!TextUtils.isEmpty(item.getCornerMark())){
            helper.setText(R.id.item_apply_bq,item.getCornerMark());
            helper.setGone(R.id.item_apply_bq,false);
        }else {
            helper.setGone(R.id.item_apply_bq,true);
        }

        // The apply mark is parsed as an integer percentage for both the bar and the label; for
        // example, "45" gives progress 45 and "已抢45%". A non-numeric value throws
        // NumberFormatException. When the mark is empty, both the bar and the label default to 80.
        if (!TextUtils.isEmpty(item.getApplyMark())){

            ProgressBar view = helper.getView(R.id.czd_progressBar);
            view.setProgress(Integer.parseInt(item.getApplyMark()));
            helper.setText(R.id.item_apply_jd,"已抢"+item.getApplyMark()+"%");
        }else {
            ProgressBar view = helper.getView(R.id.czd_progressBar);
            view.setProgress(80);
            helper.setText(R.id.item_apply_jd,"已抢80%");
        }
    }
}

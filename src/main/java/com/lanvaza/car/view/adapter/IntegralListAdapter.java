/*
 * Lists point-change records with a task name, a time and a signed score change, and supports
 * load-more paging.
 */
package com.lanvaza.car.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.IntegralBean;

import java.util.List;

public class IntegralListAdapter extends BaseQuickAdapter<IntegralBean.DataBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public IntegralListAdapter(List<IntegralBean.DataBean.ListBean> data) {
        super(R.layout.item_integral_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralBean.DataBean.ListBean item) {
        helper.setText(R.id.item_integral_name,item.getScoreTaskName())
                .setText(R.id.item_integral_date,item.getCreateTime());
        // Negative values already carry their minus sign, so only zero and positive values get a
        // '+' prefix. For example, -5 shows "-5", 10 shows "+10" and 0 shows "+0".
        if (item.getChangeScore()<0){
            helper.setText(R.id.item_integral_num,""+item.getChangeScore());
        }else {
            helper.setText(R.id.item_integral_num,"+"+item.getChangeScore());
        }


    }
}

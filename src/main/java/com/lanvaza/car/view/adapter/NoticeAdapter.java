/*
 * Holds NoticeBean items for item_notice rows with load-more support. convert fills no views, so
 * each row shows the layout exactly as inflated.
 */
package com.lanvaza.car.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.NoticeBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeBean, BaseViewHolder> implements LoadMoreModule {

    public NoticeAdapter(List<NoticeBean> notices) {
        super(R.layout.item_notice, notices);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeBean item) {
    }

}

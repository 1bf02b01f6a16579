package com.lanvaza.car.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.aa;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<aa, BaseViewHolder> implements LoadMoreModule {

    public NoticeAdapter(List<aa> aas) {
        super(R.layout.item_notice, aas);
    }

    /**
     * Binds nothing, so each row shows the item_notice layout exactly as inflated.
     */
    @Override
    protected void convert(BaseViewHolder helper, aa item) {
    }

}

/*
 * Shows a fixed array of setting titles, one per item_setting row.
 */
package com.lanvaza.car.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;

import java.util.Arrays;

public class SettingAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SettingAdapter(String[] settings) {
        // Arrays.asList wraps the array in a fixed-size list, so adding or removing items through
        // the adapter throws UnsupportedOperationException.
        super(R.layout.item_setting, Arrays.asList(settings));
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_setting_title,item);
    }
}

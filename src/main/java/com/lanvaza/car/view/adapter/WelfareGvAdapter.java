/*
 * A plain BaseAdapter that shows a category list as image-and-title cells, reusing cell views
 * through a holder kept in the view's tag. setData stores the given list and redraws. Until
 * setData is called, the adapter reports no cells.
 */
package com.lanvaza.car.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.WelfBuyBean;

import java.util.List;

public class WelfareGvAdapter extends BaseAdapter {

    private Context context;

    private List<WelfBuyBean.DataBean.BannerListProdCategoryBean> data;

    public void setData(List<WelfBuyBean.DataBean.BannerListProdCategoryBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public WelfareGvAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for cells before setData runs.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        // No item or id is looked up: callers get null and 0 for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Inflating with a null parent drops the layout_ attributes of the layout root, so any
            // size set there is not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_welfare_gv, null);
            viewHolder = new ViewHolder();
            viewHolder.item_welf_iv = view.findViewById(R.id.item_welf_iv);
            viewHolder.item_welf_name = view.findViewById(R.id.item_welf_name);
            // The holder is kept on the view's tag so a recycled view skips the findViewById
            // lookups.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.item_welf_name.setText(data.get(i).getTitle());
        RoundedCorners roundedCorners = new RoundedCorners(20);
        Glide.with(context).load(data.get(i).getImgUrl())
                .apply(RequestOptions.bitmapTransform(roundedCorners))
                .into(viewHolder.item_welf_iv);

        return view;
    }

    class ViewHolder {
        ImageView item_welf_iv;
        TextView item_welf_name;
    }
}

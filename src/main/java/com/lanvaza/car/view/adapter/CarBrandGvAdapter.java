/*
 * Feeds a grid of hot car brands from a list passed to setData. getView fills one cell with the
 * brand name and a logo that Glide loads. Cells are recycled through a ViewHolder kept in the
 * view's tag.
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
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarHotBean;

import java.util.List;

/**
 * Hot-brand grid: each cell shows the brand logo and name.
 */
public class CarBrandGvAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, stored as given; null until setData is called.
     */
    private List<CarHotBean.DataBean> data;

    public CarBrandGvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarHotBean.DataBean> data) {
        // Replacing the list and notifying redraws the whole grid.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Null data before setData gives an empty grid.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always returns 0, so click handlers must read from their own
        // copy of the data.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated and its two child views are cached in its tag; a recycled cell
        // reuses that holder instead of searching again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_brand_gv, null);
            viewHolder = new ViewHolder();
            viewHolder.item_car_brand_pic = convertView.findViewById(R.id.item_car_brand_pic);
            viewHolder.item_car_brand_name = convertView.findViewById(R.id.item_car_brand_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_car_brand_name.setText(data.get(position).getBrandName());
        // Glide loads into the reused ImageView and replaces the request made for the brand the
        // cell showed before.
        Glide.with(context).load(data.get(position).getBrandLogUrl()).into(viewHolder.item_car_brand_pic);
        return convertView;
    }

    class ViewHolder {
        ImageView item_car_brand_pic;
        TextView item_car_brand_name;
    }
}

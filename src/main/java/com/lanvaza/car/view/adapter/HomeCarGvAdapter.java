/*
 * Feeds the home car-service grid from a list passed to setData. getView fills one cell with the
 * entry's title and an image that Glide loads. Cells are recycled through a ViewHolder kept in the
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
import com.lanvaza.car.bean.HomeBean;

import java.util.List;

/**
 * Home car-service grid: each cell shows the entry's image and title.
 */
public class HomeCarGvAdapter extends BaseAdapter {

    private Context context;
    /**
     * The caller's list, stored as given; null until setData is called.
     */
    private List<HomeBean.DataBean.BannerListCarServiceBean> data;

    public HomeCarGvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<HomeBean.DataBean.BannerListCarServiceBean> data) {
        // Replacing the list and notifying makes the grid redraw every cell.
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
        // Always null, and getItemId always returns 0, so callers needing the tapped entry must
        // index their own list by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated and its image and title views are cached in its tag; a recycled
        // cell takes them back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_car_gv, null);
            viewHolder = new ViewHolder();
            viewHolder.item_home_car_pic = convertView.findViewById(R.id.item_home_car_pic);
            viewHolder.item_home_car_name = convertView.findViewById(R.id.item_home_car_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.item_home_car_name.setText(data.get(position).getTitle());
        // Loading into the recycled ImageView replaces the request made for whatever entry the
        // cell showed before.
        Glide.with(context).load(data.get(position).getImgUrl()).into(viewHolder.item_home_car_pic);
        return convertView;
    }

    class ViewHolder {
        ImageView item_home_car_pic;
        TextView item_home_car_name;
    }
}

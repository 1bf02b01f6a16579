/*
 * Fills a grid with a fixed number of tiles from parallel title and icon arrays supplied through
 * setData. getView inflates each tile once and stores its child views in a ViewHolder kept as the
 * view's tag. When a tile is reused, only the icon and the texts for the new position are rebound.
 */
package com.lanvaza.car.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaza.car.R;

public class HappyCarPayGvAdapter extends BaseAdapter {

    private Context context;
    private String[] title;
    private int[] icon;

    public HappyCarPayGvAdapter(Context context){
        this.context = context;
    }

    public void setData(String[] title,int[] icon){
        this.title = title;
        this.icon = icon;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is fixed at 5 whatever setData received, so setData must run before the grid
        // draws and both arrays must hold at least 5 entries; otherwise getView indexes a null or
        // too-short array.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_happy_car_pay_gv, null);
            viewHolder = new ViewHolder();
            viewHolder.item_happy_car_pay_icon = convertView.findViewById(R.id.item_happy_car_pay_icon);
            viewHolder.item_happy_car_pay_tv = convertView.findViewById(R.id.item_happy_car_pay_tv);
            viewHolder.item_happy_car_pay_tv_two = convertView.findViewById(R.id.item_happy_car_pay_tv_two);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.item_happy_car_pay_icon.setBackgroundResource(icon[position]);
        viewHolder.item_happy_car_pay_tv.setText(title[position]);
        // The second label shows the same title string as the first.
        viewHolder.item_happy_car_pay_tv_two.setText(title[position]);
        return convertView;
    }

    /**
     * Caches the three child views found once per inflated tile, so rebinding a reused tile needs
     * no findViewById calls.
     */
    class ViewHolder{
        ImageView item_happy_car_pay_icon;
        TextView item_happy_car_pay_tv;
        TextView item_happy_car_pay_tv_two;
    }
}

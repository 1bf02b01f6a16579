/*
 * Plain BaseAdapter for a grid of hot cities. setData replaces the list and refreshes the grid,
 * getCount reports the list's size, and getView inflates a row or reuses one to show a city name.
 * Until setData is called, the adapter reports zero items.
 */
package com.lanvaza.car.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarHotCityBean;

import java.util.List;

public class CarAddressGvAdapter extends BaseAdapter {
    private Context context;
    private List<CarHotCityBean.DataBean> dataBeans;
    public CarAddressGvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CarHotCityBean.DataBean> dataBeans){
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws nothing before the first setData.
        return dataBeans==null?0:dataBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Gives null for every position, so a click handler gets no bean from the adapter and must
        // use the list it passed in.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored in the view's tag, so a reused view skips inflation and the
        // findViewById lookup.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_address_gv, null);
            holder = new ViewHolder();
            holder.item_car_address_tv = convertView.findViewById(R.id.item_car_address_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // dataBeans is non-null here, because getView runs only for positions below a positive
        // getCount.
        holder.item_car_address_tv.setText(dataBeans.get(position).getCityName());
        return convertView;
    }

    class ViewHolder {
        TextView item_car_address_tv;
    }
}

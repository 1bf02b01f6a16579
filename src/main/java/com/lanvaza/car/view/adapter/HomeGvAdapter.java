/*
 * Backs a grid of titled icons in which one cell shows its selected icon. setData supplies three
 * lists indexed by position: titles, normal icons and selected icons. getView chooses between the
 * two icon lists by comparing the position with currentPosition. setCurrentPosition moves the
 * selection and redraws the grid.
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

import java.util.List;

public class HomeGvAdapter extends BaseAdapter {

    private List<String> title;
    private List<Integer> icon;
    private List<Integer> iconSelect;
    private Context context;
    /**
     * Index of the selected cell; 0 makes the first cell selected until setCurrentPosition is
     * called.
     */
    private int currentPosition = 0;

    public HomeGvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<String> title, List<Integer> icon, List<Integer> iconSelect) {
        this.title = title;
        this.icon = icon;
        this.iconSelect = iconSelect;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count follows the title list only, so both icon lists must be at least as long as
        // it. With no data set yet, the grid is empty.
        return null == title ? 0 : title.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_gv, null);
            viewHolder = new ViewHolder();
            viewHolder.item_home_pic = convertView.findViewById(R.id.item_home_pic);
            viewHolder.item_home_title = convertView.findViewById(R.id.item_home_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Cell views are reused, so the background is set in both branches; otherwise a recycled
        // cell could keep the selected icon from its earlier position.
        if (currentPosition == position){
            // 选中背景
            viewHolder.item_home_pic.setBackgroundResource(iconSelect.get(position));

        }else {
            // 恢复背景
            viewHolder.item_home_pic.setBackgroundResource(icon.get(position));
        }

        viewHolder.item_home_title.setText(title.get(position));
        return convertView;
    }

    class ViewHolder {
        ImageView item_home_pic;
        TextView item_home_title;
    }

    public void setCurrentPosition(int position){
        this.currentPosition = position;
        notifyDataSetChanged();
    }
}

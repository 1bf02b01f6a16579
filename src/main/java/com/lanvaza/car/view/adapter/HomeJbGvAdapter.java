package com.lanvaza.car.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanvaza.car.R;

/**
 * Row of marks under the top grid: only the cell at the current position shows its mark, so it
 * points at the selected tab. Starts at 0, like HomeGvAdapter.
 */
public class HomeJbGvAdapter extends BaseAdapter {

    private Context context;
    private int count;
    private int currentPosition = 0;

    public HomeJbGvAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_jb_gv, null);
        }
        convertView.findViewById(R.id.item_home_jb_mark)
                .setVisibility(currentPosition == position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    /**
     * Redraws so that only the new position shows its mark.
     */
    public void setCurrentPosition(int position) {
        this.currentPosition = position;
        notifyDataSetChanged();
    }
}

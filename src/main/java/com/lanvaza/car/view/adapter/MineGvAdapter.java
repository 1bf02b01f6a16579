/*
 * Backs a grid of banner tiles, each with a title and an image loaded by Glide. setData replaces
 * the list and redraws the grid. getView inflates a tile once, keeps its views in a ViewHolder
 * tag, and rebinds the text and image for the position when the tile is reused.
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
import com.lanvaza.car.bean.Banner;

import java.util.List;

public class MineGvAdapter extends BaseAdapter {

    private List<Banner.DataBean> bannerBean;
    private Context context;

    public MineGvAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Banner.DataBean> bannerBean) {
        this.bannerBean = bannerBean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An unset list counts as empty, so the grid asks getView for no cells before setData
        // supplies items.
        return null == bannerBean ? 0 : bannerBean.size();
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
            // Inflating without a parent drops the root layout params from the layout file; the
            // grid supplies its own params for each cell.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mine_gv, null);
            viewHolder = new ViewHolder();
            viewHolder.item_mine_banner_pic = convertView.findViewById(R.id.item_mine_banner_pic);
            viewHolder.item_mine_banner_name = convertView.findViewById(R.id.item_mine_banner_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.item_mine_banner_name.setText(bannerBean.get(position).getTitle());
        // The load runs asynchronously into the reused ImageView, and starting a new load on that
        // view replaces the earlier request for it.
        Glide.with(context).load(bannerBean.get(position).getImgUrl()).into(viewHolder.item_mine_banner_pic);

        return convertView;
    }

    class ViewHolder {
        ImageView item_mine_banner_pic;
        TextView item_mine_banner_name;
    }
}

/*
 * Feeds an AdapterView with banner entries. Each entry shows an image, title and subtitle, plus a
 * button that passes the entry's jump type, URL and title to BannerClickUtil. Data arrives through
 * setData, and until then getCount reports zero. Rows reuse inflated views through a ViewHolder
 * stored in the view's tag.
 */
package com.lanvaza.car.view.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.utils.BannerClickUtil;

import java.util.List;

public class PaySuccessGvAdapter extends BaseAdapter {
    /**
     * Null until setData runs. getCount treats null as empty, so getView is never asked for rows
     * before then.
     */
    private List<Banner.DataBean> bannerBeans;
    private Context context;

    public PaySuccessGvAdapter(Context context) {
        this.context = context;
    }

    /**
     * dataBeans must be non-null, since its size is logged. The list is stored directly, so later
     * changes by the caller appear on the next redraw.
     */
    public void setData(List<Banner.DataBean> dataBeans) {
        this.bannerBeans = dataBeans;
        Log.i("PaySuccessGvAdapter", "setData: " + bannerBeans.size());
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bannerBeans == null ? 0 : bannerBeans.size();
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
            // Inflating with a null parent means the grid supplies no layout params, so the root's
            // XML layout_width and layout_height are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_success_gv, null);
            viewHolder = new ViewHolder();
            viewHolder.item_pay_success_icon = convertView.findViewById(R.id.item_pay_success_icon);
            viewHolder.item_pay_success_tv = convertView.findViewById(R.id.item_pay_success_tv);
            viewHolder.item_pay_success_sub = convertView.findViewById(R.id.item_pay_success_sub);
            viewHolder.item_pay_success_confirm = convertView.findViewById(R.id.item_pay_success_confirm);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(bannerBeans.get(position).getImgUrl()).into(viewHolder.item_pay_success_icon);
        viewHolder.item_pay_success_tv.setText(bannerBeans.get(position).getTitle());
        viewHolder.item_pay_success_sub.setText(bannerBeans.get(position).getSubTitle());
        // The handler is replaced on every call and captures the current position, so a recycled
        // view never fires the previous entry's jump.
        viewHolder.item_pay_success_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerClickUtil.setClick(context, 0, bannerBeans.get(position).getJumpType(),
                        bannerBeans.get(position).getJumpUrl(), bannerBeans.get(position).getTitle());
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView item_pay_success_icon;
        TextView item_pay_success_tv, item_pay_success_sub, item_pay_success_confirm;
    }
}

/*
 * Binds news entries into item_more_news rows and supports load-more. Each row gets a title,
 * author and view count, and its cover image is loaded through Glide with rounded corners.
 */
package com.lanvaza.car.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.NewsBean;

import java.util.List;

public class MoreNewsAdapter extends BaseQuickAdapter<NewsBean.DataBean.ListBean, BaseViewHolder>
        implements LoadMoreModule {

    public MoreNewsAdapter(List<NewsBean.DataBean.ListBean> newsBeans) {
        super(R.layout.item_more_news, newsBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean.ListBean listBean) {
        helper.setText(R.id.item_home_news_title, listBean.getTitle())
                .setText(R.id.item_home_news_author, listBean.getAuthor())
                .setText(R.id.item_home_news_look, listBean.getViewCount());
        // The radius is 20 pixels rather than dp, so the visible rounding depends on screen
        // density.
        RoundedCorners roundedCorners = new RoundedCorners(20);
        //通过RequestOptions扩展功能
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        // Loading into this ImageView replaces any earlier Glide request on it, so a recycled row
        // does not receive the previous item's image.
        Glide.with(getContext()).load(listBean.getImgUrl()).apply(options).into((ImageView) helper.getView(R.id.item_home_news_icon));
    }
}

/*
 * Lists news articles with a title, an author, a view count and a rounded thumbnail loaded by
 * Glide. A divider view is shown or hidden according to the row's adapter position.
 */
package com.lanvaza.car.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.NewsBean;

public class HomeNewsAdapter extends BaseQuickAdapter<NewsBean.DataBean.ListBean, BaseViewHolder> {

    public HomeNewsAdapter() {
        super(R.layout.item_home_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean.ListBean item) {
        helper.setText(R.id.item_home_news_title, item.getTitle())
                .setText(R.id.item_home_news_author, item.getAuthor())
                .setText(R.id.item_home_news_look, item.getViewCount());

        // 20 is the corner radius in pixels, applied to the thumbnail bitmap through Glide's
        // request options.
        RoundedCorners roundedCorners = new RoundedCorners(20);
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        Glide.with(getContext()).load(item.getImgUrl()).apply(options).into((ImageView) helper.getView(R.id.item_home_news_icon));


        helper.setGone(R.id.item_home_news_view, helper.getAdapterPosition() == 1);

        // The divider is hidden on adapter position 0 and shown on every other row; for example,
        // positions 1 and 2 both show it. getAdapterPosition counts any header views, so with a
        // header the first article is at position 1.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.item_home_news_view, true);
        } else {
            helper.setGone(R.id.item_home_news_view, false);
        }
    }
}

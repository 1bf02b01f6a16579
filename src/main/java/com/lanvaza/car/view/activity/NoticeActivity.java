/*
 * Builds a message-centre screen with a vertical list of five placeholder notices and two tab
 * rows, where text colour and an underline view mark the selected tab. initView fills the list
 * with NoticeBean items and separates the rows with a transparent divider. Clicks on either tab
 * row reach onClick, which only restyles the tabs through setColor and leaves the list as it is.
 */
package com.lanvaza.car.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.NoticeBean;
import com.lanvaza.car.view.adapter.NoticeAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.RecyclerViewDecoration;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseActivity {

    @BindView(R.id.notice_ry)
    RecyclerView notice_ry;

    @BindView(R.id.notice_tv_one)
    TextView notice_tv_one;

    @BindView(R.id.notice_tv_two)
    TextView notice_tv_two;

    @BindView(R.id.notice_view_one)
    View notice_view_one;

    @BindView(R.id.notice_view_two)
    View notice_view_two;

    private NoticeAdapter noticeAdapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_notice);
    }

    @Override
    protected void initView() {

        List<NoticeBean> list = new ArrayList<>();
        // Five items, titled by their index turned into a string: "0", "1", "2", "3", "4".
        for (int i = 0; i < 5; i++) {
            NoticeBean data = new NoticeBean();
            data.setTitle("" + i);
            list.add(data);
        }

        notice_ry.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new NoticeAdapter(list);
        notice_ry.setAdapter(noticeAdapter);
        // The divider colour is transparent, so it shows only as empty space of the given
        // thickness between rows, and first and last lines are both switched off.
        RecyclerViewDecoration recyclerViewDecoration =
                new RecyclerViewDecoration.Builder(this)
                        .mode(0)
                        .color(ContextCompat.getColor(this, R.color.transparent))
                        .thickness((int) DisplayUtil.dp2px(10))
                        .lastLineVisible(false)
                        .firstLineVisible(false)
                        .create();
        notice_ry.addItemDecoration(recyclerViewDecoration);
    }

    @Override
    protected void initTitle() {
        new NavigationBar
                .Builder(this)
                .setTitle("消息中心")
                .builder();
    }

    @OnClick({R.id.notice_line_one, R.id.notice_line_two})
    public void onClick(View view) {
        // Only the two tab rows are wired to this method. Any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.notice_line_one:
                setColor(0);
                break;
            case R.id.notice_line_two:
                setColor(1);
                break;
        }
    }

    /**
     * flag 0 highlights the first tab, and any other value, not just 1, highlights the second. The
     * chosen tab gets colour #4188F2 and a VISIBLE underline, and the other gets #999999 and GONE,
     * so exactly one underline shows after each call.
     */
    private void setColor(int flag) {
        if (flag == 0) {
            notice_tv_one.setTextColor(Color.parseColor("#4188F2"));
            notice_tv_two.setTextColor(Color.parseColor("#999999"));
            notice_view_one.setVisibility(View.VISIBLE);
            notice_view_two.setVisibility(View.GONE);
        } else {
            notice_view_one.setVisibility(View.GONE);
            notice_view_two.setVisibility(View.VISIBLE);
            notice_tv_one.setTextColor(Color.parseColor("#999999"));
            notice_tv_two.setTextColor(Color.parseColor("#4188F2"));
        }
    }
}

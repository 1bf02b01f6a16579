/*
 * Shows the user's red packets in three tabs, not used, used and expired, one page of ten at a
 * time. initView builds the presenter and adapter, wires load-more and the help icon, then
 * requests page 1 of the not-used tab. Tapping a tab restyles the tab header, resets the list and
 * page number and requests again; load-more raises pageNum and requests the next page.
 * getRpSuccess takes each page, ignores those for a tab no longer selected, appends the rest,
 * updates the tab count, ends or continues load-more and shows an empty placeholder when there are
 * no items.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarWalletRpBean;
import com.lanvaza.car.presenter.MyRpPresenter;
import com.lanvaza.car.presenter.impl.MyRpPresenterImpl;
import com.lanvaza.car.view.adapter.MineRpAdapter;
import com.lanvaza.car.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRpActivity extends BaseActivity {
    @BindView(R.id.rv_rp_body)
    RecyclerView rv_rp_body;
    @BindView(R.id.tv_rp_head_title_un_user2)
    TextView tv_rp_head_title_un_user;
    @BindView(R.id.tv_rp_head_title_user2)
    TextView tv_rp_head_title_user;
    @BindView(R.id.tv_rp_head_title_expire2)
    TextView tv_rp_head_title_exp;
    @BindView(R.id.img_rp_head_title_expire1)
    ImageView img_rp_head_title_expire1;
    @BindView(R.id.img_rp_head_title_expire2)
    ImageView img_rp_head_title_expire2;
    @BindView(R.id.img_rp_head_title_expire3)
    ImageView img_rp_head_title_expire3;
    @BindView(R.id.my_rp_title)
    View my_rp_title;
    /**
     * Not bound by annotation; back clicks on this id are still handled through onClick.
     */
    ImageView imt_title_qd_back;

    private MyRpPresenter presenter;
    private MineRpAdapter mineRpAdapter;

    private int unUse;
    private int use;
    private int exp;
    /**
     * The status sent with each request and compared against in getRpSuccess; each tab click sets
     * it.
     */
    private String useStatus = "notUsed";
    /**
     * 1-based page index, reset to 1 on every tab change and raised by one for each load-more.
     */
    private int pageNum = 1;
    /**
     * Sent with each request and used in getRpSuccess to judge whether a page was the last.
     */
    private int pageSize = 10;
    /**
     * The placeholder currently added as an adapter header, kept so it can be removed before the
     * next one is added.
     */
    View mEmptyView;
    /**
     * Handed to the adapter's constructor; pages are appended here and then the adapter is
     * notified.
     */
    List<CarWalletRpBean.DataBean.carRpList> mRpList = new ArrayList<>();

    @Override
    protected void setContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_mine_rp);
    }

    @Override
    protected void initView() {
        presenter = new MyRpPresenterImpl(this);
        mineRpAdapter = new MineRpAdapter(mRpList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_rp_body.setLayoutManager(layoutManager);
        rv_rp_body.setAdapter(mineRpAdapter);
        mineRpAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener(){
            @Override
            public void onLoadMore() {
                // The next page is requested after pageNum is bumped, and its items are appended
                // to mRpList.
                pageNum++;
                getMineRp();
            }
        });
        // The help icon in the title bar only shows a toast.
        my_rp_title.findViewById(R.id.img_title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.showToast(MyRpActivity.this,"当前暂无法提供帮助");
            }
        });

        // The first load uses the defaults: the not-used tab, page 1, size 10.
        getMineRp();
    }

    @OnClick(value = {R.id.ll_rp_head_title_un_user, R.id.ll_rp_head_title_user, R.id.ll_rp_head_title_expire, R.id.imt_title_qd_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.imt_title_qd_back:
                finish();
                break;
            // Each tab case highlights its own label and indicator, greys out the other two, then
            // clears the items and requests page 1 for its status.
            case R.id.ll_rp_head_title_un_user:
                tv_rp_head_title_un_user.setTextColor(ContextCompat.getColor(this,R.color.color_5E87FA));
                tv_rp_head_title_user.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
                tv_rp_head_title_exp.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
                img_rp_head_title_expire1.setVisibility(View.VISIBLE);
                img_rp_head_title_expire2.setVisibility(View.INVISIBLE);
                img_rp_head_title_expire3.setVisibility(View.INVISIBLE);
                useStatus = "notUsed";
                // Clearing before the request means a stale page for the old tab, dropped by the
                // status check in getRpSuccess, cannot mix into the new tab.
                mRpList.clear();
                pageNum = 1;
                getMineRp();
                mineRpAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_rp_head_title_user:
                tv_rp_head_title_user.setTextColor(ContextCompat.getColor(this,R.color.color_5E87FA));
                tv_rp_head_title_un_user.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
                tv_rp_head_title_exp.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
                img_rp_head_title_expire1.setVisibility(View.INVISIBLE);
                img_rp_head_title_expire2.setVisibility(View.VISIBLE);
                img_rp_head_title_expire3.setVisibility(View.INVISIBLE);
                useStatus = "haveUsed";
                mRpList.clear();
                pageNum = 1;
                getMineRp();
                mineRpAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_rp_head_title_expire:
                tv_rp_head_title_exp.setTextColor(ContextCompat.getColor(this,R.color.color_5E87FA));
                tv_rp_head_title_user.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
                tv_rp_head_title_un_user.setTextColor(ContextCompat.getColor(this,R.color.color_666666));
                img_rp_head_title_expire1.setVisibility(View.INVISIBLE);
                img_rp_head_title_expire2.setVisibility(View.INVISIBLE);
                img_rp_head_title_expire3.setVisibility(View.VISIBLE);
                useStatus = "haveExpired";
                mRpList.clear();
                pageNum = 1;
                getMineRp();
                mineRpAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Every value is sent as a string, e.g. page 2 of the used tab sends pageSize "10", pageNum
     * "2", useStatus "haveUsed".
     */
    private void getMineRp(){
        Map map = new HashMap();
        map.put("pageSize",pageSize+"");
        map.put("pageNum",pageNum+"");
        map.put("useStatus",useStatus);
        // The presenter answers through getRpSuccess with the status it was asked for.
        presenter.getMyRpDetailUnUse(map);
    }

    /**
     * The useStatus argument is the tab the page was asked for: a page of a tab no longer shown is
     * dropped. It picks which tab label gets the total; any value other than "notUsed" or
     * "haveUsed" updates the expired label.
     */
    public void getRpSuccess(CarWalletRpBean.DataBean data, String useStatus){
        if(!useStatus.equals(this.useStatus)){
            return;
        }
        // Only a present list updates the tab count, the items and the load-more state.
        if(data.getList() != null){
            if(useStatus.equals("notUsed")){  //未使用
                tv_rp_head_title_un_user.setText("未使用("+data.getTotal()+")");
            }else if(useStatus.equals("haveUsed")){   //已使用
                tv_rp_head_title_user.setText("已使用("+data.getTotal()+")");
            }else {   //已过期
                tv_rp_head_title_exp.setText("已过期("+data.getTotal()+")");
            }
            //重置底部刷新状态
            List<CarWalletRpBean.DataBean.carRpList> pageList = data.getList();
            int size = 0;
            if(pageList != null ){
                size = pageList.size();
                mRpList.addAll(pageList);
            }
            // A short page ends loading, e.g. 7 items for a size of 10, or an empty one; exactly 10
            // keeps load-more active, so one more request may come back empty.
            if(size < pageSize){
                mineRpAdapter.getLoadMoreModule().loadMoreEnd(false);
            }else{
                mineRpAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // The header is removed first, so at most one placeholder is ever shown.
            mineRpAdapter.notifyDataSetChanged();
            //移除头部站位图
            if(mEmptyView != null) mineRpAdapter.removeHeaderView(mEmptyView);
            //如果没有数据添加空数据占位图
            if(mineRpAdapter.getData().size() == 0){
                mEmptyView = LayoutInflater.from(this).inflate(R.layout.view_news_empty_page,rv_rp_body,false);
                // Sized to the list's current height so it fills the visible area; before layout
                // that height can be 0.
                mEmptyView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                mEmptyView.getLayoutParams().height = rv_rp_body.getHeight();
                mineRpAdapter.addHeaderView(mEmptyView);
            }
        }else{
            // A missing list changes neither the items nor the tab counts; only a toast is shown.
            mineRpAdapter.notifyDataSetChanged();
            ToastUtil.showToast(this,"没有更多数据了");
        }
    }
}

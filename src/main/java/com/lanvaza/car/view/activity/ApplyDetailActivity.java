/*
 * Shows one application's progress above a paged list of loan products, and lets the user open a
 * product. initView creates the presenter and asks it for the application detail and for page 1;
 * results arrive through onDetailSuccess and onGetSmallSuccess. A tapped product either shows the
 * card dialog or asks the presenter for the product link, which onGetToProductSuccess opens. The
 * load-more listener and the list callback share pageNo, and the callback uses it to choose
 * between replacing and appending.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.ApplyDetailBean;
import com.lanvaza.car.bean.SmallListBean;
import com.lanvaza.car.presenter.LargeLoansPresenter;
import com.lanvaza.car.presenter.impl.LargeLoansPresenterImpl;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.SmallAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.CommonTipDialog;
import com.lanvaza.car.view.dialog.SmallDialog;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Application progress of the owner loan, with the loan products listed below it.
 */
public class ApplyDetailActivity extends BaseActivity {
    private TextView apply_detail_info;
    private SmallAdapter smallAdapter;
    private LargeLoansPresenter presenter;
    /**
     * 1-based page being requested; it is only ever increased, so page 1 is asked for once per
     * screen.
     */
    private int pageNo = 1;
    private final int pageSize = 10;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_detail);
    }

    @Override
    protected void initView() {
        presenter = new LargeLoansPresenterImpl(this);
        apply_detail_info = viewById(R.id.apply_detail_info);
        RecyclerView apply_detail_ry = viewById(R.id.apply_detail_ry);
        apply_detail_ry.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first page fills it through setNewInstance.
        smallAdapter = new SmallAdapter(null);
        apply_detail_ry.setAdapter(smallAdapter);
        smallAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Member-only products need the happy car card, as on the owner-loan page.
                if (smallAdapter.getItem(position).getIsVip().equals("vip") && !SPreferencesUtil.getInstance().isOpenLck()) {
                    CommonTipDialog.happyCarPayDialog(ApplyDetailActivity.this);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("productId", "" + smallAdapter.getItem(position).getId());
                    presenter.toProduct(map);
                }
            }
        });
        smallAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request, so the callback sees the page that the result
                // belongs to.
                pageNo++;
                smallList();
            }
        });
        // The detail text and the product list are filled by separate callbacks.
        presenter.applyDetail();
        smallList();
    }

    private void smallList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", String.valueOf(pageSize));
        presenter.smallList(map);
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("申请进度").builder();
    }

    public void onDetailSuccess(ApplyDetailBean bean) {
        // Builds four labelled lines (product, amount, time and status), each value shown as the
        // bean returns it.
        apply_detail_info.setText("申请产品：" + bean.getProductName() + "\n申请金额：" + bean.getApplyAmount()
                + "\n申请时间：" + bean.getApplyTime() + "\n申请状态：" + bean.getApplyStatus());
    }

    public void onGetSmallSuccess(List<SmallListBean.DataBean.RecordsBean> listBeans) {
        // Page 1 replaces the list, even with null; later pages are appended only when the result
        // is non-null.
        if (pageNo == 1) {
            smallAdapter.setNewInstance(listBeans);
        } else if (listBeans != null) {
            smallAdapter.addData(listBeans);
        }
        // A page shorter than pageSize is the last one.
        if (listBeans == null || listBeans.size() < pageSize) {
            // With pageSize 10, a page of 7 or a null result stops further loading. A full page of
            // 10 lets the next scroll ask for another page, even if that page then comes back
            // empty.
            smallAdapter.getLoadMoreModule().loadMoreEnd(false);
        } else {
            smallAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    public void onGetToProductSuccess(String url) {
        // Shows the returned product address in a dialog titled as the product detail.
        SmallDialog.buildSignSucDialog(this, "产品详情", url);
    }
}

package com.lanvaza.car.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvaza.car.R;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.activity.CarZhuDaiActivity;
import com.lanvaza.car.view.base.BaseFragment;

/**
 * 车主贷 tab. The owner-loan page itself is CarZhuDaiActivity (its presenter takes only that
 * activity), so the tab is an entry into it.
 */
public class OwnerLoanFragment extends BaseFragment {

    @Override
    protected View setContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_owner_loan_tab, container, false);
    }

    @Override
    protected void initView() {
        viewById(R.id.owner_loan_tab_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the credit line is activated (setSmallList), the page opens on the small loans.
                Bundle bundle = new Bundle();
                if (SPreferencesUtil.getInstance().isSmallList()) {
                    bundle.putString("smallczd", "smallczd");
                }
                startActivity(CarZhuDaiActivity.class, bundle);
            }
        });
    }
}

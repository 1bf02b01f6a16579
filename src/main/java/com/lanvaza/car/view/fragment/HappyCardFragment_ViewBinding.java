/*
 * Connects HappyCardFragment's annotated fields and click method to an inflated layout. The
 * constructor looks up each view in source by id and assigns it to the matching fragment field.
 * For the three clickable ids it also installs a listener that forwards the tapped view to
 * target.onClick, which switches on the view's id. unbind reverses all of this, clearing the
 * fields and detaching the listeners.
 */
package com.lanvaza.car.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;
import com.lanvaza.car.widget.ClassifyGridView;

public class HappyCardFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private HappyCardFragment target;

    /**
     * Views that received click listeners, kept so unbind can remove those listeners.
     */
    private View view7f0901ce;
    private View view7f0901c7;
    private View view7f0901c0;

    public HappyCardFragment_ViewBinding(final HappyCardFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is missing from
        // the layout or the view has another type. A layout change therefore fails here, not later
        // as a null.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.happy_card_refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
        target.happy_station_view = Utils.findRequiredView(source, R.id.happy_station_view, "field 'happy_station_view'");
        target.happy_card_line = Utils.findRequiredViewAsType(source, R.id.happy_card_line, "field 'happy_card_line'", NestedScrollView.class);
        target.happy_card_no_line = Utils.findRequiredViewAsType(source, R.id.happy_card_no_line, "field 'happy_card_no_line'", RelativeLayout.class);
        target.happy_card_one_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_one_iv, "field 'happy_card_one_iv'", ImageView.class);
        target.happy_card_two_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_two_iv, "field 'happy_card_two_iv'", ImageView.class);
        target.happy_card_three_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_three_iv, "field 'happy_card_three_iv'", ImageView.class);
        target.happy_card_four_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_four_iv, "field 'happy_card_four_iv'", ImageView.class);
        target.happy_card_five_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_five_iv, "field 'happy_card_five_iv'", ImageView.class);
        target.happy_card_six_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_six_iv, "field 'happy_card_six_iv'", ImageView.class);
        target.happy_card_serve_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_serve_iv, "field 'happy_card_serve_iv'", ImageView.class);
        target.happy_card_eight_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_eight_iv, "field 'happy_card_eight_iv'", ImageView.class);
        target.happy_card_nine_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_nine_iv, "field 'happy_card_nine_iv'", ImageView.class);
        target.happy_card_ten_iv = Utils.findRequiredViewAsType(source, R.id.happy_card_ten_iv, "field 'happy_card_ten_iv'", ImageView.class);
        target.happy_card_gv = Utils.findRequiredViewAsType(source, R.id.happy_card_gv, "field 'happy_card_gv'", ClassifyGridView.class);
        target.happy_card_zero_ry = Utils.findRequiredViewAsType(source, R.id.happy_card_zero_ry, "field 'happy_card_zero_ry'", RecyclerView.class);
        target.happy_card_n_ry = Utils.findRequiredViewAsType(source, R.id.happy_card_n_ry, "field 'happy_card_n_ry'", RecyclerView.class);
        target.happy_card_fun_ry = Utils.findRequiredViewAsType(source, R.id.happy_card_fun_ry, "field 'happy_card_fun_ry'", RecyclerView.class);
        target.happy_card_right_ry = Utils.findRequiredViewAsType(source, R.id.happy_card_right_ry, "field 'happy_card_right_ry'", RecyclerView.class);
        target.happy_card_num = Utils.findRequiredViewAsType(source, R.id.happy_card_num, "field 'happy_card_num'", TextView.class);
        // Each clickable view is looked up once, cast for its field and kept in a holder field;
        // the description names both uses so that a failure message covers both.
        view = Utils.findRequiredView(source, R.id.happy_card_recharge, "field 'happy_card_recharge' and method 'onClick'");
        target.happy_card_recharge = Utils.castView(view, R.id.happy_card_recharge, "field 'happy_card_recharge'", ImageView.class);
        view7f0901ce = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, then hands the
        // view to the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.happy_card_iv, "field 'happy_card_iv' and method 'onClick'");
        target.happy_card_iv = Utils.castView(view, R.id.happy_card_iv, "field 'happy_card_iv'", ImageView.class);
        view7f0901c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.happy_card_expire_date = Utils.findRequiredViewAsType(source, R.id.happy_card_expire_date, "field 'happy_card_expire_date'", TextView.class);
        // happy_card_confirm has no field in the fragment, only the click method, so it is found
        // but never cast.
        view = Utils.findRequiredView(source, R.id.happy_card_confirm, "method 'onClick'");
        view7f0901c0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HappyCardFragment target = this.target;
        // A second unbind throws instead of running again on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from keeping its views alive. Code that runs after
        // this must check for null, as hiddenDialog does.
        target.mRefreshLayout = null;
        target.happy_station_view = null;
        target.happy_card_line = null;
        target.happy_card_no_line = null;
        target.happy_card_one_iv = null;
        target.happy_card_two_iv = null;
        target.happy_card_three_iv = null;
        target.happy_card_four_iv = null;
        target.happy_card_five_iv = null;
        target.happy_card_six_iv = null;
        target.happy_card_serve_iv = null;
        target.happy_card_eight_iv = null;
        target.happy_card_nine_iv = null;
        target.happy_card_ten_iv = null;
        target.happy_card_gv = null;
        target.happy_card_zero_ry = null;
        target.happy_card_n_ry = null;
        target.happy_card_fun_ry = null;
        target.happy_card_right_ry = null;
        target.happy_card_num = null;
        target.happy_card_recharge = null;
        target.happy_card_iv = null;
        target.happy_card_expire_date = null;

        // Detaches the forwarding listeners so the views no longer reference the fragment.
        view7f0901ce.setOnClickListener(null);
        view7f0901ce = null;
        view7f0901c7.setOnClickListener(null);
        view7f0901c7 = null;
        view7f0901c0.setOnClickListener(null);
        view7f0901c0 = null;
    }
}

/*
 * Binds the refresh layout and recycler list of a ZeroBuyActivity to its fields by looking them up
 * by id in a source view, and clears those fields again on unbind. The one-argument constructor
 * uses the window's decor view as the source, so the content view must already be set.
 */
package com.lanvaza.car.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class ZeroBuyActivity_ViewBinding implements Unbinder {
    private ZeroBuyActivity target;

    public ZeroBuyActivity_ViewBinding(ZeroBuyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZeroBuyActivity_ViewBinding(ZeroBuyActivity target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.more_zero_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.zero_buy_ry = Utils.findRequiredViewAsType(source, R.id.zero_buy_ry, "field 'zero_buy_ry'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ZeroBuyActivity target = this.target;
        // Unbind works only once, because the first call nulls the stored target; a second call
        // ends here with the exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.zero_buy_ry = null;
    }
}

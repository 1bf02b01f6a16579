/*
 * Connects SettingActivity's fields and click handlers to views in its layout, and removes those
 * connections on unbind. The constructor looks up the RecyclerView and TextView by id and assigns
 * them to the activity's fields. It then attaches DebouncingOnClickListener wrappers to the back
 * icon and the logout button, and both forward to the activity's onClick. unbind nulls those
 * fields and listeners and may run only once.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * The two clickable views are kept so that unbind can remove the listeners attached to them.
     */
    private View view7f0902f0;
    private View view7f09043f;

    /**
     * Uses the window's decor view as the root, so every id is looked up in the activity's whole
     * view tree.
     */
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.setting_ry = Utils.findRequiredViewAsType(source, R.id.setting_ry, "field 'setting_ry'", RecyclerView.class);
        target.setting_name = Utils.findRequiredViewAsType(source, R.id.setting_name, "field 'setting_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.large_loans_back_icon, "method 'onClick'");
        view7f0902f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_exit_login, "method 'onClick'");
        view7f09043f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.setting_ry = null;
        target.setting_name = null;

        view7f0902f0.setOnClickListener(null);
        view7f0902f0 = null;
        view7f09043f.setOnClickListener(null);
        view7f09043f = null;
    }
}

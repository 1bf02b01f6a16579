/*
 * Wires MyRpActivity's views and click handlers by id. The two-argument constructor assigns eight
 * view fields, then gives the three tab headers and the back button a debouncing listener that
 * forwards each click to target.onClick, which tells them apart by view id. unbind undoes this
 * once: it nulls the eight fields, detaches the four listeners and throws on a second call. The
 * back button is found and wired here but stored only in this class, not in the activity.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class MyRpActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private MyRpActivity target;

  /**
   * These four views are kept only so unbind can detach their listeners.
   */
  private View unUserView;

  private View userView;

  private View expireView;

  private View backView;

  @UiThread
  public MyRpActivity_ViewBinding(MyRpActivity target) {
    // Uses the activity's decor view, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRpActivity_ViewBinding(final MyRpActivity target, View source) {
    this.target = target;

    target.rv_rp_body = Utils.findRequiredViewAsType(source, R.id.rv_rp_body, "field 'rv_rp_body'", RecyclerView.class);
    // The layout ids end in 2, while the field names do not; the string is the field name used in
    // the error raised when the view is missing.
    target.tv_rp_head_title_un_user = Utils.findRequiredViewAsType(source, R.id.tv_rp_head_title_un_user2, "field 'tv_rp_head_title_un_user'", TextView.class);
    target.tv_rp_head_title_user = Utils.findRequiredViewAsType(source, R.id.tv_rp_head_title_user2, "field 'tv_rp_head_title_user'", TextView.class);
    target.tv_rp_head_title_exp = Utils.findRequiredViewAsType(source, R.id.tv_rp_head_title_expire2, "field 'tv_rp_head_title_exp'", TextView.class);
    target.img_rp_head_title_expire1 = Utils.findRequiredViewAsType(source, R.id.img_rp_head_title_expire1, "field 'img_rp_head_title_expire1'", ImageView.class);
    target.img_rp_head_title_expire2 = Utils.findRequiredViewAsType(source, R.id.img_rp_head_title_expire2, "field 'img_rp_head_title_expire2'", ImageView.class);
    target.img_rp_head_title_expire3 = Utils.findRequiredViewAsType(source, R.id.img_rp_head_title_expire3, "field 'img_rp_head_title_expire3'", ImageView.class);
    // Stored as a plain View; initView looks up the help icon inside it.
    target.my_rp_title = Utils.findRequiredView(source, R.id.my_rp_title, "field 'my_rp_title'");
    View view;
    // Each tab header gets its own listener, and all three call the same onClick.
    view = Utils.findRequiredView(source, R.id.ll_rp_head_title_un_user, "method 'onClick'");
    unUserView = view;
    // The debouncing listener drops rapid repeat taps, so one tap does not start two page-1
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rp_head_title_user, "method 'onClick'");
    userView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rp_head_title_expire, "method 'onClick'");
    expireView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is bound by id for clicks only, with no field assigned in the activity.
    view = Utils.findRequiredView(source, R.id.imt_title_qd_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRpActivity target = this.target;
    // Calling unbind a second time fails here instead of acting on views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.rv_rp_body = null;
    target.tv_rp_head_title_un_user = null;
    target.tv_rp_head_title_user = null;
    target.tv_rp_head_title_exp = null;
    target.img_rp_head_title_expire1 = null;
    target.img_rp_head_title_expire2 = null;
    target.img_rp_head_title_expire3 = null;
    target.my_rp_title = null;

    // Detaching the listeners stops the views from holding references to the activity through
    // them.
    unUserView.setOnClickListener(null);
    unUserView = null;
    userView.setOnClickListener(null);
    userView = null;
    expireView.setOnClickListener(null);
    expireView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Connects a SignInActivity to its layout. The constructor looks up each required view by id,
 * casts it to the declared type and stores it in the activity's fields. It also wires six views to
 * the activity's single onClick(View) method. Those six clickable views are kept in fields of this
 * object so that unbind() can later detach their listeners. Construct this object once, after the
 * layout is set, and call unbind() once when the activity no longer needs its views.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind() sets it to null, which is how a second unbind()
   * is detected.
   */
  private SignInActivity target;

  /**
   * The six fields from here down hold the clickable views only so that unbind() can clear their
   * listeners. In order they hold sign_in_score, sign_in_confirm, sign_in_score_more,
   * sign_in_back_icon, sign_in_shop_more and sign_in_title_text.
   */
  private View view7f09045e;

  private View view7f090457;

  private View view7f09045f;

  private View view7f090456;

  private View view7f090460;

  private View view7f090462;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the lookups below fail.
   */
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field if source lacks the id.
   * findRequiredViewAsType and castView also throw when the view is not of the requested class, so
   * a broken layout fails here rather than as a later NullPointerException.
   */
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    // Holds each clickable view between its lookup and the setup of its listener.
    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.sign_in_shop_ry = Utils.findRequiredViewAsType(source, R.id.sign_in_shop_ry, "field 'sign_in_shop_ry'", RecyclerView.class);
    target.sign_in_ry = Utils.findRequiredViewAsType(source, R.id.sign_in_ry, "field 'sign_in_ry'", RecyclerView.class);
    target.sign_in_pic_line = Utils.findRequiredViewAsType(source, R.id.sign_in_pic_line, "field 'sign_in_pic_line'", LinearLayout.class);
    // sign_in_view is stored as a plain View, with no cast.
    target.sign_in_view = Utils.findRequiredView(source, R.id.sign_in_view, "field 'sign_in_view'");
    target.sign_in_pic_one = Utils.findRequiredViewAsType(source, R.id.sign_in_pic_one, "field 'sign_in_pic_one'", ImageView.class);
    target.sign_in_pic_two = Utils.findRequiredViewAsType(source, R.id.sign_in_pic_two, "field 'sign_in_pic_two'", ImageView.class);
    // sign_in_score is both a field and a click target, so it is looked up once and cast for the
    // field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.sign_in_score, "field 'sign_in_score' and method 'onClick'");
    target.sign_in_score = Utils.castView(view, R.id.sign_in_score, "field 'sign_in_score'", TextView.class);
    view7f09045e = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after an accepted one, then
    // forwards to onClick. Because all six views share that one method, the activity must tell
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.sign_in_day = Utils.findRequiredViewAsType(source, R.id.sign_in_day, "field 'sign_in_day'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_confirm, "field 'sign_in_confirm' and method 'onClick'");
    target.sign_in_confirm = Utils.castView(view, R.id.sign_in_confirm, "field 'sign_in_confirm'", ImageView.class);
    view7f090457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.sign_one = Utils.findRequiredViewAsType(source, R.id.sign_one, "field 'sign_one'", ImageView.class);
    target.sign_two = Utils.findRequiredViewAsType(source, R.id.sign_two, "field 'sign_two'", ImageView.class);
    target.sign_three = Utils.findRequiredViewAsType(source, R.id.sign_three, "field 'sign_three'", ImageView.class);
    target.sign_four = Utils.findRequiredViewAsType(source, R.id.sign_four, "field 'sign_four'", ImageView.class);
    target.sign_five = Utils.findRequiredViewAsType(source, R.id.sign_five, "field 'sign_five'", ImageView.class);
    target.sign_six = Utils.findRequiredViewAsType(source, R.id.sign_six, "field 'sign_six'", ImageView.class);
    target.sign_serve = Utils.findRequiredViewAsType(source, R.id.sign_serve, "field 'sign_serve'", ImageView.class);
    target.sign_one_tv = Utils.findRequiredViewAsType(source, R.id.sign_one_tv, "field 'sign_one_tv'", TextView.class);
    target.sign_two_tv = Utils.findRequiredViewAsType(source, R.id.sign_two_tv, "field 'sign_two_tv'", TextView.class);
    target.sign_three_tv = Utils.findRequiredViewAsType(source, R.id.sign_three_tv, "field 'sign_three_tv'", TextView.class);
    target.sign_four_tv = Utils.findRequiredViewAsType(source, R.id.sign_four_tv, "field 'sign_four_tv'", TextView.class);
    target.sign_five_tv = Utils.findRequiredViewAsType(source, R.id.sign_five_tv, "field 'sign_five_tv'", TextView.class);
    target.sign_six_tv = Utils.findRequiredViewAsType(source, R.id.sign_six_tv, "field 'sign_six_tv'", TextView.class);
    target.sign_serve_tv = Utils.findRequiredViewAsType(source, R.id.sign_serve_tv, "field 'sign_serve_tv'", TextView.class);
    // The last four views are click targets only and no activity field holds them, so the fields
    // here are their only references for unbinding.
    view = Utils.findRequiredView(source, R.id.sign_in_score_more, "method 'onClick'");
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_back_icon, "method 'onClick'");
    view7f090456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_shop_more, "method 'onClick'");
    view7f090460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_title_text, "method 'onClick'");
    view7f090462 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Throws if called twice, since target is nulled first. It clears every bound field on the
   * activity, then removes each listener, because each anonymous listener holds the activity and
   * would keep it reachable from its view.
   */
  @Override
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.sign_in_shop_ry = null;
    target.sign_in_ry = null;
    target.sign_in_pic_line = null;
    target.sign_in_view = null;
    target.sign_in_pic_one = null;
    target.sign_in_pic_two = null;
    target.sign_in_score = null;
    target.sign_in_day = null;
    target.sign_in_confirm = null;
    target.sign_one = null;
    target.sign_two = null;
    target.sign_three = null;
    target.sign_four = null;
    target.sign_five = null;
    target.sign_six = null;
    target.sign_serve = null;
    target.sign_one_tv = null;
    target.sign_two_tv = null;
    target.sign_three_tv = null;
    target.sign_four_tv = null;
    target.sign_five_tv = null;
    target.sign_six_tv = null;
    target.sign_serve_tv = null;

    // The views are non-null here, because the constructor would have thrown if any were missing.
    view7f09045e.setOnClickListener(null);
    view7f09045e = null;
    view7f090457.setOnClickListener(null);
    view7f090457 = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f090456.setOnClickListener(null);
    view7f090456 = null;
    view7f090460.setOnClickListener(null);
    view7f090460 = null;
    view7f090462.setOnClickListener(null);
    view7f090462 = null;
  }
}

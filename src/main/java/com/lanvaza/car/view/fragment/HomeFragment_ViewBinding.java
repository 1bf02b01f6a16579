/*
 * Binds HomeFragment's view fields and click handling to the views found under a root view, and
 * later undoes that binding through the ButterKnife Unbinder contract. The constructor looks up
 * each view by resource ID, casts it to the field's type and stores it on the fragment. For eight
 * views it attaches a debouncing listener that forwards to the fragment's single onClick(View),
 * and it keeps those views in its own fields. unbind() must be called at most once after
 * construction; it clears the fragment fields, detaches the listeners and drops every reference it
 * holds.
 */
package com.lanvaza.car.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.base.widget.CustomSwipeRefreshLayout;
import com.lanvaza.car.R;
import com.lanvaza.car.widget.ClassifyGridView;
import com.lanvaza.car.widget.ShadowViewLayout;
import com.stx.xhb.androidx.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind() sets it to null, so a second unbind() fails.
   */
  private HomeFragment target;

  /**
   * Views that received a click listener, kept so unbind() can detach the listeners. Six of them
   * (home_city_line onward) are kept only here because the fragment has no field for them.
   */
  private View homeJhEdView;
  private View homeAdIvView;
  private View homeCityLineView;
  private View homeMoreNewsView;
  private View llHomeToWashCarView;
  private View llHomeToBaoyangCarView;
  private View rlTaskCenterView;
  private View imgHomeMessageView;

  /**
   * Any lookup below throws if its ID is missing from source or the view has the wrong type, so
   * the fragment is either fully bound or the constructor fails partway through.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the error message raised when the ID is absent; this field
    // takes the view untyped, as View.
    target.home_station_view = Utils.findRequiredView(source, R.id.home_station_view, "field 'home_station_view'");
    // Looks up the view and casts it to the class given, failing with the description text if the
    // view is some other type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.home_top_gv = Utils.findRequiredViewAsType(source, R.id.home_top_gv, "field 'home_top_gv'", ClassifyGridView.class);
    target.home_car_gv = Utils.findRequiredViewAsType(source, R.id.home_car_gv, "field 'home_car_gv'", ClassifyGridView.class);
    target.home_car_tj_ry = Utils.findRequiredViewAsType(source, R.id.home_car_tj_ry, "field 'home_car_tj_ry'", RecyclerView.class);
    target.home_car_jc_ry = Utils.findRequiredViewAsType(source, R.id.home_car_jc_ry, "field 'home_car_jc_ry'", RecyclerView.class);
    target.home_frame = Utils.findRequiredViewAsType(source, R.id.home_frame, "field 'home_frame'", FrameLayout.class);
    target.home_task_ry = Utils.findRequiredViewAsType(source, R.id.home_task_ry, "field 'home_task_ry'", RecyclerView.class);
    target.home_car_news_ry = Utils.findRequiredViewAsType(source, R.id.home_car_news_ry, "field 'home_car_news_ry'", RecyclerView.class);
    target.home_jh_name = Utils.findRequiredViewAsType(source, R.id.home_jh_name, "field 'home_jh_name'", TextView.class);
    target.home_jh_content = Utils.findRequiredViewAsType(source, R.id.home_jh_content, "field 'home_jh_content'", TextView.class);
    target.mXBanner = Utils.findRequiredViewAsType(source, R.id.home_happy_card_banner, "field 'mXBanner'", XBanner.class);
    target.mXBannerWelf = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'mXBannerWelf'", XBanner.class);
    target.home_min_gv = Utils.findRequiredViewAsType(source, R.id.home_min_gv, "field 'home_min_gv'", ClassifyGridView.class);
    target.home_jb_gv = Utils.findRequiredViewAsType(source, R.id.home_jb_gv, "field 'home_jb_gv'", ClassifyGridView.class);
    // The same lookup serves both the field and the click handler, so the description names both
    // uses in any error.
    view = Utils.findRequiredView(source, R.id.home_jh_ed, "field 'home_jh_ed' and method 'onClick'");
    // castView checks the type of the view already found instead of looking it up a second time.
    target.home_jh_ed = Utils.castView(view, R.id.home_jh_ed, "field 'home_jh_ed'", TextView.class);
    homeJhEdView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onClick once. The handler captures target, which is why unbind() must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view routes to the same onClick, so the fragment must branch on the view's
        // ID to tell them apart.
        target.onClick(p0);
      }
    });
    target.home_gjmc = Utils.findRequiredViewAsType(source, R.id.home_gjmc, "field 'home_gjmc'", ShadowViewLayout.class);
    target.home_city_tv = Utils.findRequiredViewAsType(source, R.id.home_city_tv, "field 'home_city_tv'", TextView.class);
    target.home_car_news_shadow = Utils.findRequiredViewAsType(source, R.id.home_car_news_shadow, "field 'home_car_news_shadow'", ShadowViewLayout.class);
    target.home_car_news_line = Utils.findRequiredViewAsType(source, R.id.home_car_news_line, "field 'home_car_news_line'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.home_ad_iv, "field 'home_ad_iv' and method 'onClick'");
    target.home_ad_iv = Utils.castView(view, R.id.home_ad_iv, "field 'home_ad_iv'", ImageView.class);
    homeAdIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for the click only; the fragment gets no field for this view.
    view = Utils.findRequiredView(source, R.id.home_city_line, "method 'onClick'");
    homeCityLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_more_news, "method 'onClick'");
    homeMoreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_to_wash_car, "method 'onClick'");
    llHomeToWashCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_to_baoyang_car, "method 'onClick'");
    llHomeToBaoyangCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_task_center, "method 'onClick'");
    rlTaskCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_home_message, "method 'onClick'");
    imgHomeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared before the fragment's fields are nulled out.
    HomeFragment target = this.target;
    // Guards against a second call, since the listener fields below would already be null and the
    // calls on them would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to these views, so they can be collected
    // once its view hierarchy goes away even if the fragment lives on.
    target.home_station_view = null;
    target.mRefreshLayout = null;
    target.home_top_gv = null;
    target.home_car_gv = null;
    target.home_car_tj_ry = null;
    target.home_car_jc_ry = null;
    target.home_frame = null;
    target.home_task_ry = null;
    target.home_car_news_ry = null;
    target.home_jh_name = null;
    target.home_jh_content = null;
    target.mXBanner = null;
    target.mXBannerWelf = null;
    target.home_min_gv = null;
    target.home_jb_gv = null;
    target.home_jh_ed = null;
    target.home_gjmc = null;
    target.home_city_tv = null;
    target.home_car_news_shadow = null;
    target.home_car_news_line = null;
    target.home_ad_iv = null;

    // Removing each listener breaks the link from the view back to the fragment that the anonymous
    // handler holds. Nulling the field afterwards releases the view from this binding object too.
    homeJhEdView.setOnClickListener(null);
    homeJhEdView = null;
    homeAdIvView.setOnClickListener(null);
    homeAdIvView = null;
    homeCityLineView.setOnClickListener(null);
    homeCityLineView = null;
    homeMoreNewsView.setOnClickListener(null);
    homeMoreNewsView = null;
    llHomeToWashCarView.setOnClickListener(null);
    llHomeToWashCarView = null;
    llHomeToBaoyangCarView.setOnClickListener(null);
    llHomeToBaoyangCarView = null;
    rlTaskCenterView.setOnClickListener(null);
    rlTaskCenterView = null;
    imgHomeMessageView.setOnClickListener(null);
    imgHomeMessageView = null;
  }
}

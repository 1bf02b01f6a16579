/*
 * Binds JhedActivity's form fields and click targets by id with ButterKnife helpers and releases
 * them in unbind. Two EditText fields and one ImageView are only looked up; nine TextView fields
 * are assigned and also given click listeners, and four more views get listeners with no field.
 * All thirteen listeners forward to the activity's single onClick(View), and each clickable view
 * is held here so unbind can remove its listener.
 */
package com.lanvaza.car.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvaza.car.R;

public class JhedActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; null there means the bindings were already
   * cleared.
   */
  private JhedActivity target;

  /**
   * Thirteen views that received a click listener, one per clickable id, held only so unbind can
   * detach them; they are separate from the activity's fields because four of them have no field.
   */
  private View jhProviceView;
  private View jhCityView;
  private View jhDkedView;
  private View jhZmfView;
  private View jhCarHouseView;
  private View jhCarGjjView;
  private View jhCarXykView;
  private View jhCarAgeView;
  private View jhCarJzView;
  private View jhNameCloseView;
  private View dialogJhEdConfirmView;
  private View jhXyLineView;
  private View jhXyView;

  public JhedActivity_ViewBinding(JhedActivity target) {
    // The decor view root lets any id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  public JhedActivity_ViewBinding(final JhedActivity target, View source) {
    this.target = target;

    View view;
    target.jh_name = Utils.findRequiredViewAsType(source, R.id.jh_name, "field 'jh_name'", EditText.class);
    target.jh_id_card = Utils.findRequiredViewAsType(source, R.id.jh_id_card, "field 'jh_id_card'", EditText.class);
    // For an id that is both a field and a click target, the view is found once untyped and
    // castView then checks it is a TextView; the description names both roles, so a missing-id
    // error says which binding failed.
    view = Utils.findRequiredView(source, R.id.jh_provice, "field 'jh_provice' and method 'onClick'");
    target.jh_provice = Utils.castView(view, R.id.jh_provice, "field 'jh_provice'", TextView.class);
    jhProviceView = view;
    // Every listener passes the clicked view to the same target.onClick, so that method receives
    // the view and has to tell the thirteen sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_city, "field 'jh_city' and method 'onClick'");
    target.jh_city = Utils.castView(view, R.id.jh_city, "field 'jh_city'", TextView.class);
    jhCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_dked, "field 'jh_dked' and method 'onClick'");
    target.jh_dked = Utils.castView(view, R.id.jh_dked, "field 'jh_dked'", TextView.class);
    jhDkedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_zmf, "field 'jh_zmf' and method 'onClick'");
    target.jh_zmf = Utils.castView(view, R.id.jh_zmf, "field 'jh_zmf'", TextView.class);
    jhZmfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_car_house, "field 'jh_car_house' and method 'onClick'");
    target.jh_car_house = Utils.castView(view, R.id.jh_car_house, "field 'jh_car_house'", TextView.class);
    jhCarHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_car_gjj, "field 'jh_car_gjj' and method 'onClick'");
    target.jh_car_gjj = Utils.castView(view, R.id.jh_car_gjj, "field 'jh_car_gjj'", TextView.class);
    jhCarGjjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_car_xyk, "field 'jh_car_xyk' and method 'onClick'");
    target.jh_car_xyk = Utils.castView(view, R.id.jh_car_xyk, "field 'jh_car_xyk'", TextView.class);
    jhCarXykView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_car_age, "field 'jh_car_age' and method 'onClick'");
    target.jh_car_age = Utils.castView(view, R.id.jh_car_age, "field 'jh_car_age'", TextView.class);
    jhCarAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_car_jz, "field 'jh_car_jz' and method 'onClick'");
    target.jh_car_jz = Utils.castView(view, R.id.jh_car_jz, "field 'jh_car_jz'", TextView.class);
    jhCarJzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // jh_xy_agree is looked up as an ImageView and gets no click listener in this class.
    target.jh_xy_agree = Utils.findRequiredViewAsType(source, R.id.jh_xy_agree, "field 'jh_xy_agree'", ImageView.class);
    // These four ids are click targets only: no activity field is assigned, and a missing id is
    // reported against method 'onClick'.
    view = Utils.findRequiredView(source, R.id.jh_name_close, "method 'onClick'");
    jhNameCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_jh_ed_confirm, "method 'onClick'");
    dialogJhEdConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_xy_line, "method 'onClick'");
    jhXyLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jh_xy, "method 'onClick'");
    jhXyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JhedActivity target = this.target;
    // A second unbind throws instead of clearing fields and listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, including the nine that share a view with a held
    // listener reference below.
    target.jh_name = null;
    target.jh_id_card = null;
    target.jh_provice = null;
    target.jh_city = null;
    target.jh_dked = null;
    target.jh_zmf = null;
    target.jh_car_house = null;
    target.jh_car_gjj = null;
    target.jh_car_xyk = null;
    target.jh_car_age = null;
    target.jh_car_jz = null;
    target.jh_xy_agree = null;

    // Each held view drops its listener, which captures the activity, and then its reference is
    // cleared; none can be null here, since the constructor either assigned all thirteen or threw
    // before this object could be used.
    jhProviceView.setOnClickListener(null);
    jhProviceView = null;
    jhCityView.setOnClickListener(null);
    jhCityView = null;
    jhDkedView.setOnClickListener(null);
    jhDkedView = null;
    jhZmfView.setOnClickListener(null);
    jhZmfView = null;
    jhCarHouseView.setOnClickListener(null);
    jhCarHouseView = null;
    jhCarGjjView.setOnClickListener(null);
    jhCarGjjView = null;
    jhCarXykView.setOnClickListener(null);
    jhCarXykView = null;
    jhCarAgeView.setOnClickListener(null);
    jhCarAgeView = null;
    jhCarJzView.setOnClickListener(null);
    jhCarJzView = null;
    jhNameCloseView.setOnClickListener(null);
    jhNameCloseView = null;
    dialogJhEdConfirmView.setOnClickListener(null);
    dialogJhEdConfirmView = null;
    jhXyLineView.setOnClickListener(null);
    jhXyLineView = null;
    jhXyView.setOnClickListener(null);
    jhXyView = null;
  }
}

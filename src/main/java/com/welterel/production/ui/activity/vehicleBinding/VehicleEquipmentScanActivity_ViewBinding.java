/*
 * Connects VehicleEquipmentScanActivity to its layout. It looks up tv_time, tv_total_count and
 * tv_me_count into the activity's fields, and routes clicks on tv_time, ll_day_reduce, ll_day_add
 * and iv_bindToCamera to onViewClicked, which tells them apart by view id. The clickable views are
 * kept in fields so unbind can detach their listeners. unbind may run only once, and afterwards
 * the activity's view fields are null.
 */
package com.welterel.production.ui.activity.vehicleBinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class VehicleEquipmentScanActivity_ViewBinding implements Unbinder {
  private VehicleEquipmentScanActivity target;

  /**
   * Held only so unbind can clear the click listener set on this view; the same holds for the
   * three fields below.
   */
  private View view7f080196;

  private View view7f0800d7;

  private View view7f0800d6;

  private View view7f0800b9;

  @UiThread
  public VehicleEquipmentScanActivity_ViewBinding(VehicleEquipmentScanActivity target) {
    // For an activity, the window's decor view is the root that all lookups search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleEquipmentScanActivity_ViewBinding(final VehicleEquipmentScanActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, so a layout without one of these
    // views fails here and not at first use.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    view7f080196 = view;
    // DebouncingOnClickListener drops a click that follows too quickly on the previous one, so a
    // double tap does not open two dialogs or two scanners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_total_count = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tv_total_count'", TextView.class);
    target.tv_me_count = Utils.findRequiredViewAsType(source, R.id.tv_me_count, "field 'tv_me_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_day_reduce, "method 'onViewClicked'");
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day_add, "method 'onViewClicked'");
    view7f0800d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bindToCamera, "method 'onViewClicked'");
    view7f0800b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleEquipmentScanActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_total_count = null;
    target.tv_me_count = null;

    view7f080196.setOnClickListener(null);
    view7f080196 = null;
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0800d6.setOnClickListener(null);
    view7f0800d6 = null;
    view7f0800b9.setOnClickListener(null);
    view7f0800b9 = null;
  }
}

/*
 * Binds MainActivity's header views and its three four-element tile arrays, and sends clicks from
 * six views to its onViewClicked. The constructor finds each id under the source view and keeps
 * each clickable view in its own field. It then attaches a debounced listener to each one. unbind
 * later clears the activity's fields and detaches those listeners. The four module tiles are
 * looked up twice, once as click sources and once for relativeLayouts, so the array holds the same
 * views that carry the listeners.
 */
package com.welterel.production.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Held only so unbind can remove the listeners. The vehicle-pass view has no matching entry in
   * any of the arrays.
   */
  private View llInfoView;
  private View rlVehicleBindingView;
  private View rlInfoSearchView;
  private View rlOfflineInspectionView;
  private View rlOperationLogView;
  private View rlVehiclePassView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.ivCircualar = Utils.findRequiredViewAsType(source, R.id.iv_circualar, "field 'ivCircualar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    // ll_info is both a bound field and a click source, so it is found once and then cast to
    // LinearLayout with castView.
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    llInfoView = view;
    // Debounced listener, so quick repeated taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vehicle_binding, "method 'onViewClicked'");
    rlVehicleBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_search, "method 'onViewClicked'");
    rlInfoSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_offline_inspection, "method 'onViewClicked'");
    rlOfflineInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_operation_log, "method 'onViewClicked'");
    rlOperationLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vehicle_pass, "method 'onViewClicked'");
    rlVehiclePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each array keeps the order in which its views are passed, which matches the index order
    // initPermission relies on. The required lookups fail on a missing id before a null could
    // reach arrayFilteringNull.
    target.relativeLayouts = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.rl_vehicle_binding, "field 'relativeLayouts'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.rl_info_search, "field 'relativeLayouts'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.rl_offline_inspection, "field 'relativeLayouts'", RelativeLayout.class), Utils.findRequiredViewAsType(source, R.id.rl_operation_log, "field 'relativeLayouts'", RelativeLayout.class));
    target.textViews = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_vehicle_binding, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_info_search, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_offline_inspection, "field 'textViews'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_operation_log, "field 'textViews'", TextView.class));
    target.imageViews = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.iv_vehicle_binding, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_info_search, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_offline_inspection, "field 'imageViews'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.iv_operation_log, "field 'imageViews'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared first. Then each click view loses its listener and
    // its reference here, so nothing keeps pointing back at the activity.
    target.ivCircualar = null;
    target.tvName = null;
    target.tvDepartment = null;
    target.llInfo = null;
    target.relativeLayouts = null;
    target.textViews = null;
    target.imageViews = null;

    llInfoView.setOnClickListener(null);
    llInfoView = null;
    rlVehicleBindingView.setOnClickListener(null);
    rlVehicleBindingView = null;
    rlInfoSearchView.setOnClickListener(null);
    rlInfoSearchView = null;
    rlOfflineInspectionView.setOnClickListener(null);
    rlOfflineInspectionView = null;
    rlOperationLogView.setOnClickListener(null);
    rlOperationLogView = null;
    rlVehiclePassView.setOnClickListener(null);
    rlVehiclePassView = null;
  }
}

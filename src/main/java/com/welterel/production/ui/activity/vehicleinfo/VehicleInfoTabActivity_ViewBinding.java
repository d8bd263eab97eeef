/*
 * Wires VehicleInfoTabActivity's three tab labels and three underlines to their layout ids, and
 * routes taps on the three tab containers to onViewClicked. The constructor does the lookups and
 * attaches click listeners, keeping each container so unbind can detach its listener. unbind then
 * clears every reference and can run only once per binding.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class VehicleInfoTabActivity_ViewBinding implements Unbinder {
  private VehicleInfoTabActivity target;

  /**
   * Kept only so unbind can remove the listener set on this tab container; the other two container
   * fields work the same way.
   */
  private View tabVehicleView;

  private View tabTerminalView;

  private View tabCandateView;

  @UiThread
  public VehicleInfoTabActivity_ViewBinding(VehicleInfoTabActivity target) {
    // Without a given source, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VehicleInfoTabActivity_ViewBinding(final VehicleInfoTabActivity target, View source) {
    this.target = target;

    View view;
    target.tvVehicle = Utils.findRequiredViewAsType(source, R.id.tv_vehicle, "field 'tvVehicle'", TextView.class);
    target.tvVehicleLine = Utils.findRequiredView(source, R.id.tv_vehicle_line, "field 'tvVehicleLine'");
    target.tvTerminal = Utils.findRequiredViewAsType(source, R.id.tv_terminal, "field 'tvTerminal'", TextView.class);
    target.tvTerminalLine = Utils.findRequiredView(source, R.id.tv_terminal_line, "field 'tvTerminalLine'");
    target.tvCanInfo = Utils.findRequiredViewAsType(source, R.id.tv_can_info, "field 'tvCanInfo'", TextView.class);
    target.tvCanInfoLine = Utils.findRequiredView(source, R.id.tv_can_info_line, "field 'tvCanInfoLine'");
    view = Utils.findRequiredView(source, R.id.tab_vehicle, "method 'onViewClicked'");
    tabVehicleView = view;
    // The debouncing listener ignores taps that arrive before the previous tap's re-enable runs on
    // the main thread, so a rapid double tap switches tabs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, and onViewClicked picks the tab from its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_terminal, "method 'onViewClicked'");
    tabTerminalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_candate, "method 'onViewClicked'");
    tabCandateView = view;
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
    VehicleInfoTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVehicle = null;
    target.tvVehicleLine = null;
    target.tvTerminal = null;
    target.tvTerminalLine = null;
    target.tvCanInfo = null;
    target.tvCanInfoLine = null;

    // Listeners are removed before the container references are dropped, so these views no longer
    // call into the released activity.
    tabVehicleView.setOnClickListener(null);
    tabVehicleView = null;
    tabTerminalView.setOnClickListener(null);
    tabTerminalView = null;
    tabCandateView.setOnClickListener(null);
    tabCandateView = null;
  }
}

/*
 * Binds the list, the empty-state text and the included no-data block of FragmentCanInfo from a
 * given root view. There are no click handlers, so unbind() only clears those three fields, and it
 * throws if called twice.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class FragmentCanInfo_ViewBinding implements Unbinder {
  private FragmentCanInfo target;

  @UiThread
  public FragmentCanInfo_ViewBinding(FragmentCanInfo target, View source) {
    this.target = target;

    target.rvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_info, "field 'rvVehicleInfo'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.noData = Utils.findRequiredView(source, R.id.include_no_data, "field 'noData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCanInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVehicleInfo = null;
    target.tvNoData = null;
    target.noData = null;
  }
}

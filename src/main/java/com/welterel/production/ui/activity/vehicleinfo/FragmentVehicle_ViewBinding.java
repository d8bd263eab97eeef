/*
 * Connects FragmentVehicle's image, list and no-data views to the ids in its layout and later
 * detaches them. The constructor runs the lookups against the source view, and unbind drops every
 * reference so the fragment holds no views once released. unbind works once per binding.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class FragmentVehicle_ViewBinding implements Unbinder {
  private FragmentVehicle target;

  @UiThread
  public FragmentVehicle_ViewBinding(FragmentVehicle target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.ivVehicle = Utils.findRequiredViewAsType(source, R.id.iv_vehicle, "field 'ivVehicle'", ImageView.class);
    target.rvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_info, "field 'rvVehicleInfo'", RecyclerView.class);
    target.noData = Utils.findRequiredView(source, R.id.include_no_data, "field 'noData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVehicle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVehicle = null;
    target.rvVehicleInfo = null;
    target.noData = null;
    target.tvNoData = null;
  }
}

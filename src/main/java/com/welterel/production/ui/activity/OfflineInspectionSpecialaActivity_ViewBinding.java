/*
 * Binds OfflineInspectionSpecialaActivity to its layout: eight views are looked up and stored in
 * the activity's fields, and three more get click listeners that forward to onViewClicked. unbind
 * clears those fields and detaches the listeners, and it may be called only once. The constructor
 * runs on the UI thread after the layout is set, because every lookup is required.
 */
package com.welterel.production.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class OfflineInspectionSpecialaActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the binding was already released.
   */
  private OfflineInspectionSpecialaActivity target;

  /**
   * The three click sources have no activity fields, so these references are how unbind reaches
   * them.
   */
  private View rlVehicleInfoView;

  private View rlVehicleOfflineStateView;

  private View btnSubmitView;

  @UiThread
  public OfflineInspectionSpecialaActivity_ViewBinding(OfflineInspectionSpecialaActivity target) {
    // Without an explicit root the decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineInspectionSpecialaActivity_ViewBinding(final OfflineInspectionSpecialaActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with its quoted description when the id is absent or has another
    // view type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivVehicleInfo = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_info, "field 'ivVehicleInfo'", ImageView.class);
    target.rvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_info, "field 'rvVehicleInfo'", RecyclerView.class);
    target.ivVehicleOfflineState = Utils.findRequiredViewAsType(source, R.id.iv_vehicle_offline_state, "field 'ivVehicleOfflineState'", ImageView.class);
    target.cbVehicleAppearance = Utils.findRequiredViewAsType(source, R.id.cb_vehicle_appearance, "field 'cbVehicleAppearance'", CheckBox.class);
    target.llVehicleOfflineState = Utils.findRequiredViewAsType(source, R.id.ll_vehicle_offline_state, "field 'llVehicleOfflineState'", LinearLayout.class);
    target.etSpecialVehicle = Utils.findRequiredViewAsType(source, R.id.et_special_vehicle, "field 'etSpecialVehicle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_vehicle_info, "method 'onViewClicked'");
    rlVehicleInfoView = view;
    // Repeat clicks are dropped until the current one is dispatched; all three listeners call the
    // same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_vehicle_offline_state, "method 'onViewClicked'");
    rlVehicleOfflineStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    OfflineInspectionSpecialaActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled so the views are no longer referenced through the activity.
    target.tvName = null;
    target.tvTime = null;
    target.ivVehicleInfo = null;
    target.rvVehicleInfo = null;
    target.ivVehicleOfflineState = null;
    target.cbVehicleAppearance = null;
    target.llVehicleOfflineState = null;
    target.etSpecialVehicle = null;

    // Listeners are detached through this object's own references, then those are cleared too.
    rlVehicleInfoView.setOnClickListener(null);
    rlVehicleInfoView = null;
    rlVehicleOfflineStateView.setOnClickListener(null);
    rlVehicleOfflineStateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}

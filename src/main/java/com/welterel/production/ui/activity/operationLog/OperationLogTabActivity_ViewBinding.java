/*
 * Connects OperationLogTabActivity's two tab labels to its fields and routes their clicks to
 * onViewClicked, then undoes that on unbind. Each id is looked up under the given root, and a
 * missing id or a view of another type fails during construction. Both tabs share one handler,
 * which tells them apart by view id. unbind clears the fields and removes both listeners, so the
 * views stop calling the activity.
 */
package com.welterel.production.ui.activity.operationLog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class OperationLogTabActivity_ViewBinding implements Unbinder {
  private OperationLogTabActivity target;

  private View vehicleBindingView;

  private View offlineInspectionView;

  @UiThread
  public OperationLogTabActivity_ViewBinding(OperationLogTabActivity target) {
    // With no root given, the activity window's decor view is used, so lookups search the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationLogTabActivity_ViewBinding(final OperationLogTabActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_vehicle_binding_log, "field 'tv_vehicle_binding_log' and method 'onViewClicked'");
    target.tv_vehicle_binding_log = Utils.castView(view, R.id.tv_vehicle_binding_log, "field 'tv_vehicle_binding_log'", TextView.class);
    vehicleBindingView = view;
    // Debouncing drops a repeat tap that comes before the main thread runs again, so a double tap
    // switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_inspection_log, "field 'tv_offline_inspection_log' and method 'onViewClicked'");
    target.tv_offline_inspection_log = Utils.castView(view, R.id.tv_offline_inspection_log, "field 'tv_offline_inspection_log'", TextView.class);
    offlineInspectionView = view;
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
    OperationLogTabActivity target = this.target;
    // A second unbind throws here, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_vehicle_binding_log = null;
    target.tv_offline_inspection_log = null;

    vehicleBindingView.setOnClickListener(null);
    vehicleBindingView = null;
    offlineInspectionView.setOnClickListener(null);
    offlineInspectionView = null;
  }
}

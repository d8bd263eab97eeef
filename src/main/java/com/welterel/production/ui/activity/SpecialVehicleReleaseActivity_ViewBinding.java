/*
 * Binds SpecialVehicleReleaseActivity to its layout. The constructor fills rvVehicleInfo and
 * tvName from source and routes debounced clicks on btn_submit to onViewClicked(), which takes no
 * View because only one button is bound. unbind clears both fields and the button's listener, and
 * throws if called a second time.
 */
package com.welterel.production.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class SpecialVehicleReleaseActivity_ViewBinding implements Unbinder {
  private SpecialVehicleReleaseActivity target;

  private View view7f080057;

  @UiThread
  public SpecialVehicleReleaseActivity_ViewBinding(SpecialVehicleReleaseActivity target) {
    // The decor view only holds the layout once the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialVehicleReleaseActivity_ViewBinding(final SpecialVehicleReleaseActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_info, "field 'rvVehicleInfo'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f080057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialVehicleReleaseActivity target = this.target;
    // Nulling target before clearing the fields is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVehicleInfo = null;
    target.tvName = null;

    view7f080057.setOnClickListener(null);
    view7f080057 = null;
  }
}

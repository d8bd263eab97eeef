/*
 * Looks up the engine image and the info list in the layout into EngineActivity's fields, using
 * the window's decor view when only the activity is given, and clears both fields on unbind.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class EngineActivity_ViewBinding implements Unbinder {
  private EngineActivity target;

  @UiThread
  public EngineActivity_ViewBinding(EngineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EngineActivity_ViewBinding(EngineActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is of another type.
    target.ivEngine = Utils.findRequiredViewAsType(source, R.id.iv_engine, "field 'ivEngine'", ImageView.class);
    target.rvEngineInfo = Utils.findRequiredViewAsType(source, R.id.rv_engine_info, "field 'rvEngineInfo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EngineActivity target = this.target;
    // unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEngine = null;
    target.rvEngineInfo = null;
  }
}

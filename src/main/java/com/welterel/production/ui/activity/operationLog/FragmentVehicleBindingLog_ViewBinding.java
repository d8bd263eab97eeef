/*
 * Connects FragmentVehicleBindingLog's annotated view fields and search click to an inflated view
 * tree, and undoes that on unbind. Each id is looked up under source and assigned to the
 * fragment's field. The lookup fails at bind time when an id is absent or the view has another
 * type. unbind nulls the fields and detaches the click listener so the old views are released.
 */
package com.welterel.production.ui.activity.operationLog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class FragmentVehicleBindingLog_ViewBinding implements Unbinder {
  private FragmentVehicleBindingLog target;

  /**
   * Held only so that unbind can detach the listener it was given.
   */
  private View tvSearchView;

  @UiThread
  public FragmentVehicleBindingLog_ViewBinding(final FragmentVehicleBindingLog target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.iv_clean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // Debouncing drops taps that arrive before the main thread runs again, so a double tap sends
    // one search rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.noData = Utils.findRequiredView(source, R.id.include_no_data, "field 'noData'");
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVehicleBindingLog target = this.target;
    // Calling unbind a second time throws here instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.et_keyword = null;
    target.iv_clean = null;
    target.tvSearch = null;
    target.noData = null;
    target.tvNoData = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}

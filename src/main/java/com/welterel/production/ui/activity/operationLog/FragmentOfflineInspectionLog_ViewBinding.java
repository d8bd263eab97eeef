/*
 * Connects FragmentOfflineInspectionLog's annotated view fields and its search click to an
 * inflated view tree, and undoes that on unbind. The constructor looks up each id under source and
 * writes the view into the matching fragment field. It fails if an id is missing or if the view
 * has a different type. unbind clears those fields and the click listener, so the fragment stops
 * holding the old views.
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

public class FragmentOfflineInspectionLog_ViewBinding implements Unbinder {
  private FragmentOfflineInspectionLog target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View tvSearchView;

  @UiThread
  public FragmentOfflineInspectionLog_ViewBinding(final FragmentOfflineInspectionLog target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_keyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'et_keyword'", EditText.class);
    target.iv_clean = Utils.findRequiredViewAsType(source, R.id.iv_clean, "field 'iv_clean'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // The debouncing listener drops repeat taps that arrive before the main thread runs again, so
    // a quick double tap starts only one search.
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
    FragmentOfflineInspectionLog target = this.target;
    // A second unbind throws here rather than clearing everything again.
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

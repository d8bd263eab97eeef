/*
 * Looks up the fragment's ExpandableListView in the given view into expendListView, and clears it
 * again on unbind, which may run only once.
 */
package com.welterel.production.ui.activity.vehicleinfo;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class FragmentCanData_ViewBinding implements Unbinder {
  private FragmentCanData target;

  @UiThread
  public FragmentCanData_ViewBinding(FragmentCanData target, View source) {
    this.target = target;

    // Throws if the layout has no expend_list or if that view is not an ExpandableListView.
    target.expendListView = Utils.findRequiredViewAsType(source, R.id.expend_list, "field 'expendListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCanData target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expendListView = null;
  }
}

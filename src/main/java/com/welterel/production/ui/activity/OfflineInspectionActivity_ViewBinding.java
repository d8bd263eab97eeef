/*
 * Connects OfflineInspectionActivity to its layout. The constructor finds each view by id, stores
 * it in the activity's fields and attaches click listeners that forward to onViewClicked, and
 * unbind reverses all of it. The clickable views are also kept in this object's own fields,
 * because unbind needs them after the activity fields are cleared. Construction runs on the UI
 * thread and must finish before any handler in the activity touches a bound field.
 */
package com.welterel.production.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class OfflineInspectionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private OfflineInspectionActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners; rlOdbView has no matching
   * activity field.
   */
  private View rlEngineInfoView;

  private View rlPartsInspectionView;

  private View btnBackView;

  private View btnOfflineView;

  private View rlOdbView;

  @UiThread
  public OfflineInspectionActivity_ViewBinding(OfflineInspectionActivity target) {
    // Without an explicit root, views are searched in the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfflineInspectionActivity_ViewBinding(final OfflineInspectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or has the wrong type, so
    // a layout that lacks one of these ids stops binding here.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.obd_error = Utils.findRequiredViewAsType(source, R.id.obd_error, "field 'obd_error'", TextView.class);
    target.tv_car_null = Utils.findRequiredViewAsType(source, R.id.tv_car_null, "field 'tv_car_null'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_engine_info, "field 'rlEngineInfo' and method 'onViewClicked'");
    target.rlEngineInfo = Utils.castView(view, R.id.rl_engine_info, "field 'rlEngineInfo'", RelativeLayout.class);
    rlEngineInfoView = view;
    // The debouncing listener drops further clicks until the current one has been dispatched, then
    // calls the activity's single onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivParts = Utils.findRequiredViewAsType(source, R.id.iv_parts, "field 'ivParts'", ImageView.class);
    target.iv_parts2 = Utils.findRequiredViewAsType(source, R.id.iv_parts2, "field 'iv_parts2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_parts_inspection, "field 'rlPartsInspection' and method 'onViewClicked'");
    target.rlPartsInspection = Utils.castView(view, R.id.rl_parts_inspection, "field 'rlPartsInspection'", RelativeLayout.class);
    rlPartsInspectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPartsInspection = Utils.findRequiredViewAsType(source, R.id.ll_parts_inspection, "field 'llPartsInspection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'onViewClicked'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_offline, "field 'btn_offline' and method 'onViewClicked'");
    target.btn_offline = Utils.castView(view, R.id.btn_offline, "field 'btn_offline'", Button.class);
    btnOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_speed = Utils.findRequiredViewAsType(source, R.id.rl_speed, "field 'rl_speed'", RelativeLayout.class);
    target.ll_odb = Utils.findRequiredViewAsType(source, R.id.ll_odb, "field 'll_odb'", LinearLayout.class);
    target.car_net_jc = Utils.findRequiredViewAsType(source, R.id.car_net_jc, "field 'car_net_jc'", TextView.class);
    target.type_image_1 = Utils.findRequiredViewAsType(source, R.id.type_image_1, "field 'type_image_1'", ImageView.class);
    target.type_image_2 = Utils.findRequiredViewAsType(source, R.id.type_image_2, "field 'type_image_2'", ImageView.class);
    // rl_odb is bound only for its click; the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.rl_odb, "method 'onViewClicked'");
    rlOdbView = view;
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
    OfflineInspectionActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled so the views are no longer referenced through the activity.
    target.tvName = null;
    target.obd_error = null;
    target.tv_car_null = null;
    target.rlEngineInfo = null;
    target.ivParts = null;
    target.iv_parts2 = null;
    target.rlPartsInspection = null;
    target.llPartsInspection = null;
    target.btn_back = null;
    target.btn_offline = null;
    target.rl_speed = null;
    target.ll_odb = null;
    target.car_net_jc = null;
    target.type_image_1 = null;
    target.type_image_2 = null;

    // Listeners are removed through the kept references, because the activity fields were already
    // cleared above.
    rlEngineInfoView.setOnClickListener(null);
    rlEngineInfoView = null;
    rlPartsInspectionView.setOnClickListener(null);
    rlPartsInspectionView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnOfflineView.setOnClickListener(null);
    btnOfflineView = null;
    rlOdbView.setOnClickListener(null);
    rlOdbView = null;
  }
}

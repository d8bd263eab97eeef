/*
 * Finds VehicleBindingActivity's views in a view tree and assigns them to its fields. It routes
 * clicks on the three action buttons to onViewClicked. unbind nulls the fields and removes the
 * listeners. Each listener is a DebouncingOnClickListener, so a rapid repeat tap is not delivered
 * twice. The three clicked views are kept in fields of their own because unbind needs them to
 * detach the listeners, even after the activity's fields are cleared.
 */
package com.welterel.production.ui.activity.vehicleBinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welterel.production.R;

public class VehicleBindingActivity_ViewBinding implements Unbinder {
    private VehicleBindingActivity target;

    /**
     * Holds the clicked views so that unbind can detach their listeners.
     */
    private View view7f08004b;
    private View view7f08004f;
    private View view7f08004a;

    @UiThread
    public VehicleBindingActivity_ViewBinding(VehicleBindingActivity target) {
        // Uses the decor view as the root, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VehicleBindingActivity_ViewBinding(final VehicleBindingActivity target, View source) {
        this.target = target;

        View view;
        target.llVehicleInfo = Utils.findRequiredViewAsType(source, R.id.ll_vehicle_info, "field 'llVehicleInfo'", LinearLayout.class);
        target.rvVehicleInfo = Utils.findRequiredViewAsType(source, R.id.rv_vehicle_info, "field 'rvVehicleInfo'", RecyclerView.class);
        target.llTboxInfo = Utils.findRequiredViewAsType(source, R.id.ll_tbox_info, "field 'llTboxInfo'", LinearLayout.class);
        target.rvTboxInfo = Utils.findRequiredViewAsType(source, R.id.rv_tbox_info, "field 'rvTboxInfo'", RecyclerView.class);
        // btn_equipment_scan is both a field and a click target, so it is looked up once and then
        // cast to Button.
        view = Utils.findRequiredView(source, R.id.btn_equipment_scan, "field 'btnEquipmentScan' and method 'onViewClicked'");
        target.btnEquipmentScan = Utils.castView(view, R.id.btn_equipment_scan, "field 'btnEquipmentScan'", Button.class);
        view7f08004f = view;
        // DebouncingOnClickListener ignores taps that arrive before it re-enables itself, which
        // keeps one tap from starting two scans.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons forward to onViewClicked, which tells them apart by view id.
                target.onViewClicked(p0);
            }
        });
        target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bt_reset, "method 'onViewClicked'");
        view7f08004b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_binding, "method 'onViewClicked'");
        view7f08004a = view;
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
        VehicleBindingActivity target = this.target;
        // The target is nulled below, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llVehicleInfo = null;
        target.rvVehicleInfo = null;
        target.llTboxInfo = null;
        target.rvTboxInfo = null;
        target.btnEquipmentScan = null;
        target.llBtn = null;

        // Detaching the listeners drops their references to the activity, so the views no longer
        // keep it reachable.
        view7f08004f.setOnClickListener(null);
        view7f08004f = null;
        view7f08004b.setOnClickListener(null);
        view7f08004b = null;
        view7f08004a.setOnClickListener(null);
        view7f08004a = null;
    }
}

package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.log.VehicleBinding;

public interface VehicleBindingRecordView extends BaseView {
    /**
     * errorMessage arrives as a String next to the VehicleBinding data.
     */
    void onVehicleBindingRecord(VehicleBinding data, String errorMessage);
}

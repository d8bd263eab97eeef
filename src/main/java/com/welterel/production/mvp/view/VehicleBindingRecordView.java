package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.log.VehicleBinding;

public interface VehicleBindingRecordView extends BaseView {
    /**
     * isnext arrives as a String next to the VehicleBinding data.
     */
    void onVehicleBindingRecord(VehicleBinding data, String isnext);
}

/*
 * Callbacks that deliver an ArrayList of SpecialVehicle results or a bare success signal, plus
 * inherited error reporting.
 */
package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.SpecialVehicle;

import java.util.ArrayList;

public interface SpecialVehicleView extends BaseView {
    void vehicleBindQueryInfo(ArrayList<SpecialVehicle> vehicle);
    void onSuccess();
}

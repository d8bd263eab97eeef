/*
 * One success callback receives a Vehicle, a Terminal and an ArrayList of CanInfo together in a
 * single call, besides the inherited error-message callback.
 */
package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.vehicle.CanInfo;
import com.welterel.production.mvp.modle.vehicle.Terminal;
import com.welterel.production.mvp.modle.vehicle.Vehicle;

import java.util.ArrayList;

public interface VehicleView extends BaseView {
    void onSuccess(Vehicle data, Terminal terminal, ArrayList<CanInfo> can);
}

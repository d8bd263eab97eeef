/*
 * Callbacks that hand a Vehicle or a Terminal result to the view, a no-data success signal, and
 * the inherited error message.
 */
package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.vehicle.Terminal;
import com.welterel.production.mvp.modle.vehicle.Vehicle;

public interface VehicleBindingView extends BaseView {
    void vehicleBindQueryInfo(Vehicle data);
    void vehicleTerminalInfo(Terminal data);
    void onSuccess();
}

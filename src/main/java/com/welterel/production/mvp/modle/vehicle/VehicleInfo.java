/*
 * Groups the vehicle, terminal and CAN readings from one query reply; any part may be null when
 * the reply lacks it.
 */
package com.welterel.production.mvp.modle.vehicle;

import java.util.ArrayList;

/**
 * 车辆查询应答：车辆、终端和 CAN 数据
 */
public class VehicleInfo {
    private Vehicle vehicle;
    private Terminal terminal;
    private ArrayList<CanInfo> canData;

    public Vehicle getVehicle() {
        return vehicle;
    }

    public Terminal getTerminal() {
        return terminal;
    }

    public ArrayList<CanInfo> getCanData() {
        return canData;
    }
}

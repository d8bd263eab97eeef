/*
 * Request body naming, by its device code, the terminal to lock.
 */
package com.welterel.production.mvp.modle.body;

/**
 * 终端锁车请求
 */
public class VehicleOpsLockBody {
    private String deviceCode;

    public VehicleOpsLockBody(String deviceCode) {
        this.deviceCode = deviceCode;
    }
}

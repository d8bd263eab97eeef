/*
 * Read-only binding record: the vehicle's VIN and structure code, the bound terminal number, and
 * who performed the binding and when, with the time kept as a string.
 */
package com.welterel.production.mvp.modle.log;

/**
 * 一条绑定记录
 */
public class VehicleBindingLogInfo {
    private String vin;
    private String structCode;
    private String terminalNo;
    private String operateMan;
    private String operateTime;

    public String getVin() {
        return vin;
    }

    public String getStructCode() {
        return structCode;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getOperateMan() {
        return operateMan;
    }

    public String getOperateTime() {
        return operateTime;
    }
}

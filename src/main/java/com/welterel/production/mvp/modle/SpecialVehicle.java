/*
 * One vehicle row in the pending-release list; every field except check is read-only here. check
 * holds the tick state toggled in the list and starts out false.
 */
package com.welterel.production.mvp.modle;

/**
 * 特殊车辆（待放行），check 为列表中的勾选状态
 */
public class SpecialVehicle {
    private String vin;
    private String vehicleSeries;
    private String structCode;
    private String loginName;
    private String examineTime;
    private boolean check;

    public String getVin() {
        return vin;
    }

    public String getVehicleSeries() {
        return vehicleSeries;
    }

    public String getStructCode() {
        return structCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

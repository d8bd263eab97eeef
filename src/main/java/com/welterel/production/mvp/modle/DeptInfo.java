/*
 * Maps a department id to the feature modules its users may open, held as four public flags.
 */
package com.welterel.production.mvp.modle;

/**
 * 部门可用的模块；未知部门返回 null（全部模块可用）
 */
public class DeptInfo {
    public boolean isVehicleBinding;
    public boolean isVehicleInfo;
    public boolean isOfflineInspection;
    public boolean isOperationLog;

    private DeptInfo(boolean isVehicleBinding, boolean isVehicleInfo, boolean isOfflineInspection, boolean isOperationLog) {
        this.isVehicleBinding = isVehicleBinding;
        this.isVehicleInfo = isVehicleInfo;
        this.isOfflineInspection = isOfflineInspection;
        this.isOperationLog = isOperationLog;
    }

    /**
     * Only ids 1 and 2 are known; any other id, including 0, yields null, so callers must
     * null-check before reading the flags.
     */
    public static DeptInfo getDeptInfo(int deptId) {
        switch (deptId) {
            case 1://装配车间：绑车、信息查询、操作日志
                return new DeptInfo(true, true, false, true);
            case 2://质检部：信息查询、线下质检、操作日志
                return new DeptInfo(false, true, true, true);
            default:
                return null;
        }
    }
}

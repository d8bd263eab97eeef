/*
 * Decides whether the cached user's department may open a given page. It reads the user from the
 * local cache, resolves the department by id, and returns that department's flag for one of four
 * page constants.
 */
package com.welterel.production.utils;

import com.welterel.production.mvp.modle.DeptInfo;
import com.welterel.production.mvp.modle.UserInfo;

//权限
public class PageUtil {
    public static final int MODULE_VEHICLE_BINDING = 0;//绑定车辆页面
    public static final int MODULE_VEHICLE_INFO = 1;//车辆信息页面
    public static final int MODULE_OFFLINE_INSPECTION = 2;//离线点检页面
    public static final int MODULE_OPERATION_LOG = 3;//操作日志页面

    /**
     * Returns true whenever no decision can be made: no cached user, no department for the user's
     * dept id, or a page number outside 0–3 (page 7, for example, falls through every branch to
     * true).
     */
    public static boolean hasPermission(int page) {
        UserInfo userInfo = ReservoirUtils.getUserInfo();
        if (userInfo != null) {
            DeptInfo deptInfo = DeptInfo.getDeptInfo(userInfo.getDeptId());
            if (deptInfo != null) {
                if (page == MODULE_VEHICLE_BINDING) {
                    return deptInfo.isVehicleBinding;
                } else if (page == MODULE_VEHICLE_INFO) {
                    return deptInfo.isVehicleInfo;
                } else if (page == MODULE_OFFLINE_INSPECTION) {
                    return deptInfo.isOfflineInspection;
                } else if (page == MODULE_OPERATION_LOG) {
                    return deptInfo.isOperationLog;
                }
            }
        }
        return true;
    }
}

/*
 * Query body for the binding log; the short constructor leaves page and limit null, so a
 * serializer that skips nulls sends no paging fields.
 */
package com.welterel.production.mvp.modle.body;

/**
 * 绑定记录查询条件：deviceCode 放关键字或日期；空字段不发送
 */
public class BindVehicleLogBody {
    private String deviceCode;
    private Integer userId;
    private Integer page;
    private Integer limit;

    public BindVehicleLogBody(String deviceCode, Integer userId) {
        this.deviceCode = deviceCode;
        this.userId = userId;
    }

    public BindVehicleLogBody(String deviceCode, Integer userId, Integer page, Integer limit) {
        this.deviceCode = deviceCode;
        this.userId = userId;
        this.page = page;
        this.limit = limit;
    }
}

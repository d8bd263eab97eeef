/*
 * One page of inspection records with the current page, total page count and total record count;
 * list may be null if the reply omits it.
 */
package com.welterel.production.mvp.modle.log;

import java.util.List;

/**
 * 质检记录分页应答
 */
public class OfflineInspection {
    private List<OfflineInspectionLogInfo> list;
    private int currPage;
    private int totalPage;
    private int totalCount;

    public List<OfflineInspectionLogInfo> getList() {
        return list;
    }

    public int getCurrPage() {
        return currPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalCount() {
        return totalCount;
    }
}

package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.log.OfflineInspection;

public interface CheckResultRecordView extends BaseView {
    /**
     * errorMessage arrives as a String alongside the OfflineInspection data.
     */
    void onCheckResultRecord(OfflineInspection data, String errorMessage);
    void onRetryProduceSuccess(int id);
    void onRetryQualitySuccess(int id);
}

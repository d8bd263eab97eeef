package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.check.CheckResultInfo;

public interface CheckResultView extends BaseView {
    void onShowErrorMessageZJ(String message);
    void onCheckResultInfo(CheckResultInfo data, String isnext);
    /**
     * OBD variant also passes a vin and an int num with the data.
     */
    void onOBDCheckResultInfo(String vin, int num, CheckResultInfo data, String isnext);
    void onSuccess();
    void onOBDSuccess();
}

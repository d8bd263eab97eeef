package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.check.CheckResultInfo;

public interface CheckResultView extends BaseView {
    void onShowErrorMessageZJ(String message);
    void onCheckResultInfo(CheckResultInfo data, String errorMessage);
    /**
     * OBD variant also passes the OBD message and its result code with the data.
     */
    void onOBDCheckResultInfo(String obdErrorMsg, int obdError, CheckResultInfo data, String errorMessage);
    void onSuccess();
    void onOBDSuccess();
}

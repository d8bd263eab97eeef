/*
 * Two callbacks that each deliver an int count, plus the inherited error-message callback.
 */
package com.welterel.production.mvp.view;

public interface VehicleScanView extends BaseView {
    void onAllTotalCount(int count);
    void onUserTotalCount(int count);
}

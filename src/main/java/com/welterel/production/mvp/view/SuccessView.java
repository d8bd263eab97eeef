/*
 * Minimal view contract: one no-argument success callback plus the inherited error-message
 * callback.
 */
package com.welterel.production.mvp.view;

public interface SuccessView extends BaseView {
    void onSuccess();
}

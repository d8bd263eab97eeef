/*
 * Three no-argument success callbacks plus the inherited error-message callback, for a view to
 * implement.
 */
package com.welterel.production.mvp.view;

public interface ForgetPwdView extends BaseView {
    void onCodeSuccess();
    void onPhoneSuccess();
    void onSuccess();
}

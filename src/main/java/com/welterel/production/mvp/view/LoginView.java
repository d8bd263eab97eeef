/*
 * A single success callback with no data, alongside the inherited error-message callback.
 */
package com.welterel.production.mvp.view;

public interface LoginView extends BaseView {
    void onLoginSuccess();
}

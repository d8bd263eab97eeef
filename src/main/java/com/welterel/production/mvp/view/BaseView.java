/*
 * Callback contract for reporting an error message string; every view interface here extends it.
 */
package com.welterel.production.mvp.view;

public interface BaseView {
    void onShowErrorMessage(String message);
}

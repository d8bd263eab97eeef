/*
 * One success callback carrying an image URL string, plus the inherited error-message callback.
 */
package com.welterel.production.mvp.view;

public interface UserHeadView extends BaseView {
    void onSuccess(String imgUrl);
}

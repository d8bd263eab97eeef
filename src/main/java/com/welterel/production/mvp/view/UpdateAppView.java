/*
 * Hands an UpdateApp result to the view; errors use the inherited message callback.
 */
package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.UpdateApp;

public interface UpdateAppView extends BaseView {
    void onUpdateApp(UpdateApp data);
}

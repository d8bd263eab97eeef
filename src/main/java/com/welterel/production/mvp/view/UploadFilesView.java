/*
 * Two success callbacks, one carrying an UpdateResult and one a path string, besides error
 * reporting.
 */
package com.welterel.production.mvp.view;

import com.welterel.production.mvp.modle.UpdateResult;

public interface UploadFilesView extends BaseView {
    void onSuccessFile(UpdateResult data);
    void onSuccess(String path);
}

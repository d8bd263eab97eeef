/*
 * Runs the app update flow: asks the server for the latest version of this app type and system,
 * and compares its version code with the installed one. When the server's code is higher, a
 * two-button dialog offers the update. Choosing it downloads the package into app storage behind a
 * horizontal progress dialog and then opens the system installer. Declining a forced update, an
 * empty download address and a failed download all call OnCheckFinished.onNeedToUpdate when a
 * callback was given.
 */
package com.welterel.production.version;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welterel.production.R;
import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.UpdateApp;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.rx.network.retrofit.DownloadFileRetrofit;
import com.welterel.production.utils.CompatibleUtil;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;
import com.welterel.production.utils.Utils;
import com.welterel.production.utils.alertdialog.Effectstype;
import com.welterel.production.utils.alertdialog.PublicDialogBuilder;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 版本更新：向服务器查询最新版本，有新版本时提示更新，下载安装包（显示进度）后交给系统安装。
 */
public class UpdateManager {

    /**
     * 本应用在服务器上的类型
     */
    private static final int APP_TYPE = 3;
    /**
     * 系统类型：1 = Android
     */
    private static final int SYSTEM_TYPE = 1;
    /**
     * MIME type for the installer intent, so the system treats the file as an installable package.
     */
    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * volatile makes the double-checked locking in getInstance work: without it, another thread
     * could see the reference before the constructor has finished.
     */
    private static volatile UpdateManager instance;

    private UpdateManager() {
    }

    public static UpdateManager getInstance() {
        // The first check skips locking once the instance exists. The second, inside the lock,
        // stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (UpdateManager.class) {
                if (instance == null) {
                    instance = new UpdateManager();
                }
            }
        }
        return instance;
    }

    /**
     * 用户拒绝强制更新时回调
     */
    public interface OnCheckFinished {
        /**
         * Called when a forced update is declined or its download cannot finish, and never for an
         * optional update.
         */
        void onNeedToUpdate();
    }

    /**
     * 检查更新
     *
     * @param activity    当前页面（请求跟随它的生命周期）
     * @param isShowToast 是否提示“已是最新版本”和检查失败
     * @param callback    拒绝强制更新时的回调
     */
    public void checkAppUpdate(final Activity activity, final boolean isShowToast, final OnCheckFinished callback) {
        // The order matters: bind to the activity, switch threads, then map errors, so that errors
        // reach the second consumer as a ResponseThrowable on the main thread.
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .updatedAppVersion(APP_TYPE, SYSTEM_TYPE)
                .compose(RxUtils.<Result> bindToLifecycle(activity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // A result that is not ok is shown through its errmsg, and only when
                        // toasts were asked for.
                        if (result.isOk()) {
                            UpdateApp updateApp = result.getData(UpdateApp.class);
                            // The server's code must be strictly greater. An equal code or missing
                            // data counts as already up to date.
                            if (updateApp != null && updateApp.getVersionCode() > Utils.getAppVersionCode(activity)) {
                                showUpdateDialog(activity, updateApp, callback);
                            } else if (isShowToast) {
                                ToastUtils.showShort(activity.getString(R.string.update_is_newest));
                            }
                        } else if (isShowToast) {
                            ToastUtils.showShort(result.getErrmsg());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Failures are always logged, but the user sees them only when isShowToast
                        // is true.
                        LogUtil.systemOut("检查更新失败:" + throwable.message);
                        if (isShowToast) {
                            ToastUtils.showShort(throwable.message);
                        }
                    }
                });
    }

    /**
     * 提示有新版本：立即更新 / 以后再说（强制更新时拒绝则回调 onNeedToUpdate）
     */
    private void showUpdateDialog(final Activity activity, final UpdateApp updateApp, final OnCheckFinished callback) {
        final PublicDialogBuilder dialog = PublicDialogBuilder.getInstance(activity);
        // A version name is appended after one space; an empty name adds nothing, so the title has
        // no trailing space.
        String title = activity.getString(R.string.update_new_version)
                + (TextUtils.isEmpty(updateApp.getVersionName()) ? "" : " " + updateApp.getVersionName());
        String content = TextUtils.isEmpty(updateApp.getContent())
                ? activity.getString(R.string.update_default_content) : updateApp.getContent();
        dialog.withTitle(title)
                .withMessage(content)
                .withButton1Text(activity.getString(R.string.update_later))
                .withButton2Text(activity.getString(R.string.update_now))
                .isCancelable(false)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed here because setting a button-1 listener replaces the base
                        // dialog's default dismissal.
                        dialog.dismiss();
                        // Declining an optional update only closes the dialog.
                        if (updateApp.isForceUpdate() && callback != null) {
                            callback.onNeedToUpdate();
                        }
                    }
                })
                .setButton2Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        downloadApk(activity, updateApp, callback);
                    }
                })
                .withEffect(Effectstype.Fadein);
        // show() does nothing if the activity is already finishing, and then no choice or callback
        // ever follows.
        dialog.show();
    }

    /**
     * 下载安装包，显示进度，完成后交给系统安装
     */
    private void downloadApk(final Activity activity, final UpdateApp updateApp, final OnCheckFinished callback) {
        // A missing download address goes through the failure path, so a forced update still
        // reaches onNeedToUpdate.
        if (TextUtils.isEmpty(updateApp.getDownloadUrl())) {
            onDownloadFailed(activity, updateApp, callback);
            return;
        }
        // getExternalFilesDir returns null when shared storage is unavailable, and the app's
        // internal cache directory is used instead.
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // Named by version code, for example 42 gives production_42.apk, so downloading the same
        // version again targets the same file.
        String fileName = "production_" + updateApp.getVersionCode() + ".apk";

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle(activity.getString(R.string.update_downloading));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // A maximum of 100 matches the scaling in onProgress, which turns the progress value into
        // a whole percentage.
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        // The user cannot close the progress dialog during the download. Only completion or an
        // error dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        new DownloadFileRetrofit().downloadFile(activity, updateApp.getDownloadUrl(), dir.getAbsolutePath(), fileName,
                new DownloadFileRetrofit.DownloadCallBack() {
                    @Override
                    public void onProgress(long currentSize, long totalSize, float progress, long speed) {
                        // With an unknown total size, the bar stays where it was.
                        if (totalSize > 0) {
                            // The value is multiplied by 100 and the cast truncates, so 0.375
                            // shows as 37.
                            progressDialog.setProgress((int) (progress * 100));
                        }
                    }

                    @Override
                    public void onCompleted(File file) {
                        // Shows the bar full before dismissing, even if the last progress update
                        // was below 100.
                        progressDialog.setProgress(100);
                        dismissProgress(activity, progressDialog);
                        // Installation starts after the progress dialog is gone, and
                        // onNeedToUpdate is not called on this path.
                        installApk(activity, file);
                    }

                    @Override
                    public void onError(Throwable t) {
                        LogUtil.systemOut("下载安装包失败:" + t);
                        // The progress dialog is closed before the failure toast and callback.
                        dismissProgress(activity, progressDialog);
                        onDownloadFailed(activity, updateApp, callback);
                    }
                });
    }

    private void dismissProgress(Activity activity, ProgressDialog progressDialog) {
        // Skips dismissing once the activity is destroyed, because its window is already gone by
        // then.
        if (progressDialog.isShowing() && !activity.isDestroyed()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 下载失败：提示；强制更新时不能继续使用旧版本
     */
    private void onDownloadFailed(Activity activity, UpdateApp updateApp, OnCheckFinished callback) {
        ToastUtils.showShort(activity.getString(R.string.update_download_failed));
        // After a failed optional update the user only sees the toast and can keep using the
        // installed version.
        if (updateApp.isForceUpdate() && callback != null) {
            callback.onNeedToUpdate();
        }
    }

    /**
     * 打开系统安装界面
     */
    private void installApk(Activity activity, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            CompatibleUtil.setIntentDataAndType(activity, intent, APK_TYPE, file, false);
            // NEW_TASK starts the installer in its own task, separate from the calling activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(activity.getString(R.string.update_install_failed));
        }
    }
}

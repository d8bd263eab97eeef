/*
 * Downloads a file through the shared Retrofit service, streams the body to disk and reports
 * progress, completion or errors to a DownloadCallBack on the main thread. downloadFile stores the
 * callback in a field and subscribes to the download. The success consumer then copies the stream
 * in 2 KB chunks while throttling progress reports. Every report goes through a post method, which
 * does nothing without a callback and otherwise posts a Runnable to the main-looper Handler. The
 * field holds only the latest callback, so a second download on the same object sends the first
 * download's reports to the new callback.
 */
package com.welterel.production.rx.network.retrofit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.RxUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 使用RxJava +Retrofit2 下载文件，实时获取进度和下载速度
 */

public class DownloadFileRetrofit {


    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread the copy loop
     * runs on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    ///下载回调方法
    private DownloadCallBack downloadCallBack;

    /**
     * 下载文件
     */
    public void downloadFile(Context context, final String absUrl, final String destDir, final String fileName, final DownloadCallBack callBack) {

        this.downloadCallBack = callBack;
        // The thread handling and the error mapping both come from the two RxUtils transformers
        // applied to the service call.
        RetrofitClient.getInstance().create(ApiRetrofitService.class).downloadFile(absUrl)
                .compose(RxUtils.schedulersTransformerDownloadFile())//线程调度及事件分发
                .compose(RxUtils.exceptionTransformer())//异常处理
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribe(new Consumer<Response<ResponseBody>>() {
                    @Override
                    public void accept(Response<ResponseBody> response) throws Exception {
                        File file = null;
                        FileOutputStream fos = null;
                        InputStream ins = null;
                        try {
                            ResponseBody body = response.body();
                            ins = body.byteStream();
                            long contentLength = body.contentLength();
                            //如果有些服务器返回的文件大小为-1  则通过下面的方法获取文件大小
                            if (contentLength < 0) {
                                // Falls back to the Content-Length header; getContentLength turns
                                // a missing or non-numeric header into -1.
                                String contentLengthStr = response.headers().get("Content-Length");
                                contentLength = getContentLength(contentLengthStr);
                            }
                            //创建文件
                            File path = new File(destDir);
                            if (!path.exists()) {
                                path.mkdirs();
                            }
                            file = new File(path, fileName);
                            // An existing file with the same name is removed first, so the
                            // download always starts from an empty file.
                            if (file.exists()) {
                                file.delete();
                            }
                            fos = new FileOutputStream(file);
                            byte[] buf = new byte[2048];
                            int len;
                            long sum = 0;
                            // Starting at 0 makes elapsed equal the whole current epoch time on
                            // the first chunk, so the first chunk always triggers a report.
                            long lastTimeStamp = 0;
                            long lastSum = 0;
                            while ((len = ins.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                long elapsed = System.currentTimeMillis() - lastTimeStamp;
                                // Reports at most about every 200 ms, plus once when sum equals a
                                // known length, so the final full progress is delivered. For
                                // example, chunks arriving 50 ms apart give roughly one report per
                                // four chunks.
                                if (elapsed >= 200 || sum == contentLength) {
                                    //回调给View层来实现  下载 进度和下载速度
                                    long diffTime = elapsed / 1000;
                                    // elapsed / 1000 is whole seconds, so anything under one
                                    // second counts as 1. For example, 60,000 bytes in 500 ms
                                    // reports 60,000 bytes/s, and 150,000 bytes in 1,500 ms also
                                    // gives diffTime 1 and a speed of 150,000.
                                    if (diffTime == 0) diffTime += 1;
                                    long diffSum = sum - lastSum;
                                    long speed = diffSum / diffTime;
                                    //下载进度
                                    float progress = (sum * 1.0f / contentLength);
                                    postProgress(sum, contentLength, progress, speed);
                                    // The timestamp and byte count are reset only when a report is
                                    // sent, so the next speed covers the bytes since that report.
                                    lastTimeStamp = System.currentTimeMillis();
                                    lastSum = sum;
                                }
                            }
                            fos.flush();

                            // Completion is posted only after the loop reaches end of stream and
                            // the output is flushed.
                            postCompleted(file);
                        } catch (Exception e) {
                            // Any failure while reading, creating the directory or file, or
                            // writing is reported as an error instead of completion. This includes
                            // a response without a body.
                            postError(e);
                        } finally {

                            try {
                                if (fos != null) {
                                    fos.close();
                                }
                                if (ins != null) {
                                    ins.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }, new Consumer<ResponseThrowable>() {
                    // Errors reaching here must be ResponseThrowable instances.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        postError(throwable);
                    }
                });

    }

    /**
     * Long.valueOf throws NumberFormatException for null or non-numeric text, which maps to -1,
     * the same unknown value the body uses.
     */
    private long getContentLength(String contentLengthStr) {
        long contentLength;
        try {
            contentLength = Long.valueOf(contentLengthStr);
        } catch (Exception e) {
            contentLength = -1;
        }
        return contentLength;
    }

    /**
     * 实时返回 下载 进度，供view层显示动画使用
     *
     * @param currentSize 已下载大小
     * @param totalSize   文件总大小
     * @param speed       每秒下载速度--单位为：bytes/s
     */
    private void postProgress(final long currentSize, final long totalSize, final float progress, final long speed) {
        // Reports made while no callback is set are dropped.
        if (downloadCallBack == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallBack.onProgress(currentSize, totalSize, progress, speed);
            }
        });
    }

    private void postCompleted(final File file) {
        if (downloadCallBack == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallBack.onCompleted(file);
            }
        });
    }

    private void postError(final Throwable e) {
        if (downloadCallBack == null) return;
        handler.post(new Runnable() {
            @Override
            public void run() {
                downloadCallBack.onError(e);
            }
        });
    }

    /**
     * All three methods are invoked on the main thread through handler.
     */
    public interface DownloadCallBack {
        void onProgress(long currentSize, long totalSize, float progress, long speed);

        void onCompleted(File file);

        void onError(Throwable t);
    }
}

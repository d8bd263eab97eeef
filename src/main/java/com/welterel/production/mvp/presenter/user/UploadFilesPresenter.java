/*
 * Handles images for the user screens with two separate requests. One is a multipart upload of a
 * local file, whose server reply is parsed into an UpdateResult for the view. The other changes
 * the user's avatar by sending a path wrapped in FileBody. Both share the same pipeline: loading
 * indicator, lifecycle binding, scheduler and exception transformers, and doFinally closing the
 * indicator. Server refusals and failures both go to onShowErrorMessage.
 */
package com.welterel.production.mvp.presenter.user;

import android.app.Activity;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.UpdateResult;
import com.welterel.production.mvp.modle.body.FileBody;
import com.welterel.production.mvp.presenter.BasePresenter;
import com.welterel.production.mvp.view.UploadFilesView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadFilesPresenter extends BasePresenter<UploadFilesView> {

    public UploadFilesPresenter(UploadFilesView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    /**
     * 上传图片
     * @param filePath
     */
    public void uploadFile(String filePath) {
        LogUtil.systemOut("上传图片:"+filePath);
        File file = new File(filePath);// 获得文件实体
        // The file is not checked here; OkHttp's file body reads it only when the request is
        // written, so a missing or unreadable path shows up as a failure in the error consumer. In
        // the next statement the part is named "file", and its file name is the current time in
        // pattern yyyyMMdd-HH:mm:ss, in the device's default time zone, joined to the original
        // name with no separator; for example, a.jpg becomes that timestamp followed directly by
        // a.jpg.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part  和后端约定好Key，这里的partName是用file
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", new SimpleDateFormat("yyyyMMdd-HH:mm:ss").format(new Date()) + file.getName(), requestBody);
        // The indicator is shown only after the body is built, so a failure while building the
        // body leaves it hidden.
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .uploadFile(3,3,body)
                .compose(RxUtils.<Result> bindToLifecycle(mActivity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoading();
                    }
                })
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if(result.isOk()){
                            // Only a result that passes isOk() is parsed, and the parsed
                            // UpdateResult goes straight to onSuccessFile.
                            mView.onSuccessFile(result.getData(UpdateResult.class));
                        }else {
                            mView.onShowErrorMessage(result.getErrmsg());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        mView.onShowErrorMessage(throwable.message);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 修改头像
     * @param path
     */
    public void PostUserImage(String path){
        // Unlike uploadFile, no file is read or sent here: only the path string, wrapped in
        // FileBody, goes to the server.
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .PostUserImage(new FileBody(path))
                .compose(RxUtils.<Result> bindToLifecycle(mActivity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        closeLoading();
                    }
                })
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if(result.isOk()){
                            ToastUtils.showLong("更新头像成功！");
                            // The view receives the same path that was sent, not anything read
                            // from the response.
                            mView.onSuccess(path);
                        }else {
                            mView.onShowErrorMessage(result.getErrmsg());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // The failure's message goes to the view, and its stack trace goes to the
                        // log.
                        mView.onShowErrorMessage(throwable.message);
                        throwable.printStackTrace();
                    }
                });
    }
}

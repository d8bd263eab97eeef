/*
 * Sends a password-change request built by the caller and reports to a view that only tells
 * success apart from an error message. On success it shows a toast asking the user to log in
 * again, then calls onSuccess. A refused result or a failure goes to onShowErrorMessage.
 */
package com.welterel.production.mvp.presenter.user;

import android.app.Activity;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.body.UpdatePwdBody;
import com.welterel.production.mvp.presenter.BasePresenter;
import com.welterel.production.mvp.view.SuccessView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class UpdatePwdPresenter extends BasePresenter<SuccessView> {

    public UpdatePwdPresenter(SuccessView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    /**
     * 修改密码
     * @param body
     */
    public void updatePwd(UpdatePwdBody body){
        // doFinally closes the indicator on every exit; on success the explicit closeLoading in
        // the success branch also closes it earlier, before the toast and the view callback.
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .updatePwd(body)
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
                            closeLoading();
                            ToastUtils.showLong("修改成功，请重新登录！");
                            mView.onSuccess();
                        }else {
                            mView.onShowErrorMessage(result.getErrmsg());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // Only the message of the ResponseThrowable delivered by the upstream
                        // exception transformer reaches the view; the stack trace goes to the log.
                        mView.onShowErrorMessage(throwable.message);
                        throwable.printStackTrace();
                    }
                });
    }
}

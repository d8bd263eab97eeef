/*
 * Drives the password-recovery screen through three independent server calls: resetting the
 * password with an account, new password and verification code; sending a verification code; and
 * checking whether a mobile number exists. Each call shows the loading indicator, builds its
 * request from the shared Retrofit client, binds it to the activity's lifecycle and runs it
 * through the shared scheduler and exception transformers. A result whose isOk() is true triggers
 * its own success callback on the view. A refused result and a transport failure both end in
 * onShowErrorMessage, so the view has one path for every error.
 */
package com.welterel.production.mvp.presenter.user;

import android.app.Activity;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.body.SendCodeBody;
import com.welterel.production.mvp.presenter.BasePresenter;
import com.welterel.production.mvp.view.ForgetPwdView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.RxUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

    /**
     * Hands the view and activity to the base presenter; mActivity is later used to tie each
     * request to that activity's lifecycle.
     */
    public ForgetPwdPresenter(ForgetPwdView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    /**
     * 修改账号密码
     * @param account
     * @param password
     * @param code
     */
    public void forgetPwd(String account,String password,String code) {
        // The indicator is shown before the request is built, and the matching closeLoading sits
        // in doFinally so it runs however the stream ends.
        showLoading();
        // The service method receives the arguments as account, code, password, which differs from
        // this method's parameter order, so keep the call matched to the service signature.
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .forgetPwd(account,code,password)
                .compose(RxUtils.<Result> bindToLifecycle(mActivity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doFinally(new Action() {
                    // doFinally fires after success, after an error, or after disposal by the
                    // lifecycle binding, so the indicator closes on every exit, including the
                    // activity going away mid-request.
                    @Override
                    public void run() throws Exception {
                        closeLoading();
                    }
                })
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        // A response can arrive normally yet be refused by the server; isOk()
                        // separates that case, and errmsg carries the server's reason to the view.
                        if(result.isOk()){
                            mView.onSuccess();
                        }else {
                            mView.onShowErrorMessage(result.getErrmsg());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    // The error consumer is typed to ResponseThrowable, so it relies on the
                    // upstream exception transformer to deliver failures in that form; its message
                    // field is shown to the user as is.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        LogUtil.systemOut("账号加密异常:"+throwable.message);
                        mView.onShowErrorMessage(throwable.message);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 发送验证码
     * @param body
     */
    public void SendCodeBody(SendCodeBody body){
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .SendCodeBody(body)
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
                            // Only reports that the code was sent; the view gets no value back
                            // from the response.
                            mView.onCodeSuccess();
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
     * 判断手机号是否存在
     * @param mobile
     */
    public void checkPhoneExits(String mobile){
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .checkPhoneExits(mobile)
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
                        // Success means the server accepted the number check; any other outcome,
                        // including a refusal, is shown as an error message rather than through a
                        // separate callback.
                        if(result.isOk()){
                            mView.onPhoneSuccess();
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
}

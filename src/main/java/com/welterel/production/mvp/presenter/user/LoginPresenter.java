/*
 * Logs a user in through a three-step server chain: fetch a token, send the phone number and
 * password with that token to be encrypted, then post the two encrypted values to log in.
 * getTokenByJson stores the credentials in fields that the later steps read, and each step starts
 * the next from its success branch. The loading indicator is shown once at the start and stays up
 * across the chain. Every early exit closes it, and the final request closes it in doFinally. On
 * success the user entity and phone number are saved through ReservoirUtils before the view is
 * told.
 */
package com.welterel.production.mvp.presenter.user;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.UserEntity;
import com.welterel.production.mvp.presenter.BasePresenter;
import com.welterel.production.mvp.view.LoginView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * Set by getTokenByJson and read by encryptPhonePwd and login, so a second call started before
     * a chain finishes replaces the values the earlier chain will use.
     */
    private String phoneNum;//手机号
    private String pwd;//密码

    public LoginPresenter(LoginView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    /**
     * 获取token
     * @param phoneNum
     * @param pwd
     */
    public void getTokenByJson(String phoneNum,String pwd){
        this.phoneNum = phoneNum;
        this.pwd = pwd;
        // This request and the next have no doFinally, because closing there would hide the
        // indicator while the chain continues; each of their failure branches closes it instead.
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .getTokenByJson()
                .compose(RxUtils.<Result> bindToLifecycle(mActivity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if(result.isOk()){
                            // The token is the result payload read as a String and passed on
                            // directly; a null or empty one is handled by encryptPhonePwd.
                            encryptPhonePwd(result.getData(String.class));
                        }else {
                            closeLoading();
                            ToastUtils.showShort(result.getErrmsg());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        closeLoading();
                        ToastUtils.showShort(throwable.message);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 账号密码加密
     * @param token
     */
    public void encryptPhonePwd(String token){
        // A null or empty token stops the chain quietly: the indicator closes and only a log line
        // is written, with no view callback or toast.
        if(TextUtils.isEmpty(token)){
            closeLoading();
            LogUtil.systemOut("无法获取token");
            return;
        }
        LogUtil.systemOut("token:"+token);
        // The credentials travel as one comma-joined string; for example, phone 123 and password
        // abc give "123,abc".
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .encryptPhonePwd(phoneNum+","+pwd , token)
                .compose(RxUtils.<Result> bindToLifecycle(mActivity))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .subscribe(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if(result.isOk()){
                            // The payload is parsed as a list of strings; login expects the
                            // encrypted account at index 0 and the encrypted password at index 1.
                            login(result.getData(new TypeToken<ArrayList<String>>() {}));
                        }else {
                            closeLoading();
                            mView.onShowErrorMessage(result.getErrmsg());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        closeLoading();
                        LogUtil.systemOut("账号加密异常:"+throwable.message);
                        ToastUtils.showShort(throwable.message);
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 登陆
     * @param list
     */
    public void login(ArrayList<String> list){
        // A null list or one with fewer than two entries ends the chain with the indicator closed
        // and a log line; entries beyond the second are ignored.
        if(list == null || (list.size()<2)){
            closeLoading();
            LogUtil.systemOut("无法获取加密账号密码");
            return;
        }
        RetrofitClient.getInstance().create(ApiRetrofitService.class)
                .PostLogin(list.get(0),list.get(1),3)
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
                            // Persists the parsed user, then the plain phone number under the key
                            // SP_USER_PHONE, so both are stored by the time onLoginSuccess runs.
                            ReservoirUtils.setUserEntity(result.getData(UserEntity.class));
                            LogUtil.systemOut("phoneNum:"+phoneNum);
                            ReservoirUtils.put("SP_USER_PHONE" , phoneNum);
                            ToastUtils.showLong("登录成功！");
                            closeLoading();
                            mView.onLoginSuccess();
                        }else {
                            mView.onShowErrorMessage(result.getErrmsg());
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    // No closeLoading is needed here, since doFinally above closes the indicator
                    // after an error.
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        ToastUtils.showShort(throwable.message);
                        throwable.printStackTrace();
                    }
                });
    }
}

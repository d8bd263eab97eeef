/*
 * Runs a two-step lookup. The part code is queried first, and on success the VIN it returns drives
 * an OBD check on a second Retrofit client. The parts result is kept in checkResultInfo so the OBD
 * callback can hand both results to the view together. A single loading dialog covers both
 * requests: queryPartsInfo leaves it open on success, and queryOBDInfo closes it. checkResultSave
 * is a separate request that saves a CheckResultBody.
 */
package com.welterel.production.mvp.presenter;

import android.app.Activity;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.Result2;
import com.welterel.production.mvp.modle.body.CheckResultBody;
import com.welterel.production.mvp.modle.body.ObdCarCheckBody;
import com.welterel.production.mvp.modle.check.CheckResultInfo;
import com.welterel.production.mvp.view.CheckResultView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.rx.network.RetrofitClient2;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CheckResultPresenter extends BasePresenter<CheckResultView> {

    /**
     * This is written by queryPartsInfo and read by the OBD callback. It is null if queryOBDInfo
     * runs before any successful parts query, and it keeps the old value if a later parts query
     * fails.
     */
    private CheckResultInfo checkResultInfo;

    public CheckResultPresenter(CheckResultView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    public void queryPartsInfo(String partsCode){
        showLoading();
        // doFinally does nothing here, so that success leaves the dialog up for queryOBDInfo. Both
        // failure branches below must close it themselves.
        RetrofitClient.getInstance().create(ApiRetrofitService.class).queryPartsInfo(partsCode).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // the loading dialog stays open for the following OBD query
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.isOk()){
                    // This must be stored before queryOBDInfo is called, because that request's
                    // callback reads it.
                    checkResultInfo = result.getData(CheckResultInfo.class);
                    // The OBD body gets the VIN from the parts result and a fixed vehicle-type
                    // string.
                    queryOBDInfo(new ObdCarCheckBody(result.getData(CheckResultInfo.class).getVin(),"燃油车"));
                }else {
                    // The chain stops here, so the dialog is closed by hand. The view gets null
                    // info and the server message.
                    closeLoading();
                    mView.onCheckResultInfo(null,result.getErrmsg());
                }
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable t) throws Exception {
                // Transport or parse failures also end the chain, so the dialog is closed and the
                // error goes to the same ZJ message path that the OBD query uses.
                closeLoading();
                mView.onShowErrorMessageZJ(t.message);
                t.printStackTrace();
            }
        });
    }

    /**
     * The view is notified only when the server reports success. A failed status goes to
     * onShowErrorMessage. A transport error shows only a toast, and the view is never called.
     */
    public void checkResultSave(final CheckResultBody body){
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class).checkResultSave(body).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.isOk()){
                    mView.onSuccess();
                }else {
                    mView.onShowErrorMessage(result.getErrmsg());
                }
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable t) throws Exception {
                ToastUtils.showShort(t.message);
                t.printStackTrace();
            }
        });
    }

    public void queryOBDInfo(final ObdCarCheckBody body){
        // When this follows queryPartsInfo the dialog already exists, so it is reused with new
        // content. The doFinally below then closes it for both requests.
        showLoading();
        RetrofitClient2.getInstance().create(ApiRetrofitService.class).OBDCarCheck(body).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result2>() {
            @Override
            public void accept(Result2 result) throws Exception {
                // Every OBD response is passed on: msg, rtl and the cached parts info, with a null
                // fourth argument.
                mView.onOBDCheckResultInfo(result.getMsg(),result.getRtl(),checkResultInfo,null);
            }
        }, new Consumer<ResponseThrowable>() {
            @Override
            public void accept(ResponseThrowable t) throws Exception {
                mView.onShowErrorMessageZJ(t.message);
                t.printStackTrace();
            }
        });
    }
}

/*
 * Lists check-result records for the current user with paging and an optional VIN search, and
 * re-runs the quality or production step of a single record by id. Each request shows the loading
 * dialog and closes it in doFinally. The three requests share one pattern: a success status calls
 * the view, a failed status sends the server message to the view, and a transport error shows only
 * a toast.
 */
package com.welterel.production.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.log.OfflineInspection;
import com.welterel.production.mvp.view.CheckResultRecordView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CheckResultRecordPresenter extends BasePresenter<CheckResultRecordView> {

    public CheckResultRecordPresenter(CheckResultRecordView mView, Activity mActivity) {
        super(mView, mActivity);
    }


    /**
     * The status, pageNum and pageSize values are passed through unchanged, and any of them may be
     * null.
     */
    public void queryCheckResultRecordList(final String search, Integer status, Integer pageNum, Integer pageSize){
        // An empty or null search becomes null, so an empty search box sends no VIN value rather
        // than an empty string.
        String vin = TextUtils.isEmpty(search) ? null : search;
        // The real name of the stored user is used as a filter. It is null when no user is stored.
        String userName = ReservoirUtils.getUserInfo() != null ? ReservoirUtils.getUserInfo().getRealName() : null;
        showLoading();
        // The search text goes in the second slot. The first slot, which
        // VehicleCheckPresenter.queryTotal fills with a day, stays null.
        RetrofitClient.getInstance().create(ApiRetrofitService.class).queryCheckResultRecordList(null,vin,status,userName,pageNum,pageSize).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.isOk()){
                    // The record page is parsed as OfflineInspection, and the second argument is
                    // always null on this path.
                    mView.onCheckResultRecord(result.getData(OfflineInspection.class),null);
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

    /**
     * The id is captured as final so that the success callback can pass it back to the view, which
     * uses it to find the record it affects.
     */
    public void retryQuality(final int id){
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class).retryQuality(id).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.isOk()){
                    mView.onRetryQualitySuccess(id);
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

    /**
     * This follows the same flow as retryQuality but calls the production retry endpoint and
     * notifies onRetryProduceSuccess.
     */
    public void retryProduce(final int id){
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class).retryProduce(id).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.isOk()){
                    mView.onRetryProduceSuccess(id);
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
}

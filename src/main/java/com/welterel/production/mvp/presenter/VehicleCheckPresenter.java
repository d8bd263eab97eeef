/*
 * Counts one day's check-result records by querying a single fixed first page and reading only the
 * totalCount of the response. The isSingle flag chooses two things together: whether the query is
 * filtered by the stored user's real name, and which view callback receives the count. The loading
 * dialog closes in doFinally, and transport errors are shown only as a toast.
 */
package com.welterel.production.mvp.presenter;

import android.app.Activity;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.log.VehicleBinding;
import com.welterel.production.mvp.view.VehicleScanView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.LogUtil;
import com.welterel.production.utils.ReservoirUtils;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Counts check-result records of a day, either for the current user or for all users.
 */
public class VehicleCheckPresenter extends BasePresenter<VehicleScanView> {

    public VehicleCheckPresenter(VehicleScanView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    public void queryTotal(String dayTime,final boolean isSingle){
        LogUtil.systemOut(dayTime);
        // The name filter applies only when isSingle is true and a user is stored. Otherwise the
        // name is null and the count covers all users.
        String userName = isSingle && ReservoirUtils.getUserInfo() != null ? ReservoirUtils.getUserInfo().getRealName() : null;
        showLoading();
        // Only totalCount is read, so a fixed first page of 10 is enough. The day goes in the
        // first slot here.
        RetrofitClient.getInstance().create(ApiRetrofitService.class).queryCheckResultRecordList(dayTime,null,null,userName,1,10).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.isOk()){
                    // The same flag routes the count. For example, queryTotal(day, true) calls
                    // onUserTotalCount, while queryTotal(day, false) calls onAllTotalCount. The
                    // response is parsed as VehicleBinding just to reach its totalCount.
                    if (isSingle){
                        mView.onUserTotalCount(result.getData(VehicleBinding.class).getTotalCount());
                    }else {
                        mView.onAllTotalCount(result.getData(VehicleBinding.class).getTotalCount());
                    }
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

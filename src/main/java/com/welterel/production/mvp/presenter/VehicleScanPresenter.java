/*
 * Counts one day's vehicle binding records through the binding-record endpoint, either for the
 * stored user or for all users. The isSingle flag chooses both the user filter and whether
 * onUserTotalCount or onAllTotalCount receives the totalCount. The loading dialog closes in
 * doFinally, and transport errors are only toasted.
 */
package com.welterel.production.mvp.presenter;

import android.app.Activity;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.body.BindVehicleLogBody;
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
 * Counts vehicle binding records of a day, either for the current user or for everyone.
 */
public class VehicleScanPresenter extends BasePresenter<VehicleScanView> {

    public VehicleScanPresenter(VehicleScanView mView, Activity mActivity) {
        super(mView, mActivity);
    }


    public void queryTotal(String dayTime,final boolean isSingle){
        // The user id is read first and then kept only when isSingle is true. For example, if
        // isSingle is false, userId becomes null even when a user is stored, so the count covers
        // all users.
        Integer userId = ReservoirUtils.getUserInfo() != null ? Integer.valueOf(ReservoirUtils.getUserInfo().getUserId()) : null;
        userId = isSingle ? userId : null;
        LogUtil.systemOut(dayTime);
        showLoading();
        // This uses the two-argument body with just the day and the user filter, unlike the paged
        // body built in VehicleBindingRecordPresenter.
        RetrofitClient.getInstance().create(ApiRetrofitService.class).queryVehicleBindingRecordList(new BindVehicleLogBody(dayTime,userId)).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                if (result.isOk()){
                    // The same isSingle flag that set the filter also picks the callback, so a
                    // user-filtered count never reaches onAllTotalCount.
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

/*
 * Looks up a vehicle by VIN and splits the parsed VehicleInfo into its vehicle, terminal and CAN
 * data parts for the view's onSuccess. The loading dialog closes in doFinally on every outcome,
 * and transport errors only show a toast.
 */
package com.welterel.production.mvp.presenter;

import android.app.Activity;

import com.welterel.production.mvp.modle.Result;
import com.welterel.production.mvp.modle.vehicle.VehicleInfo;
import com.welterel.production.mvp.view.VehicleView;
import com.welterel.production.rx.ApiRetrofitService;
import com.welterel.production.rx.http.ResponseThrowable;
import com.welterel.production.rx.network.RetrofitClient;
import com.welterel.production.utils.RxUtils;
import com.welterel.production.utils.ToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class VehiclePresenter extends BasePresenter<VehicleView> {


    public VehiclePresenter(VehicleView mView, Activity mActivity) {
        super(mView, mActivity);
    }

    public void queryVehicleInfo(String vin){
        showLoading();
        RetrofitClient.getInstance().create(ApiRetrofitService.class).queryVehicleInfo(vin).compose(RxUtils.bindToLifecycle(mActivity)).compose(RxUtils.schedulersTransformer()).compose(RxUtils.exceptionTransformer()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                closeLoading();
            }
        }).subscribe(new Consumer<Result>() {
            @Override
            public void accept(Result result) throws Exception {
                // Success requires both an ok status and non-null data. An ok response with null
                // data falls into the else branch and shows the error message.
                if (result.isOk() && result.getData() != null){
                    VehicleInfo vehicleInfo = result.getData(VehicleInfo.class);
                    // If parsing yields null, neither onSuccess nor an error message reaches the
                    // view.
                    if (vehicleInfo != null){
                        mView.onSuccess(vehicleInfo.getVehicle(),vehicleInfo.getTerminal(),vehicleInfo.getCanData());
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
